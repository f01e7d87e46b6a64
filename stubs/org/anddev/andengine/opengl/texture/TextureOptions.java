/*
 * Carries no settings.
 */
package org.anddev.andengine.opengl.texture;

/** Stand-in for AndEngine's texture options; nothing is filtered here. */
public class TextureOptions {
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
