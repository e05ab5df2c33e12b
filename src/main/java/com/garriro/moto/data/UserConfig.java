/*
 * Keeps the player's profile and progress settings in the "UserConfig" preferences behind one
 * lazily created instance. getInstance reads every key into a field once and writes an install
 * time on the first run; getters then return fields without touching storage, and each setter
 * updates its field and commits its one key at once. The string-typed values (diamondNum, gold,
 * chest, rocket, safe, speed, bestScore, keyHtmlScore, testDriveCarNum, mGameVer) default to
 * Crypto.desEncrypt output for "0", while indexes, counts, times and flags use plain preference
 * types.
 */
package com.garriro.moto.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.garriro.moto.base.Crypto;
import com.garriro.moto.base.StringUtils;
import com.garriro.moto.util.DateUtil;

@SuppressLint("NewApi")
public class UserConfig 
{	
	private static UserConfig instance;	
	
	private Context context;
	private SharedPreferences prefs;
	/**
	 * One Editor is shared by every setter; each commit applies the keys put since the previous
	 * commit, which here is the single key the calling setter put.
	 */
	private SharedPreferences.Editor editor;
	
	private String userId;//玩家id
	private String sessionKey;//玩家session
	/**
	 * These values are strings, not numbers: they hold whatever text was last stored, and the
	 * setters do no arithmetic on them.
	 */
	private String diamondNum;//钻石数量
	private String gold;
	private String chest;//宝箱个数
	private String rocket;//火箭个数
	private String safe;//护盾个数
	private String speed;//加速个数
	private String bestScore;//最高分数
	private String keyHtmlScore;
	private String userName;//玩家昵称
	
	/**
	 * Stays 0 until setLastPlayTime stores a value.
	 */
	private long lastPlayTime;//上次游戏的时间
	/**
	 * Holds DateUtil.getCurrentDateTimeNoSeconds text written on the first load; no method here
	 * changes it afterwards.
	 */
	private String installTime;//安装时间
	/**
	 * Semicolon-terminated entries built by addSignData; getSignData returns a copy with each "#"
	 * turned into ";".
	 */
	private String signData;
	
	/**
	 * These indexes default to 0 and are not range-checked anywhere in this class.
	 */
	private int curCarIndex;//当前车在list中的index
	private int curRoadIndex;//当前地图在list中的index
	private int curSpeedRaceIndex;//当前跑车比赛在list中的index
	private boolean isFirst;//安装后是否第一次游戏
	private boolean isFirstCharge;//是否第一次充值
	private long prizeTime;
	
	private boolean isShowTech;//显示新手引导
	private boolean isFirstPlay;
	
	private boolean rocketAniShow;//是否显示导弹动画
	
	private int playCnt; //游戏次数记录
	
	private int testDriveFailCount;// count of test-drive failures
	private int testDriveCarIndex;
	private String testDriveCarNum;
	
	private String mGameVer;//判断游戏版本
	
	private long goldTimeLast;//上次获得金币的时间
	private int bestGoldNum;//最高金币数统计
	
	private boolean newmanGift;//是否购买了新手礼包
	
	private boolean tyrantGift;//是否购买了土豪礼包
	
	/**
	 * The first caller's context opens the preferences and is retained; later calls ignore their
	 * argument. Fields are loaded only inside this first call, so later writes to "UserConfig"
	 * made outside this class are not reflected.
	 */
	public static UserConfig getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new UserConfig();
			
			instance.context = context;
			instance.prefs = instance.context.getSharedPreferences("UserConfig", Context.MODE_PRIVATE);
			instance.editor = instance.prefs.edit();
			
			instance.userId = instance.prefs.getString("UserId", "");
			instance.sessionKey = instance.prefs.getString("SessionKey", "");
			// The default is built by Crypto.desEncrypt on the text "0"; Java evaluates this
			// argument before getString runs, so the call happens on the first load even when a
			// value is already stored.
			instance.diamondNum = instance.prefs.getString("DiamondNum", Crypto.desEncrypt("U2FsdGVkX1/xOgAzAQsPzefoxQuer1r4dj+j6WoQhyzIuhaiz0gm7eb6rp83cBJI", ""+0));
			instance.gold = instance.prefs.getString("Gold", Crypto.desEncrypt("U2FsdGVkX1/xOgAzAQsPzefoxQuer1r4dj+j6WoQhyzIuhaiz0gm7eb6rp83cBJI", ""+0));
			instance.chest = instance.prefs.getString("Chest", Crypto.desEncrypt("U2FsdGVkX1/xOgAzAQsPzefoxQuer1r4dj+j6WoQhyzIuhaiz0gm7eb6rp83cBJI", ""+0));
			instance.rocket = instance.prefs.getString("Rocket", Crypto.desEncrypt("U2FsdGVkX1/xOgAzAQsPzefoxQuer1r4dj+j6WoQhyzIuhaiz0gm7eb6rp83cBJI", ""+0));
			instance.safe = instance.prefs.getString("Safe", Crypto.desEncrypt("U2FsdGVkX1/xOgAzAQsPzefoxQuer1r4dj+j6WoQhyzIuhaiz0gm7eb6rp83cBJI", ""+0));
			instance.speed = instance.prefs.getString("Speed", Crypto.desEncrypt("U2FsdGVkX1/xOgAzAQsPzefoxQuer1r4dj+j6WoQhyzIuhaiz0gm7eb6rp83cBJI",""+0));
			instance.bestScore = instance.prefs.getString("bestScore", Crypto.desEncrypt("U2FsdGVkX1/xOgAzAQsPzefoxQuer1r4dj+j6WoQhyzIuhaiz0gm7eb6rp83cBJI",""+0));
			instance.keyHtmlScore = instance.prefs.getString("keyhtmlscore",Crypto.desEncrypt("U2FsdGVkX1/xOgAzAQsPzefoxQuer1r4dj+j6WoQhyzIuhaiz0gm7eb6rp83cBJI",""+0));
			instance.userName = instance.prefs.getString("UserName", "");
			instance.lastPlayTime = instance.prefs.getLong("LastPlayTime", 0);
			instance.installTime = instance.prefs.getString("InstallTime", "");
			// On the first run no install time is stored: the current date-time without seconds is
			// committed and read back, so the field equals the saved value, and later loads keep
			// that first value.
			if (StringUtils.isEmpty(instance.installTime)) 
			{
				instance.editor.putString("InstallTime", DateUtil.getCurrentDateTimeNoSeconds());
				instance.editor.commit();
				instance.installTime = instance.prefs.getString("InstallTime", "");
			}
			instance.signData = instance.prefs.getString("SignData", "");
			instance.curCarIndex = instance.prefs.getInt("CurCarIndex", 0);
			instance.curRoadIndex = instance.prefs.getInt("CurRoadIndex", 0);
			instance.curSpeedRaceIndex = instance.prefs.getInt("CurSpeedRaceIndex", 0);
			// Missing keys load as true for isFirst, isFirstCharge, isShowTech, isFirstPlay and
			// rocketAniShow, and as false for the two gift flags below.
			instance.isFirst = instance.prefs.getBoolean("IsFirst", true);
			instance.isFirstCharge = instance.prefs.getBoolean("IsFirstCharge", true);
			instance.prizeTime = instance.prefs.getLong("PrizeTime", 0);
			instance.isShowTech = instance.prefs.getBoolean("isShowTech", true);
			instance.isFirstPlay = instance.prefs.getBoolean("isfirstplay", true);
			instance.rocketAniShow = instance.prefs.getBoolean("rocketAniShow", true);
			instance.goldTimeLast = instance.prefs.getLong("goldTimeLast", 0);
			instance.bestGoldNum = instance.prefs.getInt("bestGoldNum", 0);
			instance.playCnt = instance.prefs.getInt("playCnt", 0);
			instance.testDriveFailCount = instance.prefs.getInt("testDriveFailCnt", 0);
			// The default 0 is also a valid index, so an unset value cannot be told apart from
			// index 0.
			instance.testDriveCarIndex = instance.prefs.getInt("testDriveCarIdx", 0);
			instance.testDriveCarNum = instance.prefs.getString("testDriveCarNum", Crypto.desEncrypt("U2FsdGVkX1/xOgAzAQsPzefoxQuer1r4dj+j6WoQhyzIuhaiz0gm7eb6rp83cBJI",""+0));
			instance.mGameVer = instance.prefs.getString("mGameVer",Crypto.desEncrypt("U2FsdGVkX1/xOgAzAQsPzefoxQuer1r4dj+j6WoQhyzIuhaiz0gm7eb6rp83cBJI",""+0));
			instance.curSpeedRaceIndex = instance.prefs.getInt("CurSpeedRaceIndex", 0);
			instance.newmanGift = instance.prefs.getBoolean("newmanGift", false);
			instance.tyrantGift = instance.prefs.getBoolean("tyrantGift", false);
		}
		
		return instance;
	}

	public int  getTestDriveCarIndex() {
		return testDriveCarIndex;
	}

	public String getTestDriveCarNum() {
		return testDriveCarNum;
	}

	public String getMGameVer() {
		return mGameVer;
	}

	public String getKeyHtmlScore() {
		return keyHtmlScore;
	}

	/**
	 * No bounds check is done, so any index passed in is persisted as is.
	 */
	public void setCurCarIndex(int curCarIndex)
	{
		this.curCarIndex = curCarIndex;
		this.editor.putInt("CurCarIndex", this.curCarIndex);
		this.editor.commit();
	}
	
	public void setLastPlayTime(long lastPlayTime)
	{
		this.lastPlayTime = lastPlayTime;
		this.editor.putLong("LastPlayTime", this.lastPlayTime);
		this.editor.commit();
	}
	
	public void setKeyHtmlScore(String keyhtmlscore)
	{
		this.keyHtmlScore = keyhtmlscore;
		this.editor.putString("keyhtmlscore", this.keyHtmlScore);
		this.editor.commit();
	}
	public void setNewmanGift(boolean is) {
		newmanGift = is;
		this.editor.putBoolean("newmanGift", is);
		this.editor.commit();
	}
	
	public void setCurRoadIndex(int curRoadIndex)
	{
		this.curRoadIndex = curRoadIndex;
		this.editor.putInt("CurRoadIndex", this.curRoadIndex);
		this.editor.commit();
	}
	
	public void setGoldTimeLast(long goldTimeLast) {
		this.goldTimeLast = goldTimeLast;
		this.editor.putLong("goldTimeLast", this.goldTimeLast);
		this.editor.commit();
	}
	
	/**
	 * Preferences receive StringUtils.encode(userId), whereas the field, and so getUserId during
	 * this run, keep the argument as given.
	 */
	public void setUserId(String userId)
	{
		this.userId = userId;
		this.editor.putString("UserId", StringUtils.encode(userId));
		this.editor.commit();
	}
	
	public void setTyrantGift(boolean is) {
		tyrantGift = is;
		this.editor.putBoolean("tyrantGift", is);
		this.editor.commit();
	}
	
	public boolean isNewmanGift() {
		return newmanGift;
	}
	
	/**
	 * Stores any value passed; keeping the maximum is up to the caller.
	 */
	public void setBestGoldNum(int num) {
		this.bestGoldNum = num;
		this.editor.putInt("bestGoldNum", bestGoldNum);
		this.editor.commit();
	}
	
	/**
	 * The string is persisted exactly as passed, with no Crypto call or number check; setGold,
	 * setRocket, setSafe, setSpeed, setChest and setBestScore behave the same way.
	 */
	public void setDiamondNum(String diamondNum)
	{
		this.diamondNum = diamondNum;
		this.editor.putString("DiamondNum", this.diamondNum);
		this.editor.commit();
	}
	
	public void setFirst(boolean b)
	{
		this.isFirst = b;
		this.editor.putBoolean("IsFirst", b);
		this.editor.commit();
	}
	public boolean isTyrantGift() {
		return tyrantGift;
	}
	
	public String getUserId()
	{
		return this.userId;
	}
	/**
	 * Overwrites the count; any increment is done by the caller.
	 */
	public void setPlayCnt(int playCnt) {
		this.playCnt = playCnt;
		this.editor.putInt("playCnt", playCnt);
		this.editor.commit();
	}
	public void setGold(String gold)
	{
		this.gold = gold;
		this.editor.putString("Gold", this.gold);
		this.editor.commit();
	}

	public void setFirstCharge(boolean b)
	{
		this.isFirstCharge = b;
		this.editor.putBoolean("IsFirstCharge", b);
		this.editor.commit();
	}
	public String getSessionKey() {
		return sessionKey;
	}
	public void setTestDriveFailCount(int count) {
		this.testDriveFailCount = count;
		this.editor.putInt("testDriveFailCnt", this.testDriveFailCount);
		this.editor.commit();
	}
	
	public void setRocket(String rocket)
	{
		this.rocket = rocket;
		this.editor.putString("Rocket", this.rocket);
		this.editor.commit();
	}
	
	public void setShowTech(boolean b)
	{
		this.isShowTech = b;
		this.editor.putBoolean("isShowTech", this.isShowTech);
		this.editor.commit();;
	}
	
	public String getDiamondNum() {
		return diamondNum;
	}
	public void setTestDriveCarIndex(int index) {
		this.testDriveCarIndex = index;
		this.editor.putInt("testDriveCarIdx", this.testDriveCarIndex);
		this.editor.commit();
	}
	
	public void setSafe(String safe)
	{
		this.safe = safe;
		this.editor.putString("Safe", this.safe);
		this.editor.commit();
	}
	public void setRocketAniShow(boolean b)
	{
		this.rocketAniShow = b;
		this.editor.putBoolean("rocketAniShow", b);
		this.editor.commit();
	}
	public String getGold() {
		return gold;
	}
	public void setSpeed(String speed)
	{
		this.speed = speed;
		this.editor.putString("Speed", this.speed);
		this.editor.commit();
	}
	
	public void setFirstPlay(boolean b)
	{
		this.isFirstPlay = b;
		this.editor.putBoolean("isfirstplay", this.isFirstPlay);
		this.editor.commit();;
	}
	
	public String getRocket() {
		return rocket;
	}
	
	public void setChest(String chest)
	{
		this.chest = chest;
		this.editor.putString("Chest", this.chest);
		this.editor.commit();
	}
	

	public String getSafe() {
		return safe;
	}

	public void setUserName(String user)
	{		
		this.userName = user;
		this.editor.putString("UserName", this.userName);
		this.editor.commit();
	}
	
	public String getSpeed() {
		return speed;
	}

	/**
	 * The duplicate test is a substring search over the whole string, so data contained anywhere
	 * in it is not added: with signData "ab;", adding "b" or "ab" changes nothing, while "c" gives
	 * "ab;c;". An empty string is always found at index 0 and never added, and nothing is
	 * committed when an entry is skipped.
	 */
	public void addSignData(String data)
	{
		if (this.signData.indexOf(data) == -1)
		{
			this.signData = this.signData + data  + ";";
			this.editor.putString("SignData", this.signData);
			this.editor.commit();			
		}
	}
	
	public String getChest() {
		return chest;
	}
	public void setBestScore(String bestScore) {
		this.bestScore = bestScore;
		this.editor.putString("bestScore", this.bestScore);
		this.editor.commit();
	}
	public String getUserName() {
		return userName;
	}
	
	public void setTestDriveCarNum(String carNum) {
		this.testDriveCarNum = carNum;
		this.editor.putString("testDriveCarNum", this.testDriveCarNum);
		this.editor.commit();
	}

	public String getSignData() {
		// replaceAll treats "#" as a regular expression in which it has no special meaning, so
		// every "#" becomes ";"; the stored field itself is left unchanged.
		return signData.replaceAll("#", ";");
	}
	
	public void setMGameVer(String ver) {
		this.mGameVer = ver;
		this.editor.putString("mGameVer", this.mGameVer);
		this.editor.commit();
	}
	public long getLastPlayTime() {
		return lastPlayTime;
	}
	
	public int getCurCarIndex() {
		return curCarIndex;
	}

	public int getCurRoadIndex() {
		return curRoadIndex;
	}

	public boolean isFirst() {
		return isFirst;
	}

	public String getInstallTime() {
		return installTime;
	}

	public boolean isFirstCharge() {
		return isFirstCharge;
	}
	public String getBestScore() {
		return bestScore;
	}
	public boolean isShowTech()
	{
		return this.isShowTech;
	}
	public boolean isRocketAniShow() {
		return this.rocketAniShow;
	}
	
	public long getGoldTimeLast() {
		return goldTimeLast;
	}
	
	public int getBestGoldNum() {
		return bestGoldNum;
	}
	public int getPlayCnt() {
		return playCnt;
	}
	public int getTestDriveFailCount() {
		return this.testDriveFailCount;
	}
	
}
