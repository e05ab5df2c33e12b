/*
 * Defines the beach track as a flat 400 by 1400 rectangle with a blue fog.
 */
package com.garriro.moto.track2;

import com.garriro.moto.track.TerrainType;

/**
 * The beach ("ht") track: a long rectangle.
 */
public class TrackLayoutProvider extends TrackSpec {

	public TrackLayoutProvider() {
		// Node 0 sits on the x=0 straight from (0,-700) to (0,700). It uses radius 50, and the
		// four corners use 60. The obstacle rows are the same 17 as on the other loop tracks.
		super(TerrainType.TT_HAITAN, new float[]{150, 190, 230},
				new double[][]{{0, 0, 0, 50}, {0, 0, 700, 60}, {400, 0, 700, 60}, {400, 0, -700, 60}, {0, 0, -700, 60}},
				new float[][]{{0, 3, 5, 0, 1, 1}, {0, 3, 10, 0, 1, 1}, {0, 3, 15, 0, 1, 1}, {3, 6, 10, -3, 1, 1}, {2, 9, 10, 3, 1, 1}, {2, 9, 10, -3, 1, 1}, {0, 12, 5, -4, 1, 1}, {0, 12, 10, -4, 1, 1}, {6, 15, 10, 2, 1, 1}, {3, 18, 10, 3, 1, 1}, {0, 21, 5, 4, 1, 1}, {0, 21, 10, 4, 1, 1}, {2, 24, 10, 0, 1, 1}, {6, 27, 10, -2, 1, 1}, {3, 30, 10, 0, 1, 1}, {0, 33, 10, 0, 1, 1}, {2, 36, 10, -3, 1, 1}});
	}
}
