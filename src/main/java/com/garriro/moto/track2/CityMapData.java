/*
 * Defines the city track as a flat loop whose fog colour is grey-blue. Every node has y 0.
 */
package com.garriro.moto.track2;

import com.garriro.moto.track.TerrainType;

/**
 * The city ("cs") track: an L-shaped loop.
 */
public class CityMapData extends TrackSpec {

	public CityMapData() {
		// Node 0 at the origin sits on the x=0 straight from (0,-500) to (0,600). Corners 1 to 3
		// use radius 50 and corners 4 to 6 use radius 60. The 17 obstacle rows match those of the
		// desert, hill, beach and country tracks.
		super(TerrainType.TT_CHENGSHI, new float[]{120, 120, 140},
				new double[][]{{0, 0, 0, 50}, {0, 0, 600, 50}, {300, 0, 600, 50}, {300, 0, 200, 50}, {700, 0, 200, 60}, {700, 0, -500, 60}, {0, 0, -500, 60}},
				new float[][]{{0, 3, 5, 0, 1, 1}, {0, 3, 10, 0, 1, 1}, {0, 3, 15, 0, 1, 1}, {3, 6, 10, -3, 1, 1}, {2, 9, 10, 3, 1, 1}, {2, 9, 10, -3, 1, 1}, {0, 12, 5, -4, 1, 1}, {0, 12, 10, -4, 1, 1}, {6, 15, 10, 2, 1, 1}, {3, 18, 10, 3, 1, 1}, {0, 21, 5, 4, 1, 1}, {0, 21, 10, 4, 1, 1}, {2, 24, 10, 0, 1, 1}, {6, 27, 10, -2, 1, 1}, {3, 30, 10, 0, 1, 1}, {0, 33, 10, 0, 1, 1}, {2, 36, 10, -3, 1, 1}});
	}
}
