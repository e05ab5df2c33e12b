/*
 * Builds and holds the in-game motorcycle catalog: each model combines fixed display and 3D
 * resources, base driving stats, and three groups of upgrade parts with progress state such as
 * level, unlock flag and which parts are enabled. buildCatalog creates six models, and each one is
 * finished with the same sequence: constructor, loadPreset, skin, extra rating, wheels, then the
 * front, rear and body part arrays. Most part-based methods assume those arrays have been set.
 * Static helpers find a model in GameData by matching its name resource, then change its level or
 * price. The price is stored twice, as an int and as a Base64 copy that getPrice checks against.
 */
package com.garriro.moto.config;

import android.content.Context;

import com.garriro.moto.data.CarUpgrade;
import com.garriro.moto.data.GameData;
import com.garriro.moto.game.effects.TestDriveOffer;
import com.garriro.moto.result.CarAssistLoader;
import com.garriro.moto.base.Base64Codec;
import com.garriro.moto.base.Logger2;
import com.garriro.moto.base.StringUtils;
import com.hzlh.blmthd.R.drawable;
import com.hzlh.blmthd.R.raw;
import com.hzlh.blmthd.R.string;
import com.threed.jpct.SimpleVector;

import java.io.Serializable;

public class MotoModel implements Serializable{
	
	/**
	 * Filled by buildCatalog from the CarAssistLoader array, one entry per catalog slot.
	 */
	private float extraRating;
	
	/**
	 * Boxed, so it stays null until setSkinId is called; the catalog assigns ids 0, 1, 9, 10, 11
	 * and 2, not in slot order.
	 */
	private Integer skinId;
	private int level;//游戏过程中对每个车的等级
	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * These five stats are written only by loadPreset.
	 */
	private float topSpeed;  // 最大速率
	private float acceleration; // 加速性能
	private float handling;  // 操控性能 
	private float braking;  // 刹车性能惩罚 
	private float grip; //抓地性能

	/**
	 * 更新车辆等级
	 * @param carId
	 * @param level
	 */
	public static void updateLevel(int carId, int level){
		// Levels of zero or below are ignored, and the loop stops at the first matching car.
		if (level>0){
			for (MotoModel car : GameData.getCars()) {
				// findCarIndex falls back to fallbackIndex when it finds no match, so a car
				// missing from GameData.cars is treated as the car at its fallback index.
				if (car.findCarIndex()==carId){
					car.setLevel(level);
					break;
				}
			}
		}
	}
	
	/**
	 * loadPreset copies each row in column order topSpeed, acceleration, handling, braking, grip.
	 * There are ten rows, the catalog reads rows 0 to 5, and all rows hold the same values, so
	 * every car starts with identical base stats.
	 */
	static float[][] presetStats = {
			// 速度  加速  转向  制动  抓地
		{100, 3.0f, 1.8f, -5.7f, 4.0f},
		{100, 3.0f, 1.8f, -5.7f, 4.0f},
		{100, 3.0f, 1.8f, -5.7f, 4.0f},
		{100, 3.0f, 1.8f, -5.7f, 4.0f},
		{100, 3.0f, 1.8f, -5.7f, 4.0f},
		{100, 3.0f, 1.8f, -5.7f, 4.0f},
		{100, 3.0f, 1.8f, -5.7f, 4.0f},
		{100, 3.0f, 1.8f, -5.7f, 4.0f},
		{100, 3.0f, 1.8f, -5.7f, 4.0f},
		{100, 3.0f, 1.8f, -5.7f, 4.0f},
	};
	
	/**
	 * Ten entries, with index 0 mapping to 0; nothing in this class reads them.
	 */
	public static float[] rateByLevel = { 
		0,
		0.10f,0.10f,0.10f,0.10f,
		0.15f,
		0.20f,0.20f,0.20f,0.20f};
	
	private void loadPreset(int i){
		// i must be below presetStats.length (10), otherwise ArrayIndexOutOfBoundsException is
		// thrown.
		this.topSpeed = presetStats[i][0];
		this.acceleration = presetStats[i][1];
		this.handling = presetStats[i][2];
		this.braking = presetStats[i][3];
		this.grip = presetStats[i][4];
	}
	/**
	 * 在车辆列表中找不到本车时返回的索引
	 */
	private int fallbackIndex;
	/**
	 * Matches by nameRes against GameData.cars, so two models sharing a name resource resolve
	 * to the first one. When nothing matches it returns fallbackIndex, which is 0 unless
	 * setFallbackIndex was called.
	 */
	public int findCarIndex(){
		for (int i = 0; i < GameData.cars.length; i++) {
			if (GameData.cars[i].getNameRes()==nameRes){
				return i;
			}
		}
		return fallbackIndex;
	}

	/**
	 * Nothing in this class changes it, so getTier always returns 0.
	 */
	private int tier = 0; // 级别 

	private float turnRate = 0.3f; 
	private SimpleVector cameraOffset = new SimpleVector(); 
	private SimpleVector cameraTarget = new SimpleVector();
	private SimpleVector cameraUp = new SimpleVector();
	private SimpleVector cameraRear = new SimpleVector();

	/**
	 * Stays at 1 with zero wheel resources and 0.3 sizes until setWheels switches it to 2.
	 */
	private int wheelMode = 1; 

	private int frontWheelRes = 0;
	private float frontWheelSize = 0.3f;
	private SimpleVector frontWheelPos = new SimpleVector();

	private int backWheelRes = 0;
	private float backWheelSize = 0.3f;
	private SimpleVector backWheelPos = new SimpleVector();
	
	/**
	 * 在UI中显示车辆的地方名字
	 */
	private int nameRes;
	private int nameIconRes;
	private boolean unlocked;
	private int flagRes;
	
	private int textureRes;
	private String skinName;
	private int bodyRes;
	
	private float frontBonus;
	private float rearBonus;
	private float bodyBonus;
	
	private int rating;
	
	private CarUpgrade[] frontParts;
	private CarUpgrade[] rearParts;
	private CarUpgrade[] bodyParts;
	
	private float bonusRate;
	
	/**
	 * Stored by reference; each catalog car gets three values that getAdjustedThresholds lowers
	 * per lap.
	 */
	private float[] thresholds;
	
	private int price;
	/**
	 * Base64 of the decimal price string. The constructor and setPrice keep it in step with price,
	 * and getPrice compares the two.
	 */
	private String encodedPrice;
	private int category;
	/**
	 * Read only by getUnlockRatio, which divides it by 100.
	 */
	private int unlockPrice;

	/**
	 * This constructor leaves encodedPrice and all part arrays null. getPrice then returns the
	 * plain price, and part methods other than getFrontCount and getRearCount throw
	 * NullPointerException.
	 */
	public MotoModel() {
	}

	public MotoModel(int nameIconRes, int nameRes, boolean unlocked, int flagRes, int textureRes, String skinName,
			int bodyRes, float frontBonus, float rearBonus, int rating, int bodyBonus, int price,
			float[] thresholds, int category, String carName, float bonusRate, int unlockPrice) {
		this.nameIconRes = nameIconRes;
		this.nameRes = nameRes;
		this.unlocked = unlocked;
		this.flagRes = flagRes;
		this.textureRes = textureRes;
		this.skinName = skinName;
		this.bodyRes = bodyRes;
		this.frontBonus = frontBonus;
		this.rearBonus = rearBonus;
		this.rating = rating;
		this.bodyBonus = bodyBonus;
		this.price = price;
		this.thresholds = thresholds;
		// Encodes the digits of the price, for example 1000000 becomes the Base64 of "1000000".
		this.encodedPrice = Base64Codec.encode(String.valueOf(price).getBytes());
		this.category = category;
		this.bonusRate = bonusRate;
		this.unlockPrice = unlockPrice;
	}

	public CarUpgrade[] getFrontParts() {
		return frontParts;
	}

	public CarUpgrade[] getRearParts() {
		return rearParts;
	}

	public CarUpgrade[] getBodyParts() {
		return bodyParts;
	}

	public float getBonusRate() {
		return bonusRate;
	}
	
	public double getUnlockRatio(){
		// The double literal forces floating-point division, so 400 gives 4.0 and 250 gives 2.5
		// instead of 2.
		return unlockPrice/100.;
	}
	
	public int getTier() {
		return tier;
	}

	public float getTopSpeed() {
		return topSpeed;
	}

	public float getAcceleration() {
		return acceleration;
	}

	public float getHandling() {
		return handling;
	}

	public float getBraking() {
		return braking;
	}

	public float getGrip() {
		return grip;
	}

	public float getExtraRating() {
		return extraRating;
	}

	public Integer getSkinId() {
		return skinId;
	}

	public float getTurnRate() {
		return turnRate;
	}

	/**
	 * Each camera getter returns the field object itself, so a caller that changes it changes this
	 * model. No code here sets them past the zero vector.
	 */
	public SimpleVector getCameraOffset() {
		return cameraOffset;
	}

	public SimpleVector getCameraTarget() {
		return cameraTarget;
	}

	public SimpleVector getCameraUp() {
		return cameraUp;
	}

	public SimpleVector getCameraRear() {
		return cameraRear;
	}

	public int getFrontWheelRes() {
		return frontWheelRes;
	}

	public float getFrontWheelSize() {
		return frontWheelSize;
	}

	public SimpleVector getFrontWheelPos() {
		return frontWheelPos;
	}
	
	public String getName(Context context){
		// Returns null when no name resource is set (0) or no Context is given; otherwise it reads
		// the string resource.
		if (nameRes==0){
			return null;
		} else if (context==null){
			return null;
		} else {
			return context.getResources().getString(nameRes);
		}
	}

	public void setExtraRating(float extraRating) {
		this.extraRating = extraRating;
	}

	public void setRating(int rating) {
		this.rating = rating;
	}

	public void setWheels(int frontWheelRes, float frontWheelSize,
			SimpleVector frontWheelPos, int backWheelRes,
			float backWheelSize, SimpleVector backWheelPos) {
		// Marks the model as configured with separate front and back wheels; models that skip this
		// call keep mode 1.
		this.wheelMode = 2;
		this.frontWheelRes = frontWheelRes;
		this.frontWheelSize = frontWheelSize;
		// The values are set into the model's own vector instances, so the objects that
		// getFrontWheelPos and getBackWheelPos return stay the same across calls.
		this.frontWheelPos.set(frontWheelPos);
		this.backWheelRes = backWheelRes;
		this.backWheelSize = backWheelSize;
		this.backWheelPos.set(backWheelPos);
	}

	public void setSkinId(Integer skinId) {
		this.skinId = skinId;
	}

	public void setUnlocked(boolean unlocked) {
		this.unlocked = unlocked;
		// Only unlocking (true) resets the test-drive count, and only while the static
		// unlockBypass is false; setting false just stores the flag.
		if (unlocked && !MotoModel.unlockBypass)
			TestDriveOffer.resetDriveCount();
	}

	public void setFrontParts(CarUpgrade[] frontParts) {
		this.frontParts = frontParts;
	}

	public int getBackWheelRes() {
		return backWheelRes;
	}

	public float getBackWheelSize() {
		return backWheelSize;
	}

	public SimpleVector getBackWheelPos() {
		return backWheelPos;
	}

	public int getWheelMode() {
		return wheelMode;
	}

	public float[] getThresholds() {
		return thresholds;
	}
	
	public int countUnlockedFront() {
		int count = 0;
		// Requires frontParts to be set; unlike getFrontCount, it has no null check.
		for (int i = 0; i < frontParts.length; i++) {
			if (frontParts[i].isEnabled())
				++count;
		}
		return count;
	}
	
	public void addRating(int extraRating) {
		// Adds to the stored rating; a negative argument lowers it.
		this.rating += extraRating;
	}

	public void setRearParts(CarUpgrade[] rearParts) {
		this.rearParts = rearParts;
	}

	public boolean isFrontComplete() {
		// True when every front part is enabled; an empty array gives 0 == 0 and counts as
		// complete.
		return countUnlockedFront() == getFrontCount();
	}

	public void setFallbackIndex(int fallbackIndex) {
		this.fallbackIndex = fallbackIndex;
	}

	public void setBodyParts(CarUpgrade[] bodyParts) {
		this.bodyParts = bodyParts;
	}

	public boolean isRearComplete() {
		return countUnlockedRear() == getRearCount();
	}

	public void setPrice(int price) {
		this.price = price;
		// Re-encoding here keeps getPrice returning the new value instead of falling through to
		// the decode branch.
		this.encodedPrice = Base64Codec.encode(String.valueOf(price).getBytes());
	}

	/**
	 * One refit step: enables the next locked speed, acceleration and handling part.
	 */
	public void upgrade() {
		// Enables at most one part per group, the first disabled one in array order. A null means
		// that group is already fully enabled. For example, a front group with parts 1 and 2
		// enabled gets part 3.
		for (CarUpgrade part : new CarUpgrade[] { firstLockedFront(), firstLockedRear(), firstLockedBody() }) {
			if (part != null)
				part.setEnabled(true);
		}
	}

	public boolean isRefitted() {
		// True only when no group has a disabled part; empty groups count as done.
		return firstLockedFront() == null && firstLockedRear() == null && firstLockedBody() == null;
	}

	public void unlockAllParts() {
		// Enables every part in all three groups without calling setUnlocked, so the test-drive
		// count is untouched; all three arrays must be non-null.
		CarUpgrade[] parts = this.frontParts;
		int length = parts.length;

		int idx;

		for (idx = 0; idx < length; ++idx) {
			CarUpgrade part = parts[idx];
			part.setEnabled(true);
		}

		parts = this.rearParts;
		length = parts.length;

		for (idx = 0; idx < length; ++idx) {
			CarUpgrade part = parts[idx];
			part.setEnabled(true);
		}

		parts = this.bodyParts;
		length = parts.length;

		for (idx = 0; idx < length; ++idx) {
			CarUpgrade part = parts[idx];
			part.setEnabled(true);
		}

	}

	public int countUnlockedRear() {
		int count = 0;

		for (int i = 0; i < rearParts.length; ++i) {
			if (((CarUpgrade) this.rearParts[i]).isEnabled()) {
				++count;
			}
		}

		return count;
	}

	public float[] getAdjustedThresholds(int laps) {
		// Laps are capped at 5, so the largest reduction is 15000. Negative lap counts are not
		// clamped and raise the thresholds.
		if (laps > 5) {
			laps = 5;
		}

		// Uses the thresholds of GameData's current car, not this instance's.
		float[] t = GameData.getCurCar().getThresholds();
		float[] adj = new float[t.length];

		for (int i = 0; i < adj.length; ++i) {
			// Example: laps 2 with {30000, 60000, 70000} gives {24000, 54000, 64000}.
			adj[i] = t[i] - (float) (laps * 3000);
		}

		return adj;
	}

	public CarUpgrade firstLockedFront() {
		CarUpgrade[] parts = this.frontParts;
		int length = parts.length;

		for (int idx = 0; idx < length; ++idx) {
			CarUpgrade upgrade = parts[idx];
			// Scans in array order, so parts unlock from the start of the array.
			if (!upgrade.isEnabled()) {
				return upgrade;
			}
		}

		return null;
	}

	public int getFrontCount() {
		// Returns 0 for a missing array, while the counting and value methods need the array to be
		// set.
		return this.frontParts != null ? this.frontParts.length : 0;
	}

	public int getRearCount() {
		return this.rearParts != null ? this.rearParts.length : 0;
	}

	public int getNameRes() {
		return nameRes;
	}

	public int getNameIconRes() {
		return nameIconRes;
	}

	public boolean isUnlocked() {
		return unlocked;
	}

	public int getFlagRes() {
		return flagRes;
	}

	public int getTextureRes() {
		return textureRes;
	}

	public String getSkinName() {
		return skinName;
	}

	public int getBodyRes() {
		return bodyRes;
	}

	public float getFrontValue() {
		int total = 0;
		for (CarUpgrade frontPart : frontParts) {
			if (frontPart.isEnabled()) {
				// The running total is an int, so each addition drops any fraction. Example:
				// enabled ratios 6, 7 and 8 give 21, plus frontBonus 239 (at scale 1) gives 260.
				total = (int) (total + frontPart.getRatio());
			}
		}

		return total + this.frontBonus;
	}

	/**
	 * Sums every part whatever its enabled flag, and adds no bonus; it is the maximum that
	 * getFrontValue can reach minus the bonus.
	 */
	public float getFrontTotal() {
		int total = 0;
		CarUpgrade[] parts = this.frontParts;
		int length = parts.length;

		for (int idx = 0; idx < length; ++idx) {
			CarUpgrade frontPart = parts[idx];
			total = (int) (total + frontPart.getRatio());
		}

		return total;
	}

	public float getRearValue() {
		int total = 0;
		for (CarUpgrade rearPart : rearParts) {
			if (rearPart.isEnabled()) {
				// Rear ratios are negative in the catalog, for example enabled -6 and -6 with
				// rearBonus 75 give 63.
				total = (int) (total + rearPart.getRatio());
			}
		}

		return total + this.rearBonus;
	}

	public float getRearTotal() {
		int total = 0;
		CarUpgrade[] parts = this.rearParts;
		int length = parts.length;

		for (int idx = 0; idx < length; ++idx) {
			CarUpgrade rearPart = parts[idx];
			total = (int) (total + rearPart.getRatio());
		}

		return total;
	}

	public CarUpgrade firstLockedRear() {
		CarUpgrade[] parts = this.rearParts;
		int length = parts.length;

		for (int idx = 0; idx < length; ++idx) {
			CarUpgrade upgrade = parts[idx];
			if (!upgrade.isEnabled()) {
				return upgrade;
			}
		}

		return null;
	}

	public int getRating() {
		return rating;
	}
	/**
	 * 根据等级计算价格，满一万时按万取整
	 */
	public int getComputedPrice(){
		// Base value is 500 per rating point. The multiplier comes from GameData's selected car
		// weight, not from this model.
		int accuPrice = rating*500; 
		int intValue = 0;
		if ( accuPrice>= 10000) {
			intValue = accuPrice/10000;
			// At or above 10000 the value is rounded down to whole ten-thousands before scaling.
			// Example: rating 25 gives 12500, which becomes 10000, and with weight 20 that gives
			// 12000.
			accuPrice =  Math.round(intValue*10000*(1+GameData.getSelectedCar().getWeight()/100f));
		}else if (accuPrice>0 && (accuPrice<10000)) {
			// Any positive value under 10000 is raised to one full ten-thousand before scaling.
			intValue = 1;
			accuPrice =  Math.round(intValue*10000*(1+GameData.getSelectedCar().getWeight()/100f));
		}else {
			// Reached only for a rating of zero or below, which scales the value (0 or negative)
			// without rounding.
			accuPrice =  Math.round(accuPrice*(1+GameData.getSelectedCar().getWeight()/100f));
		}
		return accuPrice;
	}

	public float getBodyValue() {
		float total = 0;
		// Body values are summed as floats, so fractional ratios are kept, unlike the front and
		// rear totals.
		for (CarUpgrade bodyPart : bodyParts) {
			if (bodyPart.isEnabled()) {
				total += bodyPart.getRatio();
			}
		}

		return total + this.bodyBonus;
	}

	public float getBodyTotal() {
		float total = 0;
		CarUpgrade[] parts = this.bodyParts;
		int length = parts.length;

		for (int idx = 0; idx < length; ++idx) {
			CarUpgrade bodyPart = parts[idx];
			total += bodyPart.getRatio();
		}

		return total;
	}

	public CarUpgrade firstLockedBody() {
		CarUpgrade[] parts = this.bodyParts;
		int length = parts.length;

		for (int idx = 0; idx < length; ++idx) {
			CarUpgrade upgrade = parts[idx];
			if (!upgrade.isEnabled()) {
				return upgrade;
			}
		}

		return null;
	}

	public int getPrice() {
		// check consistency if possible
		if (StringUtils.isEmpty(encodedPrice)) {
			// fallback to unprotected
			return price;
		}
		
		String enc = new String(Base64Codec.encode(String.valueOf(
				price).getBytes()));
		// When the re-encoded field matches the stored encoding, the two values agree and the
		// field is used.
		if (enc.equals(encodedPrice)) {
			return price;
		}
		else {
			// nice try!
			String priceString = StringUtils.defaultIfEmpty(
					new String(Base64Codec.decode(String.valueOf(encodedPrice))),
					"0");
			return Integer.parseInt(priceString);
		}
	}
	
	public String getPriceShort() { 
		 // Values above 10000 are shown as whole ten-thousands plus 万, for example 3080000 becomes
		 // "308万". Exactly 10000 prints as "10000".
		 return getPrice()>10000? (new StringBuilder(String.valueOf(getPrice() / 10000))).append("万").toString() : String.valueOf(getPrice()); 
	}
	
	public String getPriceWithCommas() { 
			 // Formats the raw price field with locale grouping separators, without going through
			 // getPrice's consistency check, for example 1000000 becomes "1,000,000".
			 return String.valueOf(String.format("%,d", price)); 
	}
 
	private static Logger2 logger = Logger2.getLogger(MotoModel.class);
	
	public static MotoModel[] buildCatalog() {
		// Six slots. The carAssist array read below must hold at least six entries.
		MotoModel[] list = new MotoModel[6];
		
		initConfig();

		//获得各个车的默认附加属性
		float[] carAssist = CarAssistLoader.loadCarAssist();
		
		 
		// After the string resource, the unlabeled values are: frontBonus (239 times the static
		// scale), rearBonus 75, rating 0, bodyBonus 15, price 0, thresholds, category 1, a name
		// string, bonusRate 0 and unlockPrice 0.
		list[0] = new MotoModel(
				drawable.moto_zhuri_name,// 只是大标题显示名称 
				string.moto_name1, //车名字资源
				false, //默认是否解锁
				drawable.moto_zhuri_flag,//性能旗头文字
				drawable.moto1_texture, //皮肤贴图资源id
				"car_skin_" + 0, //不同皮肤名称
				raw.moto1_body, //车身3d模型
				239f * scale,
				75f,
				0,
				15,
				0,
				new float[] { 30000, 60000, 70000}, //竞速模式分级条件
				1,
				"car" + 0,
				0, 0);
		
		MotoModel sm = list[0];
		// loadPreset writes only the five stat fields, so its place among the setters here does
		// not matter.
		sm.loadPreset(0);//载入最大速率，加速度，操控，刹车，抓地属性
		sm.setSkinId(0);
		sm.setExtraRating(carAssist[0]);

		sm.setWheels(
				raw.moto1_front_wheel, 0.288f,
				new SimpleVector(0, 0.612f, 0.274f),
				raw.moto1_back_wheel, 0.288f,
				new SimpleVector(0, -0.670f, 0.305f));
 
		 // Each group gets five parts, all created with enabled set to false, so a freshly built
		 // catalog has no upgrades applied.
		 sm.setFrontParts(new CarUpgrade[] { new CarUpgrade(
				1, 6f, 130000, false, 1), new CarUpgrade(2, 7f,
				210000, false, 1), new CarUpgrade(3, 8f, 370000,
				false, 1), new CarUpgrade(4, 8f, 200000, false, 1),
				new CarUpgrade(5, 9f, 240000, false, 1) });

		sm.setRearParts(new CarUpgrade[] { new CarUpgrade(1, -6f,
				40000, false, 1), new CarUpgrade(2, -6f, 50000,
				false, 1), new CarUpgrade(3, -7f, 210000, false, 1),
				new CarUpgrade(4, -8f, 130000, false, 1),
				new CarUpgrade(5, -9f, 150000, false, 1) });

		sm.setBodyParts(new CarUpgrade[] { new CarUpgrade(1, 1f, 20000,
				false, 1), new CarUpgrade(2, 1f, 30000, false, 1),
				new CarUpgrade(3, 1f, 110000, false, 1),
				new CarUpgrade(4, 1f, 60000, false, 1),
				new CarUpgrade(5, 1f, 80000, false, 1) });
		
		// Costs 1000000, with bonusRate 0.25 and unlockPrice 400, so getUnlockRatio returns 4.0.
		list[1] = new MotoModel(
				drawable.moto_lieyan_name,
				string.moto_name2,
				false,
				drawable.moto_lieyan_flag,
				drawable.moto2_texture,
				"car_skin_" + 1, //不同皮肤名称
				raw.moto2_body, //3d模型
				280f * scale,
				70f,
				0,
				15,
				1000000,
				new float[] { 30000, 60000, 65000 },
				1,
				"car" + 1,
				0.25f,
				400);
		
		sm = list[1];
		sm.loadPreset( 1);//载入最大速率，加速度，操控，刹车，抓地属性
		sm.setSkinId(1);
		sm.setExtraRating(carAssist[1]);

		// This car passes 0 as the back-wheel resource while still giving a back-wheel size and
		// position.
		sm.setWheels(
				raw.moto2_front_wheel, 0.288f,
				new SimpleVector(0, 0.682f, 0.287f),
				0, 0.288f,
				new SimpleVector(0, -0.682f, 0.287f));
 
		 sm.setFrontParts(new CarUpgrade[] { new CarUpgrade(
				1, 7f, 250000, false, 1), new CarUpgrade(2, 8f,
				400000, false, 1), new CarUpgrade(3, 8f, 570000,
				false, 1), new CarUpgrade(4, 9f, 300000, false, 1),
				new CarUpgrade(5, 10f, 360000, false, 1) });

		sm.setRearParts(new CarUpgrade[] { new CarUpgrade(1, -6f,
				70000, false, 1), new CarUpgrade(2, -6f, 110000,
				false, 1), new CarUpgrade(3, -7f, 160000, false, 1),
				new CarUpgrade(4, -7f, 50000, false, 1),
				new CarUpgrade(5, -8f, 60000, false, 1) });

		sm.setBodyParts(new CarUpgrade[] { new CarUpgrade(1, 1f, 30000,
				false, 1), new CarUpgrade(2, 1f, 50000, false, 1),
				new CarUpgrade(3, 1f, 80000, false, 1),
				new CarUpgrade(4, 1f, 90000, false, 1),
				new CarUpgrade(5, 2f, 110000, false, 1) });

		list[2] = new MotoModel(
				drawable.moto_huanying_name,
				string.moto_name3, 
				false,
				drawable.moto_huanying_flag,
				drawable.moto3_texture,
				"car_skin_" + 2,
				raw.moto3_body,
				310f * scale,
				70f,
				0,
				15,
				3080000,
				new float[] { 30000, 60000, 60000 }, 
				1,
				"car" + 2, 0.2f, 600);
		sm = list[2];
		sm.loadPreset(2);//载入最大速率，加速度，操控，刹车，抓地属性
		// The skin id differs from the slot index here and for the remaining cars.
		sm.setSkinId(9);
		sm.setExtraRating(carAssist[2]);

		sm.setWheels(
				raw.moto3_front_wheel, 0.288f,
				new SimpleVector(0, 0.774f, 0.288f),
				raw.moto3_back_wheel, 0.288f,
				new SimpleVector(0, -0.774f, 0.288f));
 
		 sm.setFrontParts(new CarUpgrade[] { new CarUpgrade(
				1, 8f, 450000, false, 1), new CarUpgrade(2, 9f,
				630000, false, 1), new CarUpgrade(3, 9f, 830000,
				false, 1), new CarUpgrade(4, 10f, 450000, false, 1),
				new CarUpgrade(5, 12f, 540000, false, 1) });

		sm.setRearParts(new CarUpgrade[] { new CarUpgrade(1, -4f,
				130000, false, 1), new CarUpgrade(2, -4f, 180000,
				false, 1), new CarUpgrade(3, -4f, 230000, false, 1),
				new CarUpgrade(4, -4f, 140000, false, 1),
				new CarUpgrade(5, -4f, 170000, false, 1) });

		sm.setBodyParts(new CarUpgrade[] { new CarUpgrade(1, 1f, 60000,
				false, 1), new CarUpgrade(2, 1f, 90000, false, 1),
				new CarUpgrade(3, 1f, 120000, false, 1),
				new CarUpgrade(4, 1f, 80000, false, 1),
				new CarUpgrade(5, 2f, 100000, false, 1) });

		list[3] = new MotoModel(
				drawable.moto_zhuifeng_name,
				string.moto_name4, 
				false,
				drawable.moto_zhuifeng_flag,
				drawable.moto4_texture,
				"car_skin_" + 3, 
				raw.moto4_body,
				342f * scale,
				43f,
				0,
				16,
				4180000,
				new float[] { 30000, 60000, 55000 },
				1,
				"car" + 3,
				0.2f, 600);
		sm = list[3];
		sm.loadPreset(3);//载入最大速率，加速度，操控，刹车，抓地属性
		sm.setSkinId(10);
		sm.setExtraRating(carAssist[3]);

		sm.setWheels(
				raw.moto4_front_wheel, 0.288f,
				new SimpleVector(0, 0.953f, 0.255f),
				raw.moto4_back_wheel, 0.288f,
				new SimpleVector(0, -0.713f, 0.324f));
 
		 sm.setFrontParts(new CarUpgrade[] { new CarUpgrade(
				1, 8f, 450000, false, 1), new CarUpgrade(2, 9f,
				630000, false, 1), new CarUpgrade(3, 9f, 830000,
				false, 1), new CarUpgrade(4, 10f, 450000, false, 1),
				new CarUpgrade(5, 12f, 540000, false, 1) });

		sm.setRearParts(new CarUpgrade[] { new CarUpgrade(1, -4f,
				130000, false, 1), new CarUpgrade(2, -4f, 180000,
				false, 1), new CarUpgrade(3, -4f, 230000, false, 1),
				new CarUpgrade(4, -4f, 140000, false, 1),
				new CarUpgrade(5, -4f, 170000, false, 1) });

		sm.setBodyParts(new CarUpgrade[] { new CarUpgrade(1, 1f, 60000,
				false, 1), new CarUpgrade(2, 1f, 90000, false, 1),
				new CarUpgrade(3, 1f, 120000, false, 1),
				new CarUpgrade(4, 1f, 80000, false, 1),
				new CarUpgrade(5, 2f, 100000, false, 1) });

		
		list[4] = new MotoModel(
				drawable.moto_chijin_name,
				string.moto_name5,
				false,
				drawable.moto_chijin_flag,
				drawable.moto5_texture,
				"car_skin_" + 4, 
				raw.moto5_body,
				363f * scale,
				40f,
				0,
				16,
				5880000,
				new float[] { 30000, 60000, 50000 },
				1,
				"car" + 4,
				0.2f, 800);
		sm = list[4];
		sm.loadPreset( 4);//载入最大速率，加速度，操控，刹车，抓地属性
		sm.setSkinId(11);
		sm.setExtraRating(carAssist[4]);

		sm.setWheels(
				raw.moto5_front_wheel, 0.288f,
				new SimpleVector(0, 0.710f, 0.330f),
				raw.moto5_back_wheel, 0.288f,
				new SimpleVector(0, -0.836f, 0.283f));

		 sm.setFrontParts(new CarUpgrade[] { new CarUpgrade(
				1, 8f, 450000, false, 1), new CarUpgrade(2, 9f,
				630000, false, 1), new CarUpgrade(3, 9f, 830000,
				false, 1), new CarUpgrade(4, 10f, 450000, false, 1),
				new CarUpgrade(5, 12f, 540000, false, 1) });

		sm.setRearParts(new CarUpgrade[] { new CarUpgrade(1, -4f,
				130000, false, 1), new CarUpgrade(2, -4f, 180000,
				false, 1), new CarUpgrade(3, -4f, 230000, false, 1),
				new CarUpgrade(4, -4f, 140000, false, 1),
				new CarUpgrade(5, -4f, 170000, false, 1) });

		sm.setBodyParts(new CarUpgrade[] { new CarUpgrade(1, 1f, 60000,
				false, 1), new CarUpgrade(2, 1f, 90000, false, 1),
				new CarUpgrade(3, 1f, 120000, false, 1),
				new CarUpgrade(4, 1f, 80000, false, 1),
				new CarUpgrade(5, 2f, 100000, false, 1) });

		list[5] = new MotoModel(
				drawable.moto_shanhun_name,
				string.moto_name6, 
				false, 
				drawable.moto_shanhun_flag, 
				drawable.moto6_texture, 
				"car_skin_"+5,  
				raw.moto6_body,
				402f* scale,
				39f,
				0,
				17,
				12000000,
				new float[] { 30000, 60000, 48000 },
				1,
				"car" + 5,
				0.15f, 800);
		sm = list[5];
		sm.loadPreset( 5);//载入最大速率，加速度，操控，刹车，抓地属性
		sm.setSkinId(2);
		sm.setExtraRating(carAssist[5]);

		sm.setWheels(
				raw.moto6_front_wheel, 0.288f,
				new SimpleVector(0, 1.020f, 0.335f),
				raw.moto6_back_wheel, 0.288f,
				new SimpleVector(0, -1.142f, 0.335f));

		 sm.setFrontParts(new CarUpgrade[] { new CarUpgrade(
				1, 9f, 490000, false, 1), new CarUpgrade(2, 9f,
				670000, false, 1), new CarUpgrade(3, 9f, 870000,
				false, 1), new CarUpgrade(4, 10f, 500000, false, 1),
				new CarUpgrade(5, 11f, 600000, false, 1) });

		sm.setRearParts(new CarUpgrade[] { new CarUpgrade(1, -3f,
				140000, false, 1), new CarUpgrade(2, -3f, 200000,
				false, 1), new CarUpgrade(3, -3f, 250000, false, 1),
				new CarUpgrade(4, -4f, 150000, false, 1),
				new CarUpgrade(5, -5f, 180000, false, 1) });

		sm.setBodyParts(new CarUpgrade[] { new CarUpgrade(1, 1f, 70000,
				false, 1), new CarUpgrade(2, 1f, 100000, false, 1),
				new CarUpgrade(3, 1f, 120000, false, 1),
				new CarUpgrade(4, 1f, 80000, false, 1),
				new CarUpgrade(5, 2f, 100000, false, 1) });

		return list;
	}
	
	private static void initConfig() {
		boolean specialMode = GameConfig.specialMode;
	}

	public static void setPriceForCar(int carId, int price2) {
		// Same lookup rule as updateLevel: non-positive prices are ignored, and only the first car
		// whose findCarIndex equals carId is changed.
		if (price2>0){
			for (MotoModel car : GameData.getCars()) {
				if (car.findCarIndex() == carId) {
					car.setPrice(price2);
					break;
				}
			}
		}
	} 
	
	/**
	 * While true, setUnlocked(true) skips resetting the test-drive count.
	 */
	public static boolean unlockBypass = false;
	/**
	 * Multiplies every car's front bonus; buildCatalog reads it when it runs, so it must be set
	 * before that call.
	 */
	public static float scale = 1f;
}
