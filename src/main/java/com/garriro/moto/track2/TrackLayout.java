/*
 * Defines the hill track as a flat loop with a green fog. The loop reaches z=800 and z=-800 at
 * x=300, between corners at z=±600.
 */
package com.garriro.moto.track2;

import com.garriro.moto.track.TerrainType;

/**
 * The hill ("ql") track: a loop with two bends on the far side.
 */
public class TrackLayout extends TrackSpec {

	public TrackLayout() {
		// Node 0 sits on the x=0 straight from (0,-600) to (0,600). Every corner after it uses
		// radius 60. The obstacle rows repeat those of the other loop tracks.
		super(TerrainType.TT_CAOYUAN, new float[]{170, 210, 170},
				new double[][]{{0, 0, 0, 50}, {0, 0, 600, 60}, {300, 0, 800, 60}, {600, 0, 600, 60}, {600, 0, -600, 60}, {300, 0, -800, 60}, {0, 0, -600, 60}},
				new float[][]{{0, 3, 5, 0, 1, 1}, {0, 3, 10, 0, 1, 1}, {0, 3, 15, 0, 1, 1}, {3, 6, 10, -3, 1, 1}, {2, 9, 10, 3, 1, 1}, {2, 9, 10, -3, 1, 1}, {0, 12, 5, -4, 1, 1}, {0, 12, 10, -4, 1, 1}, {6, 15, 10, 2, 1, 1}, {3, 18, 10, 3, 1, 1}, {0, 21, 5, 4, 1, 1}, {0, 21, 10, 4, 1, 1}, {2, 24, 10, 0, 1, 1}, {6, 27, 10, -2, 1, 1}, {3, 30, 10, 0, 1, 1}, {0, 33, 10, 0, 1, 1}, {2, 36, 10, -3, 1, 1}});
	}
}
