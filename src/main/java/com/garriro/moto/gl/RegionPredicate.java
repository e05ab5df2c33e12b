/*
 * Callback that takes a SpriteRegion and returns a boolean; SpriteRegion stores one as its filter.
 */
package com.garriro.moto.gl;

public interface RegionPredicate {
	boolean onClick(SpriteRegion region);
}
