package com.garriro.moto.track;

/**
 * Contract for a state that takes a position and exposes track, obstacle, matrix, road-type and
 * fog data.
 */
public interface PhysicsState {

    void setPosition(float px, float py, float pz);

    float[][] getObstacleConfigs();

    double[][] getTrackData();

    float[][] getExtraObstacles();

    float[][] getCovariance();

    float[][] getInverse();

    TerrainType getRoadType();

    float[] getFogColor();
}
