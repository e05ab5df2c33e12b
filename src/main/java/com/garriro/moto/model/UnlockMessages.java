/*
 * Builds the price text shown for unlocking roads and cars, upgrading a car and buying in the
 * shop. Each method takes a PlayerStats price entry from DefaultPrices, from
 * GameData.findVehicleForSpeed or from the caller. It converts the entry's raw rate with
 * GameData.getBonusAmount and compares that amount with GameData.getLevelCount(). When the amount
 * is at most the count, it formats one resource string; otherwise it formats the matching
 * no-diamond string and appends the R.string.price text filled with getRate().
 */
package com.garriro.moto.model;

import android.content.Context;

import com.garriro.moto.base.StringUtils;
import com.garriro.moto.config.DefaultPrices;
import com.garriro.moto.data.GameData;
import com.hzlh.blmthd.R;

public class UnlockMessages {
	public static String roadUnlockText(Context c) {
		PlayerStats unlockVehicle = DefaultPrices.currentCarPrice();
		String price;
		// Example: a bonus amount of 50 with a level count of 80 gives only the unlock_road text.
		// With a level count of 30, it gives unlock_road_no_diamond followed by the price line.
		// Equality counts as enough.
		if (GameData.getBonusAmount(unlockVehicle.getRawRate()) <= GameData.getLevelCount()) {
			price = c.getString(R.string.unlock_road, GameData.getBonusAmount(unlockVehicle.getRawRate()));
		} else {
			price = c.getString(R.string.unlock_road_no_diamond, GameData.getBonusAmount(unlockVehicle.getRawRate()));
			price = price + c.getString(R.string.price, unlockVehicle.getRate());
		}
		return price;
	}

	/**
	 * The price entry is looked up from time through GameData.findVehicleForSpeed. The text then
	 * matches lockedRoadText for that entry, including the play count formatted by
	 * StringUtils.formatPlayCount.
	 */
	public static String lockedRoadTextByTime(Context c, long time) {
		PlayerStats unlockVehicle = GameData.findVehicleForSpeed(time);
		String price;
		if (GameData.getBonusAmount(unlockVehicle.getRawRate()) <= GameData.getLevelCount()) {
			price = c.getString(R.string.has_no_gold, GameData.getBonusAmount(unlockVehicle.getRawRate()), StringUtils.formatPlayCount(unlockVehicle.getPlayCount(), c));
		} else {
			price = c.getString(R.string.has_no_diamond_gold, GameData.getBonusAmount(unlockVehicle.getRawRate()), StringUtils.formatPlayCount(unlockVehicle.getPlayCount(), c));
			price = price + c.getString(R.string.price, unlockVehicle.getRate());
		}
		return price;
	}

	/**
	 * Produces the same text as lockedCarText for the same entry.
	 */
	public static String lockedRoadText(Context c, PlayerStats unlockVehicle) {
		String price;
		if (GameData.getBonusAmount(unlockVehicle.getRawRate()) <= GameData.getLevelCount()) {
			price = c.getString(R.string.has_no_gold, GameData.getBonusAmount(unlockVehicle.getRawRate()), StringUtils.formatPlayCount(unlockVehicle.getPlayCount(), c));
		} else {
			price = c.getString(R.string.has_no_diamond_gold, GameData.getBonusAmount(unlockVehicle.getRawRate()), StringUtils.formatPlayCount(unlockVehicle.getPlayCount(), c));
			price = price + c.getString(R.string.price, unlockVehicle.getRate());
		}
		return price;
	}

	/**
	 * Same choice as roadUnlockText, priced as RefitActivity prices a refit.
	 */
	public static String carUpgradeText(Context c) {
		String price;
		// DefaultPrices.currentCarPrice() is called again for each use instead of being held in a
		// local, as roadUnlockText does.
		if (GameData.getBonusAmount(DefaultPrices.currentCarPrice().getRawRate()) <= GameData.getLevelCount()) {
			price = c.getString(R.string.upgrade_car, GameData.getBonusAmount(DefaultPrices.currentCarPrice().getRawRate()));
		} else {
			price = c.getString(R.string.upgrade_car_no_diamond, GameData.getBonusAmount(DefaultPrices.currentCarPrice().getRawRate()));
			price = price + c.getString(R.string.price, DefaultPrices.currentCarPrice().getRate());
		}
		return price;
	}

	/**
	 * Uses the same lookup and resources as lockedRoadTextByTime, so it returns the same text for
	 * the same time.
	 */
	public static String lockedCarTextByTime(Context c, long time) {
		PlayerStats unlockVehicle = GameData.findVehicleForSpeed(time);
		String price;
		if (GameData.getBonusAmount(unlockVehicle.getRawRate()) <= GameData.getLevelCount()) {
			price = c.getString(R.string.has_no_gold, GameData.getBonusAmount(unlockVehicle.getRawRate()), StringUtils.formatPlayCount(unlockVehicle.getPlayCount(), c));
		} else {
			price = c.getString(R.string.has_no_diamond_gold, GameData.getBonusAmount(unlockVehicle.getRawRate()), StringUtils.formatPlayCount(unlockVehicle.getPlayCount(), c));
			price = price + c.getString(R.string.price, unlockVehicle.getRate());
		}
		return price;
	}

	public static String lockedCarText(Context c, PlayerStats unlockVehicle) {
		String price;
		if (GameData.getBonusAmount(unlockVehicle.getRawRate()) <= GameData.getLevelCount()) {
			price = c.getString(R.string.has_no_gold, GameData.getBonusAmount(unlockVehicle.getRawRate()), StringUtils.formatPlayCount(unlockVehicle.getPlayCount(), c));
		} else {
			price = c.getString(R.string.has_no_diamond_gold, GameData.getBonusAmount(unlockVehicle.getRawRate()), StringUtils.formatPlayCount(unlockVehicle.getPlayCount(), c));
			price = price + c.getString(R.string.price, unlockVehicle.getRate());
		}
		return price;
	}

	/**
	 * Follows the lockedRoadText pattern, but with the shop_buy_gold resources.
	 */
	public static String shopGoldBuyText(Context c, PlayerStats stats) {
		String price;
		if (GameData.getBonusAmount(stats.getRawRate()) <= GameData.getLevelCount()) {
			price = c.getString(R.string.shop_buy_gold, GameData.getBonusAmount(stats.getRawRate()), StringUtils.formatPlayCount(stats.getPlayCount(), c));
		} else {
			price = c.getString(R.string.shop_buy_gold_no_diamond, GameData.getBonusAmount(stats.getRawRate()), StringUtils.formatPlayCount(stats.getPlayCount(), c));
			price = price + c.getString(R.string.price, stats.getRate());
		}
		return price;
	}

	/**
	 * Makes no comparison, so the diamond text always has the price line appended.
	 */
	public static String shopDiamondBuyText(Context c, PlayerStats stats) {
		String price = c.getString(R.string.shop_buy_diamond, GameData.getBonusAmount(stats.getRawRate()));
		price = price + c.getString(R.string.price, stats.getRate());
		return price;
	}
}
