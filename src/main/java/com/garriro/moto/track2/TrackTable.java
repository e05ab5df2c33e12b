package com.garriro.moto.track2;

import com.garriro.moto.track.TerrainType;

/**
 * The gold (coin run) track: a straight open road along z from node 0 to node 1 (node 2 gives its
 * length); the segments passed are moved on ahead, and Gold mode lays its coins at random.
 */
public class TrackTable extends TrackSpec {

	public TrackTable() {
		// Every node has radius 0 and there are no obstacle rows. Nodes 1 and 2 coincide, 2000
		// along z.
		super(TerrainType.Type_Gold, new float[]{230, 200, 120},
				new double[][]{{0, 0, 0, 0}, {0, 0, 2000, 0}, {0, 0, 2000, 0}},
				new float[][]{});
	}
}
