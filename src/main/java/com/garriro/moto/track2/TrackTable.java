package com.garriro.moto.track2;

import com.garriro.moto.track.TerrainType;

/**
 * The gold (coin run) track: a long loop with an open road; Gold mode lays its coins at random.
 */
public class TrackTable extends TrackSpec {

	public TrackTable() {
		super(TerrainType.Type_Gold, new float[]{230, 200, 120},
				new double[][]{{0, 0, 0, 50}, {0, 0, 1500, 80}, {300, 0, 1500, 80}, {300, 0, -1500, 80}, {0, 0, -1500, 80}},
				new float[][]{});
	}
}
