/*
 * Callback for animation events; frame is the index for CHANGED, otherwise 0.
 */
package com.garriro.moto.data2;

public interface SequenceListener {
	void onEvent(int id, SequenceEvent event, int frame);
}
