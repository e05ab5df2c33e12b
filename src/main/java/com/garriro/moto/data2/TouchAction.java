/*
 * Gesture outcomes ToggleButton reports: press, release, click, long click.
 */
package com.garriro.moto.data2;

public enum TouchAction {
	PEN_DOWN, PEN_UP, CLICKED, LONGCLICKED
}
