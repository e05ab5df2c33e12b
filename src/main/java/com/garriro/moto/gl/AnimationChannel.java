package com.garriro.moto.gl;

/**
 * Label and value (the number the label counts up to) of a single animation, fixed at creation.
 */
public class AnimationChannel {
	private String label;
	final TweenAnimation animation;
	private int priority;

	public AnimationChannel(TweenAnimation animation, String label, int priority) {
		this.animation = animation;
		this.label = label;
		this.priority = priority;
	}

	public String getLabel() {
		return label;
	}

	public int getValue() {
		return priority;
	}
}
