package org.anddev.andengine.engine.handler;

/** Stand-in for AndEngine's update handler, called on every frame of the engine. */
public interface IUpdateHandler {
	void onUpdate(final float pSecondsElapsed);

	void reset();
}
