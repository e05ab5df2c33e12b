/*
 * Kinds of thing a mover can hit, which onCollision switches on. fromIndex maps an ordinal back
 * and gives null outside 0 to 12.
 */
package com.garriro.moto.track;

public enum ObstacleType {
    OBS_TYPE_GOLD,
    OBS_TYPE_TREASURE_BOX,
    OBS_TYPE_PORPS_BOX,
    OBS_TYPE_SPEED,
    OBS_TYPE_ROAD_BOUND,
    OBS_TYPE_STONE,
    OBS_TYPE_OILCAN,
    OBS_TYPE_USERCAR,
    OBS_TYPE_ROCKET,
    OBS_TYPE_ACCFLAG,
    OBS_TYPE_SOCIALCAR,
    OBS_TYPE_AICAR,
    OBS_TYPE_END;

	public static ObstacleType fromIndex(int ordinal) {
		if(ordinal >= 0 && ordinal < ObstacleType.values().length) {
			return ObstacleType.values()[ordinal];
		}
		else {
			return null;
		}
	}
}
