/*
 * Source rectangle in a texture for one TextLine item, plus its owning line.
 */
package com.garriro.moto.data2;

class Glyph {
	final TextLine owner;
	int x, y, width, height;

	Glyph(TextLine owner) {
		this.owner = owner;
	}
}
