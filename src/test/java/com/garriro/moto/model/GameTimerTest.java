/*
 * Drives one GameTimer through a race: the first addTime calls fill the countdown while the race
 * time stays at GameConfig.baseCash, later ones add to the race time, and advance takes time off
 * it. The test then checks that update clamps an overrun to zero, that markEnd starts the end
 * delay, and that reset restores both values.
 */
package com.garriro.moto.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garriro.moto.data.GameConfig;
import com.garriro.moto.data.GoldConfig;

import org.junit.Test;

public class GameTimerTest {

	@Test
	public void goldRunCountsDownGivesExtraTimeAndTimesTheEndDelay() {
		GameTimer timer = new GameTimer();
		// GoldActivity builds the 3-2-1 countdown frame by frame until 4300 ms.
		timer.addTime(3000);
		timer.addTime(1300);
		assertEquals(4300, timer.getCountdownTime());
		assertEquals(GameConfig.baseCash, timer.getTime());

		timer.advance(1000);
		assertEquals(GameConfig.baseCash - 1000, timer.getTime());
		timer.addTime(GoldConfig.extraTime);
		assertEquals(GameConfig.baseCash - 1000 + GoldConfig.extraTime, timer.getTime());

		// Advancing 50 ms past the time left makes the time overrun zero.
		timer.advance(timer.getTime() + 50);
		assertTrue(timer.getTime() <= 0);
		timer.update();
		assertEquals(0, timer.getTime());

		// GAME_END follows 3000 ms after the end is marked.
		timer.markEnd(timer.getTime());
		timer.advance(3000);
		assertTrue(timer.getTime() - timer.getEndTime() <= 3000L);
		// Sixteen more milliseconds are enough to push the gap past 3000, so the end check is a
		// strict greater-than.
		timer.advance(16);
		assertTrue(timer.getTime() - timer.getEndTime() > 3000L);

		timer.reset();
		assertEquals(GameConfig.baseCash, timer.getTime());
		assertEquals(0, timer.getCountdownTime());
	}
}
