/*
 * A repeated atlas counts once; the count never drops.
 */
package org.anddev.andengine.opengl.texture;

import java.util.HashSet;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/** Stand-in for AndEngine's texture manager: it keeps the textures it was given and uploads none. */
public class TextureManager {
	private final HashSet<BitmapTextureAtlas> mTexturesManaged = new HashSet<BitmapTextureAtlas>();

	public boolean loadTexture(final BitmapTextureAtlas pTexture) {
		return mTexturesManaged.add(pTexture);
	}

	public int getTextureCount() {
		return mTexturesManaged.size();
	}
}
