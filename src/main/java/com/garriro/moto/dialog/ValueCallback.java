/*
 * Callback interface that passes one selected long value to its implementer.
 */
package com.garriro.moto.dialog;

public interface ValueCallback {
    void onValueSelected(long value);
}
