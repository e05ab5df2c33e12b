/*
 * Loads and saves four speed-race racers in the "UserSpeedRace" preferences file. The first
 * getInstance call fills the static racers array and hands it to RacerCar.setRacerCache. When the
 * init flag is stored, each racer is built from stored stats plus per-index tables in RacerCar;
 * when it is not, the racers come from RacerCar.getRacers(). The upgrade methods change the racers
 * returned by GameData.getCarArray() and end with saveRacers. saveRacers writes every racer's
 * stats under keys ending in its rank, plus the selected index.
 */
package com.garriro.moto.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.garriro.moto.model.RacerCar;
import com.hzlh.blmthd.R;

import java.io.Serializable;

/**
 * 赛车手数据仓库
 */
public class SpeedRaceStore implements Serializable
{

	private Context context;
	/** 配置文件 **/
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	private static SpeedRaceStore instance;
	
	/**
	 * Static and filled only by the first getInstance; getRacers returns null before that call.
	 */
	private static RacerCar[] racers;

	public static SpeedRaceStore getInstance(Context context)
	{
		if (null == instance)
		{
			
			instance = new SpeedRaceStore();
			instance.context = context;
			instance.prefs = instance.context.getSharedPreferences("UserSpeedRace",
					Context.MODE_PRIVATE);
			instance.editor = instance.prefs.edit();
			
			// Sized for four racers, like the name, stunt and picture arrays below. The loop runs
			// to GameData.getCarArray().length, so that array must not be longer than four.
			racers = new RacerCar[4];
			
			if (instance.prefs.getBoolean("SpeedRacerisInit" , false))
			{
				int[] carName = new int[]{R.string.speed_race_name1,
											R.string.speed_race_name2,
											R.string.speed_race_name3,
											R.string.speed_race_name4
											};
				int[] carStunt = new int[]{R.string.speed_race_stunt1,
											R.string.speed_race_stunt2,
											R.string.speed_race_stunt3,
											R.string.speed_race_stunt4
											};
				int[] carPic = new int[]{R.drawable.img_speed_racer1,
										R.drawable.img_speed_racer2,
										R.drawable.img_speed_racer3,
										R.drawable.img_speed_racer4
											};
						
				for (int i = 0; i < GameData.getCarArray().length; i++)
				{
					RacerCar racer = new RacerCar();
					racer.setAccel(instance.prefs.getInt("SpeedRacedriverlv"
										+  i, 0));
					racer.setHandling(instance.prefs.getInt("SpeedRaceroadbonusold"
							+  i, 0));
					racer.setWeight(instance.prefs.getInt("SpeedRacerepairrateold"
							+  i, 0));
					racer.setGrip(instance.prefs.getInt("SpeedRaceinteraceadd"
							+  i, 0));
					racer.setBoost(instance.prefs.getInt("SpeedRaceaccetimeold"
							+  i, 0));
					racer.setNitro(instance.prefs.getInt("SpeedRacemissileeffeold"
							+  i, 0));
					racer.setAvailable(instance.prefs.getBoolean("islock"+  i, false));
					// getAccel serves as the racer's level. The remaining price is the cumulative
					// price up to level 10 minus the cumulative price already reached, so a racer
					// at level 10 gets 0.
					racer.setTotalPrice(RacerCar.cumulativePrice(i, 10) - RacerCar.cumulativePrice(i, racer.getAccel()));
					//施加默认数值
					racer.setAcceleration(racer.getHandling()+RacerCar.levels[i]);
					// Each current stat gets a prepared next-level value: the stored stat plus the
					// per-index step from the RacerCar tables, e.g. steering = weight +
					// handlingDeltas[i]. levelUpRacer later promotes these to current.
					racer.setSteering(racer.getWeight()+RacerCar.handlingDeltas[i]);
					racer.setMaxSpeed(racer.getBoost()+RacerCar.speedLimits[i]);
					racer.setBoostSpeed(racer.getNitro()+RacerCar.speedLimits[i]);
					racer.setGearCount(racer.getGrip()+RacerCar.levels[i]);
					// The next upgrade cost is (level + 1) times the index's upgrade price, e.g.
					// level 2 with price 100 gives 300, the same formula levelUpRacer uses.
					racer.setFuelPrice((racer.getAccel()+1)*RacerCar.upgradePrices[i]);
					racer.setIndex(i);
					// Rank equals the index and is the key suffix saveRacers writes with, so
					// stored entries line up with the reads above.
					racer.setRank(i);
					racer.setNameRes(carName[i]);
					racer.setStuntRes(carStunt[i]);
					racer.setIcon(carPic[i]);
					racer.setPrice(RacerCar.unlockCosts[i]);
					
					racers[i] = racer;
				}
				
				RacerCar.setRacerCache(racers);
				// The selected index is restored only on this branch.
				GameData.setSelectedIdx(instance.prefs.getInt("isSelected", 0));
			} else
			{
				instance.editor.putBoolean("SpeedRacerisInit" , true);
				// This branch uses RacerCar's default racers and reads no stored stats.
				racers = RacerCar.getRacers();
				RacerCar.setRacerCache(racers);
			}
		}

		return instance;
	}
	
	
	public static RacerCar[] getRacers() {
		return racers;
	}

	/**
	 * Jumps a racer straight to level 10 by adding each stat's per-level step times the levels
	 * remaining. For example, level 7 with speedLimits 5 adds 15 to boost. The level is set to 10
	 * only after the adds, because they read the old level.
	 */
	public void maxOutRacer(int rank)
	{
		RacerCar racer = GameData.getCarArray()[rank];
		//刷新最大数值
		racer.setBoost(racer.getBoost()+ RacerCar.speedLimits[rank] * (10-racer.getAccel()));
		
		racer.setGrip(racer.getGrip() + RacerCar.levels[rank] * (10-racer.getAccel()));
		
		racer.setNitro(racer.getNitro() + RacerCar.speedLimits[rank] * (10-racer.getAccel()));
		
		racer.setWeight(racer.getWeight() + RacerCar.handlingDeltas[rank] * (10-racer.getAccel()));
		
		racer.setHandling(racer.getHandling() + RacerCar.levels[rank] * (10-racer.getAccel()));
		
		racer.setAccel(10);
		saveRacers();
	}

	/**
	 * Upgrades by rank, acting on the GameData.getCarArray() entry at that rank.
	 */
	public void upgradeRacer(RacerCar rc)
	{
		levelUpRacer(rc.getRank());
	}

	/**
	 * Loops to RacerCar.getRacers().length but reads from GameData.getCarArray(), so that array
	 * must be at least as long; each racer's rank is the key suffix.
	 */
	public void saveRacers()
	{
		for (int i = 0; i < RacerCar.getRacers().length; i++)
		{
			RacerCar racer = GameData.getCarArray()[i];
			instance.editor.putInt("SpeedRacedriverlv"
					+ racer.getRank() , racer.getAccel());
			instance.editor.putInt("SpeedRaceroadbonusold"
					+ racer.getRank() , racer.getHandling());
			instance.editor.putInt("SpeedRacerepairrateold"
					+ racer.getRank() , racer.getWeight());
			instance.editor.putInt("SpeedRaceinteraceadd"
					+ racer.getRank() , racer.getGrip());
			instance.editor.putInt("SpeedRaceaccetimeold"
					+ racer.getRank() , racer.getBoost());
			instance.editor.putInt("SpeedRacemissileeffeold"
					+ racer.getRank() , racer.getNitro());
			instance.editor.putBoolean("islock"
					+ racer.getRank(), racer.isAvailable());
		}
		// The selected index is saved on every call.
		instance.editor.putInt("isSelected", GameData.getSelectedIndex());
		instance.editor.commit();
	}

	/**
	 * Raises the level by one and promotes each prepared next-level value to current. It then
	 * builds new next-level values from the old current values plus one step. For example, boost
	 * 10 with maxSpeed 15 and speedLimits 5 ends with boost 15 and maxSpeed 15.
	 */
	public void levelUpRacer(int rank)
	{
		RacerCar racer = GameData.getCarArray()[rank];

		//level+1
		racer.setAccel(racer.getAccel() + 1);
		
		//记录旧的数值
		int oldBoost = racer.getBoost();
		// The old values must be captured before the promotions below overwrite them.
		int oldGrip = racer.getGrip();
		int oldNitro = racer.getNitro();
		int oldWeight = racer.getWeight();
		int oldHandling = racer.getHandling();
		
		//升级后下一次的升级费用
		racer.setFuelPrice(RacerCar.upgradePrices[rank] * (racer.getAccel()+1));
		
		racer.setBoost(racer.getMaxSpeed());
		racer.setGrip(racer.getGearCount());
		racer.setNitro(racer.getBoostSpeed());
		racer.setWeight(racer.getSteering());
		racer.setHandling(racer.getAcceleration());
		
		//刷新最大数值
		racer.setMaxSpeed(oldBoost + RacerCar.speedLimits[rank]);
		
		racer.setGearCount(RacerCar.levels[rank] + oldGrip);
		
		racer.setBoostSpeed(RacerCar.speedLimits[rank] + oldNitro);
		
		racer.setSteering(RacerCar.handlingDeltas[rank] + oldWeight);
		
		racer.setAcceleration(RacerCar.levels[rank] + oldHandling);
		
		
		//刷新剩余价值
		racer.setTotalPrice(racer.getTotalPrice() - RacerCar.upgradePrices[rank] * racer.getAccel());
		
		// saveRacers does not store the remaining price reduced just above; getInstance recomputes
		// it from the stored level.
		saveRacers();
	}

}
