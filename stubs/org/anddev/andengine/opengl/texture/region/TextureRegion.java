/*
 * Holds only size, no texture coordinates.
 */
package org.anddev.andengine.opengl.texture.region;

/** Stand-in for AndEngine's texture region: it keeps its size. */
public class TextureRegion {
	private final int mWidth;
	private final int mHeight;

	public TextureRegion(final int pWidth, final int pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}
}
