/*
 * Runs two countdowns from tick. A danger effect fires once after 20 seconds and stays off until
 * rearm, and checkOvertake plays the perfect effect and the overtake sound at most once per 5
 * seconds.
 */
package com.garriro.moto.game.effects;

import com.garriro.moto.game.SoundManager;
import com.garriro.moto.game.hud.RaceHud;

public class OvertakeTracker {
	RaceHud events;
	private SoundManager sound;
	private final int cooldownMax = 20000;
	private int cooldown = cooldownMax;
	private boolean armed = true;
	private final int resetMax = 5000;
	private int resetTimer = resetMax;

	public OvertakeTracker(RaceHud raceEvents, SoundManager soundManager) {
		events = raceEvents;
		sound = soundManager;
	}

	public void rearm() {
		armed = true;
		cooldown = cooldownMax;
	}
	
	public void tick(int elapsed) {
		resetTimer -= elapsed;
		cooldown -= elapsed;
		if (armed && cooldown <= 0) {
			cooldown = cooldownMax;
			events.playDangerEffect();
			armed = false;
		}
	}
	

	// condition that forms with passing an overtaken racer
	public void checkOvertake() {
		// resetTimer is refilled only here, so the first call after 5 s of ticks fires.
		if (resetTimer <= 0) {
			resetTimer = resetMax;
			events.playPerfectEffect();
			sound.getEffectStatus("thrilling_overtake");
		}				
	}

}
