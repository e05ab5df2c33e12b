/*
 * Ordered difficulty tiers; Stage.createStages assigns one to each stage.
 */
package com.garriro.moto.model;

public enum Difficulty {
	EASY, NORM, HARD, VERY_HARD,
	HARD_OF_ABNORMAL_CONDITION
}
