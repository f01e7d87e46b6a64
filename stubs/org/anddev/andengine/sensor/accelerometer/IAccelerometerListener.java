package org.anddev.andengine.sensor.accelerometer;

/** Stand-in for AndEngine's accelerometer listener; there are no sensors here. */
public interface IAccelerometerListener {
}
