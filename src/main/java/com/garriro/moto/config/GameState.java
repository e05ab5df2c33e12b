/*
 * Seven named phases of a race, from entering to ending.
 */
package com.garriro.moto.config;

public enum GameState {
	GAME_ENTER, GAME_START_FLUSH, GAME_START_321, GAME_RACE, GAME_OVER, GAME_OVER_DELAY, GAME_END
}
