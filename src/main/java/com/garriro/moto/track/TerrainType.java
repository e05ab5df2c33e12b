/*
 * Lists the terrain kinds a track can use and maps each one to two shared static tables: a profile
 * of 2D points and an ascending array of float stops. Callers get these through getProfile and
 * getStops, which return the stored arrays themselves, so changing a returned array changes it for
 * every later caller. Trees, snow, city and grassland have zero-point profiles and no stops, so
 * getStops returns null for them. All other kinds have both tables.
 */
package com.garriro.moto.track;

import android.graphics.PointF;

public enum TerrainType
{
	Type_Trees,
	Type_Snow,
	Type_City,

	Type_GrassLand,
	Type_Road,

	Type_Gold,
	Type_Road_P,

	TT_CHENGSHI,
	TT_CAOYUAN,
	TT_SHAMO,
	TT_HAITAN,

	;


	/**
	 * Zero-length arrays, so getProfile hands back an empty array for these four kinds and callers
	 * loop over no points.
	 */
	private static PointF[] treesProfile = new PointF[0];
	private static PointF[] snowProfile = new PointF[0];
	private static PointF[] cityProfile = new PointF[0];
	private static PointF[] grassProfile = new PointF[0];
	/**
	 * Six points, matched by the six entries in roadStops.
	 */
	private static PointF[] roadProfile =
		{
			new PointF(0, 0),
			new PointF(8, 0),
			new PointF(8.25f, 0.3f),
			new PointF(10.25f, 0.3f),
			new PointF(10.5f, 0.17f),
			new PointF(10.5f, -3.7f),
		};

	private static PointF[] roadPProfile =
		{
			new PointF(0, 0),
			new PointF(8, 0),
		};

	/**
	 * Seven points, matched by the seven entries in goldStops.
	 */
	private static PointF[] goldProfile =
			{
					new PointF(0, 0),
					new PointF(10, 0),
					new PointF(10.4f, 0.2f),
					new PointF(11.4f, 0.2f),
					new PointF(12.5f, 0.0f),
					new PointF(23.0f, 0.0f),
					new PointF(240.0f, 0)
			};

	/**
	 * Five points, one fewer than the six caoyuanStops; the shamo, chengshi and haitan tables also
	 * pair each profile with one more stop than it has points.
	 */
	private static PointF[] caoyuanProfile =
			{
					new PointF(0, 0),
					new PointF(10, 0),
					new PointF(12, 0),
					new PointF(25, 0),

					new PointF(10, 1)

			};

	private static PointF[] shamoProfile =
			{
					new PointF(0, 0),
					new PointF(10, 0),
					new PointF(11, 0),
					new PointF(13, 1.4f),
					new PointF(15.5f, 2),
					new PointF(25, 2),

					new PointF(10, 1)

			};


	private static PointF[] chengshiProfile =
			{
					new PointF(0, 0),
					new PointF(10, 0),
					new PointF(10.2f, 0.2f),
					new PointF(10.5f, 0.2f),
					new PointF(25, 0.2f),

					new PointF(10, 1)

			};

	private static PointF[] haitanProfile =
			{
					new PointF(0, 0),
					new PointF(10, 0),
					new PointF(10.2f, 0.2f),
					new PointF(11, 0.2f),
					new PointF(11.2f, 0),
					new PointF(13.0f, -0.2f),
					new PointF(15.0f, -1.0f),
					new PointF(25.0f, -1.0f),

					new PointF(10, 1)

			};

	/**
	 * Each stop table rises strictly and stays within (0, 1].
	 */
	static final float[] roadStops =
		{
			0.0009765625f,
			0.28222656f,
			0.34375f,

			0.3955078f,
			0.42578125f,
			0.5625f,
		};

	static final float[] goldStops =
			{
					0.0009765625f,

					0.29785156f,


					0.3408203f,

					0.4482422f,
					0.51660156f,
					0.7158203f,
					1

			};

	/**
	 * Two stops for the two roadPProfile points.
	 */
	static final float[] roadPStops = {0.0009765625f, 1f};

	static final float[] caoyuanStops = {
			0.001953125f,
			0.296875f,
			0.37109375f,

			0.8574219f,
			0.87890625f,
			0.9765625f,

	};

	static final float[] shamoStops = {
			0.001953125f,

			0.30078125f,
			0.36523438f,
			0.44921875f,
			0.5371094f,

			0.8730469f,
			0.8886719f,

			0.98046875f,

	};

	static final float[] chengshiStops = {
			0.001953125f,

			0.29882812f,
			0.33984375f,
			0.38085938f,

			0.7597656f,
			0.8847656f,

			0.98828125f
	};


	static final float[] haitanStops = {
			0.001953125f,

			0.29882812f,
			0.33984375f,
			0.37304688f,

			0.41015625f,
			0.5078125f,
			0.62890625f,

			0.8574219f,
			0.8828125f,

			0.98828125f
	};


	// Trees, snow, city and grassland types have empty profiles
	public static PointF[] getProfile(TerrainType type)
	{
		// Every enum constant has a case below, so for a non-null type this null is always
		// replaced.
		PointF[] result = null;

		// A null type throws NullPointerException here.
		switch(type)
		{
		case Type_Trees:
			result = treesProfile;
			break;
		case Type_Snow:
			result = snowProfile;
			break;
		case Type_City:
			result = cityProfile;
			break;
		case Type_GrassLand:
			result = grassProfile;
			break;
		case Type_Road:
			result = roadProfile;
			break;
			case Type_Gold:
				result = goldProfile;
				break;
		case Type_Road_P:
			result = roadPProfile;
			break;

			case TT_CAOYUAN:
				result = caoyuanProfile;
				break;
			case TT_SHAMO:
				result = shamoProfile;
				break;
			case TT_CHENGSHI:
				result = chengshiProfile;
				break;
			case TT_HAITAN:
				result = haitanProfile;
				break;
		}

		// The stored static array is returned without a copy.
		return result;
	}

	// Returns null for types without a stop table
	public static float[] getStops(TerrainType type)
	{
		// Stays null for Trees, Snow, City and GrassLand, which have no case below.
		float[] result = null;
		switch(type)
		{
			case Type_Road:
				result = roadStops;
				break;
			case Type_Gold:
				result = goldStops;
				break;
			case Type_Road_P:
				result = roadPStops;
				break;
			case TT_CAOYUAN:
				result = caoyuanStops;
				break;
			case TT_SHAMO:
				result = shamoStops;
				break;
			case TT_CHENGSHI:
				result = chengshiStops;
				break;
			case TT_HAITAN:
				result = haitanStops;
				break;
		}

		return result;
	}

}
