package com.garriro.moto.game.selcar.callback;

import com.garriro.moto.config.RaceMode;

/**
 * Interface to be implemented by code interested in receiving user
 * action events.
 */
public interface SelectActionListener {
    /**
     * Used to signal selection events.
     * 
     * @param option Event code.
     */
    void onSelectionAction(int option);

    /**
     * Receives a race mode picked by the user.
     */
    void onModeAction(RaceMode mode);

    /**
     * Race-mode event carrying two long values; the select screen always sends 0 for both.
     */
    void onTimedModeAction(RaceMode race, long first, long second);
}
