/*
 * Single-method callback that hands an int index to its implementer.
 */
package com.garriro.moto.base;

public abstract interface OnFrameSelectedListener {
    public abstract void onFrameSelected(int index);
}
