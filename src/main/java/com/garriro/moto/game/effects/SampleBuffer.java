/*
 * Keeps the player car, a ten-slot long array and two nine-slot int arrays; reset and update take
 * no action.
 */
package com.garriro.moto.game.effects;

import com.garriro.moto.base.Logger2;
import com.garriro.moto.track.PlayerCar;

public class SampleBuffer {
	private static Logger2 log = Logger2.getLogger(SampleBuffer.class);
	private long times[] = new long[10];
	private int histA[] = new int[9];
	private int histB[] = new int[9];
	private int index = 0;
	private PlayerCar player;

	public SampleBuffer(PlayerCar player) {
		this.player = player;
	}

	public void reset() {
	}

	public void update(int elapsed) {
	}
}
