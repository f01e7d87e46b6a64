package org.anddev.andengine.engine.options.resolutionpolicy;

/** Stand-in for AndEngine's policy that fills the whole surface; nothing is measured here. */
public class FillResolutionPolicy {
}
