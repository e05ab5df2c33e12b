/*
 * Holds a fixed table of model and texture resource ids, one row per index, where a 0 entry means
 * that row has no such resource.
 */
package com.garriro.moto.hud;

import com.hzlh.blmthd.R;

public class ItemResources
{
	private static final int[][] resourceIds = new int[][]
			{ // [0] = model, [1] = texture
				{ R.raw.gold_coin, R.drawable.gold_coin },
				{ R.raw.treasure_box, R.drawable.treasure_box },
				{ R.raw.props_box, R.drawable.props_box },
				{ 0, R.drawable.speed_uv },
				{ 0, 0 },
				{ 0, 0 },
				{ R.raw.oilcan_mover, R.drawable.oilcan_mover },
				{ 0, 0 },
				{ 0, 0 },
				{ R.raw.game_acc_flag, R.drawable.game_acc_flag }
			};

	public static int[][] getResourceIds()
	{
		return resourceIds;
	}
}
