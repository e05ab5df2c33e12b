/*
 * Edge directions that select how a SlideSprite reveals its texture.
 */
package com.garriro.moto.data2;

public enum Direction {
	UP,
	DOWN,
	LEFT,
	RIGHT
}
