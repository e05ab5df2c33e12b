/*
 * Eleven key kinds; byOrdinal maps a declaration index back to one.
 */
package com.garriro.moto.config;

public enum KeyKind {
	KEY_COIN, // 金币宝箱
	KEY_GIFT, // 礼品宝箱
	KEY_RANDOM,
	KEY_SPEED, // 速度宝箱
	KEY_ROCKET, // 火箭宝箱
	KEY_SAFE, // 保险宝箱
	KEY_DIAMOND,
	KEY_UNLOCK_CAR, // 未解锁的车宝箱
	KEY_UNLOCK_ROAD, // 未解锁的跑道宝箱
	KEY_WEAR,
	KEY_UNKNOW

	;

	public static final KeyKind byOrdinal(int index) {
		// Starting from KEY_UNKNOW means an out-of-range index, such as -1 or 11, yields it
		// instead of null.
		KeyKind keyKind = KEY_UNKNOW;
		KeyKind[] keys = KeyKind.values();
		for (KeyKind key : keys) {
			if (key.ordinal() == index) {
				keyKind = key;
				break;
			}
		}
		return keyKind;
	}
}
