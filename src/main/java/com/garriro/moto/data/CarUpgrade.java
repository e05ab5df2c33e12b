/*
 * Serializable holder for one upgrade part's values; after construction only the enabled flag can
 * change, and only the enabled flag and the ratio can be read back.
 */
package com.garriro.moto.data;

import java.io.Serializable;

public class CarUpgrade implements Serializable
{
	private int index;
	private float ratio;
	private long duration;
	private boolean enabled;
	private int level;

	public CarUpgrade(int index, float ratio, long duration, boolean enabled,
			int level)
	{
		this.index = index;
		this.ratio = ratio;
		this.duration = duration;
		this.enabled = enabled;
		this.level = level;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public float getRatio()
	{
		return ratio;
	}
}
