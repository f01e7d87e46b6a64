package org.anddev.andengine.ui;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;

/** Stand-in for AndEngine's game life cycle interface. */
public interface IGameInterface {
	Engine onLoadEngine();

	void onLoadResources();

	Scene onLoadScene();

	void onLoadComplete();

	void onPauseGame();

	void onResumeGame();

	void onUnloadResources();
}
