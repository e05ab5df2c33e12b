/*
 * Renders a line of text by blitting cells from a texture atlas, one for each token of the current
 * text. The constructor turns each item into a Glyph that holds the item's source rectangle;
 * newline items are counted as breaks and get no glyph. draw splits the text into tokens and, for
 * every item that matches a token ignoring case, blits its glyph at that token's slot along the
 * top of bounds.
 */
package com.garriro.moto.data2;

import android.graphics.Rect;
import android.view.MotionEvent;

import com.garriro.moto.base.StringUtils;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;

public class TextLine extends Widget {
	Rect bounds;

	private String text;
	/**
	 * Index i of items matches glyphs[i].
	 */
	private String[] items;
	private Texture texture;

	private Glyph[] glyphs;

	private boolean visible = true;

	private int offset;
	/**
	 * Destination size of every blitted cell; null or non-positive constructor sizes fall back to
	 * the bounds size.
	 */
	private int cellWidth;
	private int cellHeight;

	private float scale2;
	private float charScale;

	private int key;

	/**
	 * Passes 0 for both cell sizes, so cells take the full bounds width and height.
	 */
	public TextLine(World world, int key, String textureName, String lineText, Rect bounds,
	                int offset, float lineScale, float charScale, TextStyle style, String ... items) {
		this(world, key, textureName, lineText, bounds, 0, 0, offset, lineScale, charScale, style, items);
	}

	public TextLine(World world, int key, String textureName, String lineText, Rect bounds,
	                Integer w, Integer h, int offset, float lineScale, float charScale, TextStyle style,
	                String ... items) {
		this.key = key;

		texture = TextureManager.getInstance().getTexture(textureName);

		this.items = items;
		text = lineText;
		this.bounds = bounds;
		this.offset = offset;
		scale2 = lineScale;
		this.charScale = charScale;

		cellWidth = (w == null || w <= 0) ? bounds.right - bounds.left : w;
		cellHeight = (h == null || h <= 0) ? bounds.bottom - bounds.top : h;

		// Sized to items, so the entries for newline items stay null.
		glyphs = new Glyph[items.length];

		int lineBreaks = 0;
		for (int i = 0; i < items.length; i++) {
			if (items[i].equalsIgnoreCase("\n")) {
				lineBreaks++;
				continue;
			}
			Glyph g = new Glyph(this);
			// Together with the next line, x reduces to style.a + (style.c + style.e) * i * (1 -
			// lineBreaks).
			g.x = style.a + style.c * i + style.e * i;
			g.x += - (style.c * lineBreaks + style.e * lineBreaks) * i;
			g.y = (int)(style.b + style.d * i + style.f * i + style.d * lineBreaks
					- i * ((style.d * lineBreaks * charScale) + style.f * lineBreaks));
			g.width = style.c;

			// Uses style.d when it is positive, else the bounds height over charScale, so a height
			// of 40 with charScale 2.0 gives 20.
			g.height = (style.d > 0) ?
					style.d : (int)((bounds.bottom - bounds.top) / charScale);

			glyphs[i] = g;
		}
	}

	public Rect getBounds() {
		return bounds;
	}

	@Override
	public TouchResult onTouch(MotionEvent event) {
		return null;
	}

	public void setOffset(int v) {
		offset = v;
	}

	@Override
	public void setTransparency(int left, int top) {

	}

	@Override
	public void setVisibleFor(int key, boolean visible) {
		if (key == this.key) setVisible(visible);
	}

	public void setBounds(Rect bounds) {
		this.bounds = bounds;
	}

	@Override
	public void draw(FrameBuffer buffer, int delta) {
		if (!visible) return;
		for (int i = 0; i < items.length; i++) {
			String item = items[i];
			// Newline items must be skipped because their glyph slots are null.
			if (item.equals("\n")) continue;
			String[] queries = StringUtils.split(text);
			for (int j = 0; j < queries.length; j++) {
				if (queries[j].equalsIgnoreCase(item)) {
					Glyph g = glyphs[i];
					// Slot j puts x at bounds.left + (g.width + offset) * scale2 * j, so left 10,
					// width 20, offset 4, scale2 1.5 and j 2 give 10 + 60 + 12 = 82 before
					// adjustX.
					buffer.blit(texture,
							g.x, g.y,
							adjustX((int)(bounds.left + g.width * scale2 * j + offset * scale2 * j)),
							adjustY(bounds.top),
							g.width, g.height,
							cellWidth, cellHeight,
							255, false);
				}
			}
		}
	}

	/**
	 * Also makes the line visible again.
	 */
	public void setText(String text) {
		this.text = text;
		setVisible(true);
	}

	@Override
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	@Override
	public void setPressed(boolean pressed) {
	}
}
