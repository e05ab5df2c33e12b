package com.garriro.moto.hud;

/**
 * Roadside scenery placed from the track tables, indexed by object id. Id 0 is reserved, and ids
 * from objectCount up are rejected by the callers. The game ships no scenery models yet, so the
 * table holds only the reserved row.
 */
public class ObjectTable {
	/** Per row: model (R.raw), texture (R.drawable), culling mode (1 = off). */
	private static final int[][] resources = { { 0, 0, 0 } };
	/** Per row: transparent, animated, prepare flag. */
	private static final boolean[][] flags = { { false, false, false } };
	/**
	 * Null for the reserved row.
	 */
	private static final String[] textureNames = { null };

	/**
	 * Taken from resources alone, so every table needs a new row together; a shorter flags or
	 * textureNames array throws for that id.
	 */
	public static final int objectCount = resources.length;

	/**
	 * No bounds check: an id outside 0..objectCount-1 throws ArrayIndexOutOfBoundsException.
	 */
	public static int modelId(int id) {
		return resources[id][0];
	}

	public static int resourceId(int id) {
		return resources[id][1];
	}

	public static int cullingMode(int id) {
		return resources[id][2];
	}

	public static String textureName(int id) {
		return textureNames[id];
	}

	public static boolean isTransparent(int id) {
		return flags[id][0];
	}

	public static boolean isAnimated(int id) {
		return flags[id][1];
	}

	public static boolean prepareFlag(int id) {
		return flags[id][2];
	}
}
