/*
 * Four key constants, recoverable from their declaration index.
 */
package com.garriro.moto.config;

public enum BasicKey {
	KEY_COIN,
	KEY_SPEED,
	KEY_ROCKET,
	KEY_SAFE;

	public static final BasicKey byOrdinal(int index) {
		BasicKey[] keys = BasicKey.values();
		for (BasicKey key : keys) {
			if (key.ordinal() == index) {
				return key;
			}
		}
		// Any index outside 0 to 3 falls through to null.
		return null;
	}
}
