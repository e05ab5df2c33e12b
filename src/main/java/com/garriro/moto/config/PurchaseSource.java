package com.garriro.moto.config;

/**
 * Where a purchase was started; adding or reordering constants changes their ordinals.
 */
public enum PurchaseSource {
	ROAD_NO_COIN, // 金币不足————跑道
	CAR_NO_COIN, // 金币不足————车
	CAR_HAS_COIN, // 金币充足————车
	OPEN_CHEST_NO_COIN, // 金币不足————宝箱
	SHOP_BUY_COIN, // 商店————购买金币
	BUY_PROPS, // 购买道具
	BUY_CAR_ALL,// 购买所有车
	SHOP_BUY_DIAMOND;;// 购买砖石
}
