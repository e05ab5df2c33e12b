package com.garriro.moto.config;

/**
 * Build switches, set for the released game: no test server, no debug output, every scene part
 * on, models and textures read from the packaged resources as OBJ. Diamonds bought or won are
 * paid out as coins. Angles are radians.
 */
public class GameConfig {
	/** Test server instead of the live one. */
	public static boolean testMode = false;
	public static boolean debug = false;
	/**
	 * All debug flags are off in the released game.
	 */
	public static boolean debugEnabled = false;
	public static boolean debugMode = false;
	/** Fog colours read from the SD card's mapFog.txt. */
	public static boolean fogTestMode = false;

	public static boolean hudEnabled = true;
	/**
	 * hudDisabled and obstaclesDisabled hold the opposite of the Enabled flags above them. Change
	 * each pair together.
	 */
	public static boolean hudDisabled = false;
	public static boolean obstaclesEnabled = true;
	public static boolean obstaclesDisabled = false;
	public static boolean roadEnabled = true;
	public static boolean skyBoxEnabled = true;
	public static boolean effectsEnabled = true;
	public static boolean miniMapEnabled = true;
	public static boolean hidePlayerCar = false;

	/** Models and textures from the SD card instead of the packaged resources. */
	public static boolean useExternalModels = false;
	public static boolean useExternalTextures = false;
	/** Serialized jPCT models instead of OBJ files. */
	public static boolean useSerializedModels = false;

	/**
	 * Off, so diamonds bought or won are paid out as coins.
	 */
	public static boolean diamondMode = false;
	public static boolean diamondEnabled = false;
	public static boolean directReward = false;
	public static boolean compactUnits = true;
	public static boolean refitV2 = true;
	public static boolean useAltRefit = false;
	public static boolean useAlternateRefit = false;
	/** The welcome-gift text that names the 10 skill points, which bonusEnabled grants. */
	public static boolean useAltCopy = true;
	public static boolean bonusEnabled = true;
	public static boolean specialMode = false;
	public static boolean gameFlag = false;
	/** When false, unlocking every road also grants 50000 coins. */
	public static boolean enabled = true;

	/** 1 smooths the road heights. */
	public static int heightMode = 1;
	public static int aiPathMode = 0;

	/** OBJ models are turned half a circle about X to stand upright in jPCT. */
	public static float modelRotation = (float) Math.PI;
	/**
	 * The same half turn about X as modelRotation, for models and coins loaded the same way.
	 */
	public static float modelTiltX = (float) Math.PI;
	public static float coinTiltAngle = (float) Math.PI;
}
