package com.garriro.moto.track2;

import com.garriro.moto.track.PhysicsState;
import com.garriro.moto.track.TerrainType;

/**
 * Shared body of the track definitions. Node rows are x, y, z and the corner radius (see
 * TrackPoint.fromMatrix); node 0 lies on the straight between the last node and node 1. Obstacle
 * rows are type, segment id, offset in the segment, lateral position, width and height (see
 * ObjectGenerator.parseObstacles). The fog colour is r, g, b in 0..255.
 */
abstract class TrackSpec implements PhysicsState {

	private final TerrainType roadType;
	private final double[][] nodes;
	private final float[][] obstacles;
	/**
	 * Not final, because setPosition replaces it.
	 */
	private float[] fog;

	TrackSpec(TerrainType roadType, float[] fog, double[][] nodes, float[][] obstacles) {
		this.roadType = roadType;
		// The arrays are kept, not copied: the getters hand out these same arrays, so editing a
		// returned row changes the track.
		this.fog = fog;
		this.nodes = nodes;
		this.obstacles = obstacles;
	}

	/** Sets the fog colour. */
	@Override
	public void setPosition(float r, float g, float b) {
		// A fresh array, so a fog array handed out earlier by getFogColor keeps the old colour.
		fog = new float[]{r, g, b};
	}

	@Override
	public float[][] getObstacleConfigs() {
		return obstacles;
	}

	@Override
	public double[][] getTrackData() {
		return nodes;
	}

	/** Extra roadside objects (ObjectGenerator.loadSdAwayObjects); none. */
	@Override
	public float[][] getExtraObstacles() {
		// These three lists return null, not an empty array, so callers must check for null.
		return null;
	}

	/** Placed scenery (ObjectGenerator.loadObjectsFromCfg); none. */
	@Override
	public float[][] getCovariance() {
		return null;
	}

	/** Tunnels (ObjectGenerator.generateTunnels); none. */
	@Override
	public float[][] getInverse() {
		return null;
	}

	@Override
	public TerrainType getRoadType() {
		return roadType;
	}

	@Override
	public float[] getFogColor() {
		return fog;
	}
}
