package com.garriro.moto.gl;

/**
 * Filter deciding whether a region is accepted.
 */
public interface RegionPredicate {
	boolean accept(SpriteRegion region);
}
