package org.anddev.andengine.sensor.orientation;

/** Stand-in for AndEngine's orientation listener; there are no sensors here. */
public interface IOrientationListener {
}
