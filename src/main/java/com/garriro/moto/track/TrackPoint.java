/*
 * Holds one track position with a scale value, and builds an array of these from a numeric matrix.
 */
package com.garriro.moto.track;

import com.threed.jpct.SimpleVector;

public class TrackPoint
{
	private SimpleVector position = new SimpleVector();
	/**
	 * Used as the scale until setScale is called.
	 */
	private double scale = 100;

	public TrackPoint() {
	}

	// Each row holds x, y, z and the scale
	public static TrackPoint[] parse(double[][] trackMatrix)
	{
		int size = trackMatrix.length;
		TrackPoint[] res = new TrackPoint[size];

		for (int i = 0; i < size; i++) {
			res[i] = new TrackPoint();
			// Each row needs at least four entries, or indexing throws; coordinates are narrowed
			// from double to float.
			res[i].setPosition((float) trackMatrix[i][0], (float) trackMatrix[i][1], (float) trackMatrix[i][2]);
			res[i].setScale(trackMatrix[i][3]);
		}

		return res;
	}

	public SimpleVector getPosition() {
		// Builds a new vector from the stored one, so changing the result leaves this point
		// unchanged.
		return new SimpleVector(position);
	}

	public void setPosition(float x, float y, float z) {
		this.position.set(x, y, z);
	}

	public void setScale(double scale) {
		this.scale = scale;
	}

	public double getScale() {
		return scale;
	}
}
