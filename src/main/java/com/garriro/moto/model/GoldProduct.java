package com.garriro.moto.model;

/**
 * One offer of the shop's diamonds-for-gold tab; gift is the extra gold given with it, 0 for
 * none.
 */
public class GoldProduct {
	private final long goldAmount;
	private final int diamondCost;
	private final int gift;

	public GoldProduct(long goldAmount, int diamondCost, int gift) {
		this.goldAmount = goldAmount;
		this.diamondCost = diamondCost;
		this.gift = gift;
	}

	public long getGoldAmount() {
		return goldAmount;
	}

	public int getDiamondCost() {
		return diamondCost;
	}

	/**
	 * Same value as getGiftGold; any nonzero amount means a gift comes with the offer.
	 */
	public int getGiftFlag() {
		return gift;
	}

	public int getGiftGold() {
		return gift;
	}
}
