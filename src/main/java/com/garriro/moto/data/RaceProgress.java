package com.garriro.moto.data;

/**
 * The last road segment the player has passed, -1 before a race; gold on passed segments is
 * not placed again when the road is rebuilt.
 */
public class RaceProgress {
	/**
	 * -1 means no segment has been passed yet.
	 */
	public static int passedSegmentId = -1;
}
