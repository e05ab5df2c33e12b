/*
 * Lists the animation modes an AnimatedPanel can run, including none.
 */
package com.garriro.moto.data2;

enum AnimType {
	ANI_NONE,
	ANI_TRANSLATION,
	ANI_SCALE
};
