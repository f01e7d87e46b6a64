/*
 * onUpdate iterates a copy of the handler list, so a handler may register another mid-update; the
 * newcomer runs next frame.
 */
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.Sprite;

/** Stand-in for AndEngine's scene: it keeps its children, background and update handlers. */
public class Scene {
	private final ArrayList<Sprite> mChildren = new ArrayList<Sprite>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private ColorBackground mBackground;

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void onUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
	}

	public void attachChild(final Sprite pSprite) {
		mChildren.add(pSprite);
	}

	public void detachChildren() {
		mChildren.clear();
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public Sprite getChild(final int pIndex) {
		return mChildren.get(pIndex);
	}

	public void setBackground(final ColorBackground pBackground) {
		mBackground = pBackground;
	}

	public ColorBackground getBackground() {
		return mBackground;
	}
}
