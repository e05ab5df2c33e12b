package com.garriro.moto.model;

public enum GameMode {
	Day,

	Challenge;

	/**
	 * Reverse parse of GameMode enumberation using the ordinal value (index)
	 * of each mode.
	 *
	 * @param index
	 *          The ordinal value to search for.
	 * @return The GameMode for the specified ordinal; null, if it doesn't exist.
	 */
	public static final GameMode fromOrdinal(int index) {
		// Linear scan over the constants; out-of-range or negative indexes fall through to null.
		for (GameMode value : GameMode.values()) {
			if (value.ordinal() == index) {
				return value;
			}
		}
		return null;
	}
}
