package org.anddev.andengine.opengl.view;

/** Stand-in for AndEngine's GL surface view; there is no GL here, so its renderer draws nothing. */
public class GLSurfaceView {
	public interface Renderer {
	}
}
