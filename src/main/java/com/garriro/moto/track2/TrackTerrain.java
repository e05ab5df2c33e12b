/*
 * Defines the country road track as a flat loop with a pale blue fog.
 */
package com.garriro.moto.track2;

import com.garriro.moto.track.TerrainType;

/**
 * The country road ("xc") track: a loop with a kink on its long side.
 */
public class TrackTerrain extends TrackSpec {

	public TrackTerrain() {
		// Node 0 sits on the x=0 straight from (0,-700) to (0,600). The kink is the diagonal from
		// (500,0) to (700,-300). Corners use radius 60, and the obstacle rows match the other loop
		// tracks.
		super(TerrainType.Type_Road, new float[]{180, 200, 220},
				new double[][]{{0, 0, 0, 50}, {0, 0, 600, 60}, {500, 0, 600, 60}, {500, 0, 0, 60}, {700, 0, -300, 60}, {700, 0, -700, 60}, {0, 0, -700, 60}},
				new float[][]{{0, 3, 5, 0, 1, 1}, {0, 3, 10, 0, 1, 1}, {0, 3, 15, 0, 1, 1}, {3, 6, 10, -3, 1, 1}, {2, 9, 10, 3, 1, 1}, {2, 9, 10, -3, 1, 1}, {0, 12, 5, -4, 1, 1}, {0, 12, 10, -4, 1, 1}, {6, 15, 10, 2, 1, 1}, {3, 18, 10, 3, 1, 1}, {0, 21, 5, 4, 1, 1}, {0, 21, 10, 4, 1, 1}, {2, 24, 10, 0, 1, 1}, {6, 27, 10, -2, 1, 1}, {3, 30, 10, 0, 1, 1}, {0, 33, 10, 0, 1, 1}, {2, 36, 10, -3, 1, 1}});
	}
}
