/*
 * Lifecycle events FrameAnimation reports; CHANGED carries the new frame index.
 */
package com.garriro.moto.data2;

public enum SequenceEvent {
	START, CHANGED, STOP, PAUSE, RESUME
}
