package com.garriro.moto.data;

/**
 * Car-model tilt (radians) in the refit view, and whether a shop purchase is granted as
 * diamonds instead of coins.
 */
public class GameConstants {
	/**
	 * Half a turn about X, the same as GameConfig.modelRotation.
	 */
	public static float carTiltX = (float) Math.PI;
	/**
	 * False, so purchases are granted as coins.
	 */
	public static boolean localPurchase = false;
}
