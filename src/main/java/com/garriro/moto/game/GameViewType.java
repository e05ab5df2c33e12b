/*
 * Selects which sound set a SoundManager loads: car choosing, 3D race, or loading.
 */
package com.garriro.moto.game;

public enum GameViewType {
    GAME_2D_CHOOSE_VIEW,
    GAME_3D_VIEW,
    GAME_2D_LOADING_VIEW;

}
