package com.garriro.moto.config;

/**
 * Channel switch: when false, diamond counts in the shop's confirm text are shown as coins
 * (times 10000).
 */
public class ChannelConfig {
	/**
	 * False by default, so confirm texts show coins: 3 diamonds read as 30000.
	 */
	public static boolean showRawAmount = false;
}
