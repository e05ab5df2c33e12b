/*
 * Defines the four playable racer cars and the per-type tables behind them. Static arrays indexed
 * by car type 0 to 3 hold level, handling, speed, upgrade-price and unlock-cost values.
 * cumulativePrice sums upgrade prices and supplies each car's totalPrice. A static initializer
 * builds the four RacerCar instances and the racers array. getRacers hands out a cache that
 * defaults to those same instances and can be swapped with setRacerCache.
 */
package com.garriro.moto.model;

import android.content.Context;

import com.hzlh.blmthd.R;

import java.io.Serializable;

public class RacerCar implements Serializable {

	/**
	 * The five tables are parallel: entry i belongs to car type i, matching each car's index
	 * field.
	 */
	public static final int[] levels = new int[] { 1, 2, 3, 4 };
	public static final int[] handlingDeltas = new int[] { -1, -2, -3, -5 };
	public static final int[] speedLimits = new int[] { 100, 150, 200, 400 };
	/**
	 * Must stay declared above the static block. Static initializers run in textual order, and the
	 * block calls cumulativePrice, which reads this array.
	 */
	public static final int[] upgradePrices = new int[] {
			5000,
			100000,
			200000, 400000
			// Defined that upgrade from previous level to current cost this --- level * upgradePrice
	};

	public static final int[] unlockCosts = new int[] { 10000, 4000000, 8000000,
			12000000 };

	/**
	 * Sums the upgrade prices of a racer car over the given number of levels.
	 *
	 * @param type      the index of the racer car
	 * @param maxLevel  the number of levels
	 * @return the cumulative price
	 */
	public static int cumulativePrice(int type, int maxLevel) {
		// Adds upgradePrices[type] times (j + 1) for j from 0 to maxLevel - 1, which equals price
		// times maxLevel(maxLevel + 1)/2. For type 0 and 10 levels that is 5000 × 55 = 275000. A
		// maxLevel of 0 or less gives 0, and a type outside 0 to 3 throws
		// ArrayIndexOutOfBoundsException. For type 3 the int result overflows once maxLevel passes
		// 103.
		int price = 0;
		for (int j = 0; j < maxLevel; j++) {
			price += upgradePrices[type] * (j + 1);
		}

		return price;
	}

	private int icon, accel, handling, weight, grip, boost, nitro;
	private int acceleration;
	private int steering;
	private int maxSpeed;
	private int gearCount; // gears of the car.
	private int boostSpeed;
	private int price; // price
	private int fuelPrice; // fuelPrice
	private int totalPrice; // price

	private int index; // index
	private boolean available;
	/**
	 * Static fields are not serialized, so these and the caches come from class loading and are
	 * not restored with a deserialized car.
	 */
	public static RacerCar racer1, racer2, racer3, racer4;
	public static RacerCar[] racers;
	/**
	 * Null until getRacers or setRacerCache runs. It is a separate array from racers, though by
	 * default it holds the same four objects.
	 */
	private static RacerCar[] racerCache;
	private int rank;
    private int nameRes;
    private int stuntRes;

	public RacerCar() {

	}

	/**
	 * Arguments are stored positionally with no checks; the static block labels each one.
	 */
	public RacerCar(int icon, int accel, int handling, int weight, int grip,
			int boost, int nitro, int acceleration, int steering, int maxSpeed,
			int gearCount, int boostSpeed, int price, int fuelPrice,
			int totalPrice, int index, boolean available, int rank, int nameRes, int stuntRes) {
		this.icon = icon;
		this.accel = accel;
		this.handling = handling;
		this.weight = weight;
		this.grip = grip;
		this.boost = boost;
		this.nitro = nitro;
		this.acceleration = acceleration;
		this.steering = steering;
		this.maxSpeed = maxSpeed;
		this.gearCount = gearCount;
		this.boostSpeed = boostSpeed;
		this.price = price;
		this.fuelPrice = fuelPrice;
		this.totalPrice = totalPrice;
		this.index = index;
		this.available = available;
		this.rank = rank;
        this.nameRes = nameRes;
        this.stuntRes = stuntRes;
	}

	static {
	    // Only this first car starts available. Each car's price repeats unlockCosts[i], fuelPrice
	    // repeats upgradePrices[i], and maxSpeed and boostSpeed repeat speedLimits[i], all as
	    // literals, so editing a table does not change the cars. Here totalPrice comes out to
	    // 275000.
	    racer1 = new RacerCar(R.drawable.img_speed_racer1, // icon
                                 0, // accel
                                 0, // handling
                                 0, // weight
                                 0, // grip
                                 0, // boost
                                 0, // nitro
                                 1, // acceleration
                                 -1, // steering
                                 100, // maxSpeed
                                 1, // gearCount
                                 100, // boostSpeed
                                 10000, // price
                                 5000, // fuelPrice
                                 cumulativePrice(0, 10), // totalPrice
                                 0, // index
                                 true, // available
                                 0, // rank
                                 R.string.speed_race_name1, // name
                                 R.string.speed_race_stunt1//stunt
        );

		// totalPrice = 100000 × 55 = 5500000.
		racer2 = new RacerCar(R.drawable.img_speed_racer2, // icon
				0, // accel
				10, // handling
				0, // weight
				0, // grip
				0, // boost
				0, // nitro
				12, // acceleration
				-2, // steering
				150, // maxSpeed
				2, // gearCount
				150, // boostSpeed
				4000000, // price
				100000, // fuelPrice
				cumulativePrice(1, 10), // totalPrice
				1, // index
				false, // available
				1, // rank
                R.string.speed_race_name2, // name
                R.string.speed_race_stunt2//stunt
				);


		// totalPrice = 200000 × 55 = 11000000.
		racer3 = new RacerCar(R.drawable.img_speed_racer3, // icon
				0, // accel
				20, // handling
				-5, // weight
				0, // grip
				0, // boost
				0, // nitro
				23, // acceleration
				-8, // steering
				200, // maxSpeed
				3, // gearCount
				200, // boostSpeed
				8000000, // price
				200000, // fuelPrice
				cumulativePrice(2, 10), // totalPrice
				2, // index
				false, // available
				2, // rank
                R.string.speed_race_name3, // name
                R.string.speed_race_stunt3//stunt
				);

		// totalPrice = 400000 × 55 = 22000000, still well within int range.
		racer4 = new RacerCar(R.drawable.img_speed_racer4, // icon
				0, // accel
				25, // handling
				-10, // weight
				10, // grip
				0, // boost
				0, // nitro
				29, // acceleration
				-15, // steering
				400, // maxSpeed
				14, // gearCount
				400, // boostSpeed
				12000000, // price
				400000, // fuelPrice
				cumulativePrice(3, 10), // totalPrice
				3, // index
				false, // available
				3, // rank
                R.string.speed_race_name4, // name
                R.string.speed_race_stunt4//stunt
				);

		// Array order matches each car's index, so racers[i].getIndex() equals i.
		racers = new RacerCar[] { racer1, racer2, racer3, racer4 };

	}

	/**
	 * Replaces the array getRacers returns; passing null makes the next getRacers rebuild the
	 * default four.
	 */
	public static void setRacerCache(RacerCar[] theRacers) {
		racerCache = theRacers;
	}

	public static RacerCar[] getRacers() {
		// Returns the cached array itself, not a copy, so a caller's writes into it are seen by
		// every later caller.
		if (racerCache == null) {
			racerCache = new RacerCar[4];
			racerCache[0] = racer1;
			racerCache[1] = racer2;
			racerCache[2] = racer3;
			racerCache[3] = racer4;
		}
		return racerCache;
	}

    public String getName(Context context) {
        // A nameRes of 0 means no name. Otherwise the id must exist in the context's resources, or
        // getString throws Resources.NotFoundException.
        if (nameRes == 0 || context == null) {
            return null;
        } else {
            return context.getResources().getString(nameRes);
        }
    }

	public void setAvailable(boolean available) {
		this.available = available;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public int getIcon() {
		return icon;
	}

	public void setAccel(int accel) {
		this.accel = accel;
	}

	public int getAccel() {
		return accel;
	}

	public void setHandling(int handling) {
		this.handling = handling;
	}

	public int getHandling() {
		return handling;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public int getWeight() {
		return weight;
	}

	public void setGrip(int grip) {
		this.grip = grip;
	}

	public int getGrip() {
		return grip;
	}

	public void setBoost(int boost) {
		this.boost = boost;
	}

	public int getBoost() {
		return boost;
	}

	public void setNitro(int nitro) {
		this.nitro = nitro;
	}

	public int getNitro() {
		return nitro;
	}

	public void setAcceleration(int acceleration) {
		this.acceleration = acceleration;
	}

	public int getAcceleration() {
		return acceleration;
	}

	public void setSteering(int steering) {
		this.steering = steering;
	}

	public int getSteering() {
		return steering;
	}

	public void setMaxSpeed(int maxSpeed) {
		this.maxSpeed = maxSpeed;
	}

	public int getMaxSpeed() {
		return maxSpeed;
	}

	public void setGearCount(int gearCount) {
		this.gearCount = gearCount;
	}

	public int getGearCount() {
		return gearCount;
	}

	public void setBoostSpeed(int boostSpeed) {
		this.boostSpeed = boostSpeed;
	}

	public int getBoostSpeed() {
		return boostSpeed;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getPrice() {
		return price;
	}

	public void setFuelPrice(int fuelPrice) {
		this.fuelPrice = fuelPrice;
	}

	public int getFuelPrice() {
		return fuelPrice;
	}

	public void setTotalPrice(int totalPrice) {
		this.totalPrice = totalPrice;
	}

	public int getTotalPrice() {
		return totalPrice;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public boolean isAvailable() {
		return available;
	}

	public void setNameRes(int nameRes) {
		this.nameRes = nameRes;
	}

	public int getRank() {
		return rank;
	}

	public void setStuntRes(int stuntRes) {
		this.stuntRes = stuntRes;
	}

	public int getNameRes() {
		return nameRes;
	}

	public int getStuntRes() {
		return stuntRes;
	}
}
