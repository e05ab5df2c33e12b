package com.garriro.moto.track;

/**
 * Holds rider tuning values, clamping steerRate into [0.1, 3] and capping tireGrip, brakeLevel and
 * boostLevel at 3 with no lower bound; the positions are kept as given.
 */
public class RiderTuning {
	public float steerRate;
	public int posX;
	public int posY;
	public int tireGrip;
	public int brakeLevel;
	public int boostLevel;

	public RiderTuning(float steerRate, int posX, int posY,
					   int tireGrip, int brakeLevel, int boostLevel) {
		this.steerRate = steerRate > 3 ? 3 : steerRate;
		// >= 0.1f
		this.steerRate = this.steerRate < 0.1f ? 0.1f : this.steerRate;

		this.posX = posX;
		this.posY = posY;
		this.tireGrip = tireGrip > 3 ? 3 : tireGrip;
		this.brakeLevel = brakeLevel > 3 ? 3 : brakeLevel;
		this.boostLevel = boostLevel > 3 ? 3 : boostLevel;
	}
}
