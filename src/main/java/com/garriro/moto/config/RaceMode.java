/*
 * Race modes, each carrying a numeric code and a text name.
 */
package com.garriro.moto.config;

public enum RaceMode {
	SELECT_CAR(0, "select_car"), SPEED_RACER(1, "speed_racer"), STANDARD_MODE(2, "standard_mode"), TASK1(3, "task1"), CHAMPION_SHIP(
			4, "champion_ship"), STAGE_MAGIC(5, "stage_magic"),
		;

	private int code;
	private String name;

	private RaceMode(int code, String name) {
		this.code = code;
		this.name = name;
	}

	public static final RaceMode fromName(String modeName) {
		for (RaceMode mode : RaceMode.values()) {
			// Case-sensitive exact match; an unknown or null name matches nothing and the method
			// returns null.
			if (mode.getName().equals(modeName)) {
				return mode;
			}
		}
		return null;
	}

	public int getCode() {
		return code;
	}

	public String getName() {
		return name;
	}
}
