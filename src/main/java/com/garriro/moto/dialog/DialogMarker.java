/*
 * Empty marker interface that declares no methods at all.
 */
package com.garriro.moto.dialog;

public interface DialogMarker {
}
