package com.garriro.moto.data2;

/**
 * Glyph layout of a font atlas for TextLine: origin a,b, cell size c,d and gaps e,f. A cell
 * height of 0 lets TextLine take the line's height.
 */
public class TextStyle {
	int a, b, c, d, e, f;

	/**
	 * One row of cells of the given width, starting at the atlas origin.
	 */
	public TextStyle(int cellWidth) {
		// Origin, height and gaps stay 0, so TextLine uses the line's height.
		this.c = cellWidth;
	}
}
