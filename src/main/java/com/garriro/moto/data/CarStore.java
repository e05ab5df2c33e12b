/*
 * Keeps each car's rating, level, unlock flag and part-enabled flags in the "UserCar" preferences
 * file. The first getInstance call builds the catalog into GameData.cars and copies the stored
 * values onto each car. Later calls return the same instance without reloading. save writes the
 * current values of every car in GameData.cars back under the same keys, so getInstance must have
 * built the catalog before save runs.
 */
package com.garriro.moto.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.garriro.moto.config.MotoModel;
import com.garriro.moto.result.CarAssistLoader;

/**
 * 用户汽车仓储 存储用户汽车数据
 */
@SuppressLint("NewApi")
public class CarStore
{

	/** 配置文件 **/
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	private Context context;
	/**
	 * Created on the first getInstance call; the context passed on that call is the one kept, and
	 * later context arguments are ignored.
	 */
	private static CarStore instance;

	public static CarStore getInstance(Context context)
	{
		if (null == instance)
		{
			instance = new CarStore();
			instance.context = context;
			instance.prefs = instance.context.getSharedPreferences("UserCar",
					Context.MODE_PRIVATE);
			instance.editor = instance.prefs.edit();
			GameData.cars = MotoModel.buildCatalog();
			
			CarAssistLoader.reset();
			// unlockBypass is set true only around the loading loop and set back to false right
			// after it.
			MotoModel.unlockBypass = true;
			
			for (int i = 0; i < GameData.cars.length; i++)
			{
				MotoModel car = GameData.cars[i];
				car.setRating(instance.prefs.getInt("CarDegree" + car.getSkinId(),
						0));
				// Only the default differs here: a stored CarLock value still wins, so index 0
				// loads locked if false was saved for it.
				if(0 == i)//第一辆车设置为已解锁
				{
					car.setUnlocked(instance.prefs.getBoolean("CarLock" + car.getSkinId(), true));
				}else
				{
					car.setUnlocked(instance.prefs.getBoolean("CarLock" + car.getSkinId(), false));
				}
				// The fallback index is simply the car's position in the catalog array.
				car.setFallbackIndex(i);
				car.setLevel(instance.prefs.getInt("RecommentPrice" + car.getSkinId(), 0));
				
				// Part keys join a prefix, the skin id and the part index with commas, e.g. skin
				// id 3 and part 1 give UpgradeAcce,3,1; save builds the same strings, so both
				// places must change together.
				for (int k = 0; k < car.getRearParts().length; k++)
				{
					car.getRearParts()[k].setEnabled(instance.prefs.getBoolean("UpgradeAcce,"
							+ car.getSkinId() + "," + k , Boolean.FALSE));
				}
				for (int j1 = 0; j1 < car.getBodyParts().length; j1++)
				{
					car.getBodyParts()[j1].setEnabled(instance.prefs.getBoolean("UpgradeCont,"
							+ car.getSkinId() + "," + j1 , Boolean.FALSE));
				}
				for (int j2 = 0; j2 < car.getFrontParts().length; j2++)
				{
					car.getFrontParts()[j2].setEnabled(instance.prefs.getBoolean("UpgradeSpeed,"
							+ car.getSkinId() + "," + j2 , Boolean.FALSE));
				}
				
			}

			MotoModel.unlockBypass = false;
		}

		return instance;
	}

	public void save()
	{
		// commit runs inside the loop, once per car, each time writing everything put so far.
		for (int i = 0; i < GameData.cars.length; i++)
		{
			MotoModel car = GameData.cars[i];
			editor.putInt("CarDegree" + car.getSkinId() , car.getRating());
			// The RecommentPrice key holds the car's level, matching the setLevel read in
			// getInstance.
			editor.putInt("RecommentPrice" + car.getSkinId() , car.getLevel());
			
			for (int k = 0; k < car.getRearParts().length; k++)
			{
				CarUpgrade upgrade = car.getRearParts()[k];
				editor.putBoolean("UpgradeAcce," + car.getSkinId() + "," +  k , upgrade.isEnabled());
			}
			for (int j1 = 0; j1 < car.getBodyParts().length; j1++)
			{
				CarUpgrade upgrade = car.getBodyParts()[j1];
				editor.putBoolean("UpgradeCont," + car.getSkinId() + "," +  j1 , upgrade.isEnabled());
			}
			for (int j2 = 0; j2 < car.getFrontParts().length; j2++)
			{
				CarUpgrade upgrade = car.getFrontParts()[j2];
				editor.putBoolean("UpgradeSpeed," + car.getSkinId() + "," +  j2 , upgrade.isEnabled());
			}
			
			editor.putBoolean("CarLock" + car.getSkinId() , car.isUnlocked());
			editor.commit();
		}
	}

}
