/*
 * The engine is stored, never used.
 */
package org.anddev.andengine.opengl.view;

import org.anddev.andengine.engine.Engine;

/** Stand-in for AndEngine's render surface view; its renderer keeps the engine and draws nothing. */
public class RenderSurfaceView {
	public static class Renderer implements GLSurfaceView.Renderer {
		private final Engine mEngine;

		public Renderer(final Engine pEngine) {
			mEngine = pEngine;
		}
	}
}
