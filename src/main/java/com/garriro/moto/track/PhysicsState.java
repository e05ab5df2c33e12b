package com.garriro.moto.track;

public interface PhysicsState {

    void setPosition(float px, float py, float pz);

    float[][] getMatrix();

    double[][] getMatrixD();

    float[][] getJacobian();

    float[][] getCovariance();

    float[][] getInverse();

    TerrainType getPose();

    float[] getState();
}
