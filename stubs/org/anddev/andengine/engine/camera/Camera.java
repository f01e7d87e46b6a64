/*
 * Keeps none of its arguments.
 */
package org.anddev.andengine.engine.camera;

/** Stand-in for AndEngine's camera; nothing is drawn here, so the visible area is not used. */
public class Camera {
	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
	}
}
