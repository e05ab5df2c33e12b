/*
 * Supplies fixed prices plus two derived ones that read the current player through GameData.
 * currentCarPrice turns the gem count, and currentPropPrice the coin count, into the first value
 * of a new PlayerStats, and falls back to a default when there is no player or the count is not
 * positive.
 */
package com.garriro.moto.config;

import com.garriro.moto.data.GameData;
import com.garriro.moto.model.PlayerStats;

public final class DefaultPrices {

	// 默认车的价格
	public static PlayerStats defaultCarPrice = new PlayerStats(600, 0, 0);

	// 默认道具的价格
	public static PlayerStats defaultPropPrice = new PlayerStats(200, 0, 0);

	// 车以及跑道的价格
	public static final PlayerStats carPrice = new PlayerStats(200, 0, 0);

	public static final PlayerStats roadPrice = new PlayerStats(200, 0, 0);

	// 宝箱开启的价格
	public static final PlayerStats chestPrice = new PlayerStats(200, 0, 0);

	// 商店默认的价格
	public static final PlayerStats shopPrice = new PlayerStats(200, 0, 0);

	// 再来一次的价格
	public static final PlayerStats refillPrice = new PlayerStats(10, 0, 0);
	
	/**
	 * 从玩家信息里面读取车的价格
	 */
	public static PlayerStats currentCarPrice() {
		// 还没有玩家信息之前，使用默认的车价格
		if (GameData.getPlayerInfo() == null) {
			// Returns the shared static object itself, not a copy, and that field is reassignable
			// because it is not final.
			return defaultCarPrice;
		}
		// 从玩家信息里面获取不到车的价格，也使用默认价格
		if (GameData.getPlayerInfo().getGems() <= 0) {
			return defaultCarPrice;
		}
		// 从玩家信息里面获取的车的价格
		return new PlayerStats(GameData.getPlayerInfo().getGems(), 0, 0);
	}

	/**
	 * 从玩家信息里面读取道具的价格
	 */
	public static PlayerStats currentPropPrice() {
		// 还没有玩家信息之前，使用默认的道具价格
		if (GameData.getPlayerInfo() == null) {
			return defaultPropPrice;
		}
		// 从玩家信息里面获取不到道具的价格，也使用默认价格
		if (GameData.getPlayerInfo().getCoins() <= 0) {
			return defaultPropPrice;
		}
		// 从玩家信息里面获取的道具的价格
		return new PlayerStats(GameData.getPlayerInfo().getCoins(), 0, 0);
	}
}
