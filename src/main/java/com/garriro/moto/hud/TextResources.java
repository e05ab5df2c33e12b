/*
 * Label and hint lookups by id; both return null.
 */
package com.garriro.moto.hud;

public class TextResources
{
	public static String getLabel(int str_id)
	{
		return null;
	}

	public static String getHint(int str_id)
	{
		return null;
	}
}
