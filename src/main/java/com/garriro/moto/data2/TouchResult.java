/*
 * One touch outcome: the action and the id of the widget.
 */
package com.garriro.moto.data2;

public class TouchResult {
	public TouchAction action;
	public int index;
}
