/*
 * An immutable value that pairs a car id and a skin id with two resource ids, which the four
 * getters return unchanged.
 */
package com.garriro.moto.model;

/**
 * The model and texture resources of one car in one skin.
 */
public class SpritePart {
	private final int carId;
	private final int skinId;
	/**
	 * Both are resource ids; nothing here checks that they point to real resources.
	 */
	private final int modelRes;
	private final int textureRes;

	public SpritePart(int carId, int skinId, int modelRes, int textureRes) {
		this.carId = carId;
		this.skinId = skinId;
		this.modelRes = modelRes;
		this.textureRes = textureRes;
	}

	public int getCarId() {
		return carId;
	}

	public int getSkinId() {
		return skinId;
	}

	public int getModelRes() {
		return modelRes;
	}

	public int getTextureRes() {
		return textureRes;
	}
}
