/*
 * Describes a run of equal-sized cells on a sprite sheet for BitmapLoader.splitSprites. That
 * method also writes cursorX and cursorY back, as the end point the next frame may continue from.
 */
package com.garriro.moto.base;

public final class SpriteFrame {
    /**
     * x and y both left at -1 make splitSprites continue from the previous frame's cursor.
     */
    public int x = -1;
    public int y = -1;
    public int width; 
    public int height; 
    public int count;
    public int rowGap;
    public int colGap;
    public int cursorX;
    public int cursorY;
    public int[] breakIndices;

    public SpriteFrame() {
    }

    public SpriteFrame(int x, int y, int width, int height, int count, int rowGap, int colGap) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.count = count;
        this.rowGap = rowGap;
        this.colGap = colGap;
    }

    /**
     * breakIndices holds 1-based positions: an entry of 3 ends the row after the cell at index 2.
     */
    public boolean isRowBreak(int index) {
        if (breakIndices != null) {
            for (int i : breakIndices) {
                if (i == index + 1) return true;
            }
        }
        return false;
    }
}
