/*
 * Defines the desert track as a flat 800 by 1000 rectangle with a warm sand-coloured fog.
 */
package com.garriro.moto.track2;

import com.garriro.moto.track.TerrainType;

/**
 * The desert ("xd") track: a wide loop.
 */
public class TrackData extends TrackSpec {

	public TrackData() {
		// Node 0 sits on the x=0 straight from (0,-500) to (0,500). Its radius is 50, and the four
		// corners use 70. The 17 obstacle rows match those of the other loop tracks.
		super(TerrainType.TT_SHAMO, new float[]{230, 200, 160},
				new double[][]{{0, 0, 0, 50}, {0, 0, 500, 70}, {800, 0, 500, 70}, {800, 0, -500, 70}, {0, 0, -500, 70}},
				new float[][]{{0, 3, 5, 0, 1, 1}, {0, 3, 10, 0, 1, 1}, {0, 3, 15, 0, 1, 1}, {3, 6, 10, -3, 1, 1}, {2, 9, 10, 3, 1, 1}, {2, 9, 10, -3, 1, 1}, {0, 12, 5, -4, 1, 1}, {0, 12, 10, -4, 1, 1}, {6, 15, 10, 2, 1, 1}, {3, 18, 10, 3, 1, 1}, {0, 21, 5, 4, 1, 1}, {0, 21, 10, 4, 1, 1}, {2, 24, 10, 0, 1, 1}, {6, 27, 10, -2, 1, 1}, {3, 30, 10, 0, 1, 1}, {0, 33, 10, 0, 1, 1}, {2, 36, 10, -3, 1, 1}});
	}
}
