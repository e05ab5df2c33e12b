/*
 * Lists where a dialog's buttons sit and whether confirming closes it.
 */
package com.garriro.moto.model;

public enum DialogButtonType {
	LEFT_CONFIRM, RIGHT_CONFIRM, BOTTOM_CONFIRM, LEFT_CLOSE,RIGHT_CONFIRM_NO_CLOSE,LEFT_CONFIRM_NO_CLOSE;

}
