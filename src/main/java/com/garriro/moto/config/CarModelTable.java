/*
 * Holds a fixed in-code table of sprite parts and looks one up by a car id and a skin id. The
 * table lists six models against four textures: every group of six entries reuses the same six raw
 * model resources and differs only in its drawable texture. findModel scans the whole array on
 * each call, so adding an entry here is enough to make it findable.
 */
package com.garriro.moto.config;

import com.garriro.moto.model.SpritePart;
import com.hzlh.blmthd.R;

public class CarModelTable {
	/**
	 * Order matters only when two entries share both ids, because findModel then returns the
	 * earlier one.
	 */
	private static SpritePart[] models = { 
			new SpritePart(0, 0, R.raw.racer_m1_c1, R.drawable.racer_1_texture), 
			new SpritePart(1, 0, R.raw.racer_m2_c1, R.drawable.racer_1_texture), 
			new SpritePart(2, 0, R.raw.racer_m3_c1, R.drawable.racer_1_texture), 
			new SpritePart(3, 0, R.raw.racer_m4_c1, R.drawable.racer_1_texture), 
			new SpritePart(4, 0, R.raw.racer_m5_c1, R.drawable.racer_1_texture), 
			new SpritePart(5, 0, R.raw.racer_m6_c1, R.drawable.racer_1_texture), 

			new SpritePart(0, 1, R.raw.racer_m1_c1, R.drawable.racer_2_texture), 
			new SpritePart(1, 1, R.raw.racer_m2_c1, R.drawable.racer_2_texture), 
			new SpritePart(2, 1, R.raw.racer_m3_c1, R.drawable.racer_2_texture), 
			new SpritePart(3, 1, R.raw.racer_m4_c1, R.drawable.racer_2_texture), 
			new SpritePart(4, 1, R.raw.racer_m5_c1, R.drawable.racer_2_texture), 
			new SpritePart(5, 1, R.raw.racer_m6_c1, R.drawable.racer_2_texture), 

			new SpritePart(0, 2, R.raw.racer_m1_c1, R.drawable.racer_3_texture), 
			new SpritePart(1, 2, R.raw.racer_m2_c1, R.drawable.racer_3_texture), 
			new SpritePart(2, 2, R.raw.racer_m3_c1, R.drawable.racer_3_texture), 
			new SpritePart(3, 2, R.raw.racer_m4_c1, R.drawable.racer_3_texture), 
			new SpritePart(4, 2, R.raw.racer_m5_c1, R.drawable.racer_3_texture), 
			new SpritePart(5, 2, R.raw.racer_m6_c1, R.drawable.racer_3_texture), 

			new SpritePart(0, 3, R.raw.racer_m1_c1, R.drawable.racer_4_texture),
			new SpritePart(1, 3, R.raw.racer_m2_c1, R.drawable.racer_4_texture),
			new SpritePart(2, 3, R.raw.racer_m3_c1, R.drawable.racer_4_texture),
			new SpritePart(3, 3, R.raw.racer_m4_c1, R.drawable.racer_4_texture),
			new SpritePart(4, 3, R.raw.racer_m5_c1, R.drawable.racer_4_texture),
			new SpritePart(5, 3, R.raw.racer_m6_c1, R.drawable.racer_4_texture),
			};

	public static SpritePart findModel(int carId, int carFace) {
		for (SpritePart part : models) {
			if (part.getCarId() == carId && carFace == part.getSkinId()) {
				return part;
			}
		}
		// Reached when no entry matches both ids, for example any negative id, so callers receive
		// null.
		return null;
	}

}
