/*
 * Holds the game's global state in static fields: player identity, currency balances, the chosen
 * car and road, settings, and per-round modifiers. Balances such as coins, gems, fuel, tokens,
 * credits, level points, distance, best score and tickets are kept as strings encrypted with
 * DES_KEY; each read decrypts and parses them, and each write re-encrypts the new number. initData
 * must run first, because it sets appContext, loads values from UserConfig and GameConfig, and
 * builds the stage and car lists that the save methods and road getters depend on. saveProgress
 * writes only identity and balances back to UserConfig, while saveData writes everything and also
 * asks the other stores to save. Road getters read stages[curRoadIdx], and car getters read cars
 * or carList, and some of them clamp an out-of-range index.
 */
package com.garriro.moto.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import cn.cmgame.billing.api.GameInterface;

import com.garriro.moto.GameApplication;
import com.garriro.moto.activity.NextActivity;
import com.garriro.moto.model.Stage;
import com.garriro.moto.model.RacerCar;
import com.garriro.moto.model.ShopConfig;
import com.garriro.moto.model.PlayerStats;
import com.garriro.moto.model.Purchase;
import com.garriro.moto.track.PathSegment;
import com.garriro.moto.model.SpecialAttr;
import com.garriro.moto.model.PlayDataManager;
import com.garriro.moto.base.StringUtils;
import com.garriro.moto.base.Crypto;
import com.garriro.moto.base.Logger2;
import com.garriro.moto.base.SdkHelper;
import com.garriro.moto.config.MotoModel;
import com.garriro.moto.config.KeyKind;
import com.garriro.moto.config.CarModelTable;
import com.garriro.moto.config.DefaultPrices;
import com.garriro.moto.track.DifficultyConfig;
import com.garriro.moto.track.PhysicsState;
import com.garriro.moto.track.ObsRingNode;
import com.garriro.moto.dialog.BuyDialogManager;
import com.garriro.moto.dialog.MessageDialog;
import com.garriro.moto.game.GoldActivity;
import com.garriro.moto.game.MainActivity;
import com.hzlh.blmthd.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * The lint suppression covers String.format in formatCoins, which groups digits using the device's
 * default locale.
 */
@SuppressLint("DefaultLocale")
public class GameData {
	private static Logger2 logger = Logger2.getLogger(GameData.class);
	
	// Key used to encrypt the stored currency values
	private static final String DES_KEY = "U2FqsOIgY4/bEeZsVGkNgoxibFbwi4l9mo+i3YbKuoyTntjqd8io4no2zs76aRHU";
	
	/**
	 * Stored through setUserId; getPlayerNameOrDefault can fill it with a random number string
	 * when it is empty.
	 */
	private static String playerName;
	public static String userName;
	/**
	 * This field and the other balance strings below hold Crypto.desEncrypt output rather than
	 * digits, so read them through the getters, which decrypt and fall back to "0" through
	 * defaultIfEmpty.
	 */
	private static String levelPoints;
	private static String coins;
	private static String gems;
	private static String fuel;
	private static String tokens;
	private static String credits;
	private static String distance;
	private static String savedScore;		//最高分
	/**
	 * Loaded and stored exactly as UserConfig gives it; nothing here decrypts it.
	 */
	private static String keyHtmlScore;
	/**
	 * Encrypted by setSavedIdx, and neither initData nor saveData touches it.
	 */
	private static String savedIdx;
	public static String playerId;
	/**
	 * The application context, not an activity, so holding it in a static field does not pin a
	 * screen; the save paths pass it to UserConfig, GameConfig and the stores.
	 */
	private static Context   appContext  = null;
	public static boolean firstCharge;
	public static boolean rocketAniShow;
	/**
	 * Time in milliseconds from Date.getTime of the last gold-mode start; startGameScreen compares
	 * it with the current time, and saveData persists it.
	 */
	public static long goldTimeLast;
	public static int bestGoldNum;
	public static int playCnt;
	/**
	 * initData resets it to -1 on every load.
	 */
	public static int pendingIndex = -1;
	public static boolean unlockPending = false;
	public static boolean carChanged;
	public static boolean alipaySelected;
	public static boolean hasStageGoal;
	public static boolean startPending;
	public static int goldRoadLength;
	public static boolean roadFinished;
	public static int roadVariant;
	private static boolean inGame;
	private static int roundCoins;
	
	/**
	 * Encrypted like the balances; decoded by getSavedTicket and replaced by setTicketCount.
	 */
	private static String ticketCount;
	private static String gameVer;
	private static String helpTel;
	private static String companyName;
	private static String appName;
	/**
	 * Built lazily by getPlayerInfo when null and written back by saveData.
	 */
	private static ShopConfig userInfo;
	public static boolean adsReady = false;
	/**
	 * -1 makes getSelectedCar return null; any other value is used directly as a carList index.
	 */
	private static int        selectedIdx           = 0;
	public static int gameView;
	public static int contModel;
	public static int screenQuality;
	public static int gameFps;
	public static boolean vibrFeed;
	
	/**
	 * Created lazily by enqueueIndex with room for GameConfig.maxLevel * 5 entries;
	 * ArrayBlockingQueue.add throws IllegalStateException once it is full.
	 */
	public static Queue<Integer> pendingIndexes;
	public static PathSegment[] roadTextures;
	public static ObsRingNode[] roadObstacles;
	
	/**
	 * Its first entry is the road index that setTournamentMode switches to.
	 */
	private static final int[] deadlines = {4};
	
	
	/**
	 * Read by hasPermanentMagnet and set true by applyCarSpecialAttrs for the gold-magnet
	 * attribute.
	 */
	private static boolean paused = false;
	/**
	 * Kept as 1.0 plus the accepted rate, so setCoinRate limits it to 1.0 through 1.5.
	 */
	private static float coinRate = 1.0f;
	/**
	 * Kept as 1.0 plus the accepted rate, so setScoreRate limits it to 1.0 through 3.0.
	 */
	private static float scoreRate = 1.0f;
	private static boolean boostActive  = false;
	/**
	 * setMinScore only accepts values from GameConfig.countdownStep through 10000, so it stays in
	 * that range.
	 */
	private static int minScore   = GameConfig.countdownStep;
	
	private static int  curRoadIdx;
	private static int  curCarIdx;
	/**
	 * Indexed by selectedIdx, which is a separate index from curCarIdx for cars.
	 */
	private static RacerCar[] carList;
	/**
	 * Makes initMusic act only on its first call.
	 */
	private static boolean firstRun = true;
	private static boolean showAds = true;
	private static boolean soundEnabled;
	private static boolean musicFlag;
	/**
	 * Set by initData; saveData calls save on it, so saveData needs initData to have run first.
	 */
	private static MonthCardData saveManager;
	/**
	 * Set by initData; saveData calls saveRacers on it.
	 */
	private static SpeedRaceStore         statsHolder;
	public static Stage[] stages;
	private static GameMode gameMode = GameMode.Normal;
	/**
	 * The road to go back to when setTournamentMode(false) runs.
	 */
	private static int savedRoad;
	public static boolean first;
	public static boolean showTech;
	
	/**
	 * Public and replaceable; getRewardTiers fills it with the defaults only while it is null.
	 */
	public static com.garriro.moto.model.GoldProduct[]  goldProducts;
	public static boolean startedFlag = false;
	public static boolean sfxEnabled = false;
	public static int carUnlockExp;
	public static MotoModel[] cars;
	public static boolean logEnabled = false;
	public static boolean newmanGift;
	public static boolean tyrantGift;
	public static boolean firstPlay;
	public static long lastPlayTime;				
	
	public static int testDriveCarIndex;
	public static int testDriveFailCount;
	public static int upgradeCarTipTimes;
	
	// Track item layout, five values per row
	private static final float[][] roadItemLayout = {{9.0F, 3.0F, 2.0F, 4.6F, 1.0F}, {3.0F, 3.0F, 2.0F, 4.6F, 1.0F},
			{3.0F, 3.0F, 10.0F, 4.6F, 1.0F}, {3.0F, 3.0F, 18.0F, 4.6F, 1.0F}, {0.0F, 5.0F, 2.0F, 0.0F, 1.0F},
			{0.0F, 5.0F, 10.0F, 0.0F, 1.0F}, {0.0F, 5.0F, 18.0F, 0.0F, 1.0F}, {0.0F, 6.0F, 6.0F, 0.0F, 1.0F},
			{0.0F, 6.0F, 14.0F, 0.0F, 1.0F}, {0.0F, 12.0F, 2.0F, -4.6F, 1.0F}, {0.0F, 12.0F, 10.0F, -4.6F, 1.0F},
			{0.0F, 12.0F, 18.0F, -4.6F, 1.0F}, {0.0F, 13.0F, 6.0F, -4.6F, 1.0F}, {0.0F, 13.0F, 14.0F, -4.6F, 1.0F},
			{9.0F, 13.0F, 2.0F, 4.6F, 1.0F}, {3.0F, 13.0F, 2.0F, 4.6F, 1.0F}, {3.0F, 13.0F, 10.0F, 4.6F, 1.0F},
			{3.0F, 13.0F, 18.0F, 4.6F, 1.0F}, {2.0F, 14.0F, 2.0F, 0.0F, 1.0F}, {0.0F, 15.0F, 2.0F, 0.0F, 1.0F},
			{0.0F, 15.0F, 10.0F, 0.0F, 1.0F}, {0.0F, 15.0F, 18.0F, 0.0F, 1.0F}, {0.0F, 16.0F, 6.0F, 0.0F, 1.0F},
			{0.0F, 16.0F, 14.0F, 0.0F, 1.0F}, {0.0F, 18.0F, 2.0F, 4.6F, 1.0F}, {0.0F, 18.0F, 10.0F, 4.6F, 1.0F},
			{0.0F, 18.0F, 18.0F, 4.6F, 1.0F}, {0.0F, 19.0F, 6.0F, 4.6F, 1.0F}, {0.0F, 19.0F, 14.0F, 4.6F, 1.0F},
			{0.0F, 22.0F, 2.0F, -4.6F, 1.0F}, {0.0F, 22.0F, 10.0F, -4.6F, 1.0F}, {0.0F, 22.0F, 18.0F, -4.6F, 1.0F},
			{0.0F, 23.0F, 6.0F, -4.6F, 1.0F}, {0.0F, 23.0F, 14.0F, -4.6F, 1.0F}, {2.0F, 25.0F, 2.0F, -4.6F, 1.0F},
			{0.0F, 26.0F, 2.0F, 4.6F, 1.0F}, {0.0F, 26.0F, 10.0F, 4.6F, 1.0F}, {0.0F, 26.0F, 18.0F, 4.6F, 1.0F},
			{0.0F, 27.0F, 6.0F, 4.6F, 1.0F}, {0.0F, 27.0F, 14.0F, 4.6F, 1.0F}, {9.0F, 31.0F, 2.0F, 0.0F, 1.0F},
			{3.0F, 31.0F, 2.0F, 0.0F, 1.0F}, {3.0F, 31.0F, 10.0F, 0.0F, 1.0F}, {3.0F, 31.0F, 18.0F, 0.0F, 1.0F},
			{0.0F, 35.0F, 2.0F, -4.6F, 1.0F}, {0.0F, 35.0F, 10.0F, -4.6F, 1.0F}, {0.0F, 35.0F, 18.0F, -4.6F, 1.0F},
			{0.0F, 36.0F, 6.0F, -4.6F, 1.0F}, {0.0F, 36.0F, 14.0F, -4.6F, 1.0F}, {0.0F, 41.0F, 2.0F, 0.0F, 1.0F},
			{0.0F, 41.0F, 10.0F, 0.0F, 1.0F}, {0.0F, 41.0F, 18.0F, 0.0F, 1.0F}, {0.0F, 42.0F, 6.0F, 0.0F, 1.0F},
			{0.0F, 42.0F, 14.0F, 0.0F, 1.0F}, {0.0F, 46.0F, 2.0F, -4.6F, 1.0F}, {0.0F, 46.0F, 10.0F, -4.6F, 1.0F},
			{0.0F, 46.0F, 18.0F, -4.6F, 1.0F}, {0.0F, 47.0F, 6.0F, -4.6F, 1.0F}, {0.0F, 47.0F, 14.0F, -4.6F, 1.0F},
			{2.0F, 51.0F, 2.0F, 4.6F, 1.0F}, {9.0F, 57.0F, 2.0F, 0.0F, 1.0F}, {3.0F, 57.0F, 2.0F, 0.0F, 1.0F},
			{3.0F, 57.0F, 10.0F, 0.0F, 1.0F}, {3.0F, 57.0F, 18.0F, 0.0F, 1.0F}, {0.0F, 60.0F, 2.0F, -4.6F, 1.0F},
			{0.0F, 60.0F, 10.0F, -4.6F, 1.0F}, {0.0F, 60.0F, 18.0F, -4.6F, 1.0F}, {0.0F, 61.0F, 6.0F, -4.6F, 1.0F},
			{0.0F, 61.0F, 14.0F, -4.6F, 1.0F}, {0.0F, 62.0F, 2.0F, 0.0F, 1.0F}, {0.0F, 62.0F, 10.0F, 0.0F, 1.0F},
			{0.0F, 62.0F, 18.0F, 0.0F, 1.0F}, {0.0F, 63.0F, 6.0F, 0.0F, 1.0F}, {0.0F, 63.0F, 14.0F, 0.0F, 1.0F},
			{2.0F, 64.0F, 2.0F, 0.0F, 1.0F}, {0.0F, 68.0F, 2.0F, 4.6F, 1.0F}, {0.0F, 68.0F, 10.0F, 4.6F, 1.0F},
			{0.0F, 68.0F, 18.0F, 4.6F, 1.0F}, {0.0F, 69.0F, 6.0F, 4.6F, 1.0F}, {0.0F, 69.0F, 14.0F, 4.6F, 1.0F},
			{0.0F, 74.0F, 2.0F, 0.0F, 1.0F}, {0.0F, 74.0F, 10.0F, 0.0F, 1.0F}, {0.0F, 74.0F, 18.0F, 0.0F, 1.0F},
			{0.0F, 75.0F, 6.0F, 0.0F, 1.0F}, {0.0F, 75.0F, 14.0F, 0.0F, 1.0F}, {9.0F, 77.0F, 2.0F, 4.6F, 1.0F},
			{3.0F, 77.0F, 2.0F, 4.6F, 1.0F}, {3.0F, 77.0F, 10.0F, 4.6F, 1.0F}, {3.0F, 77.0F, 18.0F, 4.6F, 1.0F},
			{1.0F, 78.0F, 2.0F, 0.0F, 1.0F}, {0.0F, 82.0F, 2.0F, 0.0F, 1.0F}, {0.0F, 82.0F, 10.0F, 0.0F, 1.0F},
			{0.0F, 82.0F, 18.0F, 0.0F, 1.0F}, {0.0F, 83.0F, 6.0F, 0.0F, 1.0F}, {0.0F, 83.0F, 14.0F, 0.0F, 1.0F},
			{0.0F, 84.0F, 2.0F, 4.6F, 1.0F}, {0.0F, 84.0F, 10.0F, 4.6F, 1.0F}, {0.0F, 84.0F, 18.0F, 4.6F, 1.0F},
			{0.0F, 85.0F, 6.0F, 4.6F, 1.0F}, {0.0F, 85.0F, 14.0F, 4.6F, 1.0F}, {0.0F, 86.0F, 2.0F, -4.6F, 1.0F},
			{0.0F, 86.0F, 10.0F, -4.6F, 1.0F}, {0.0F, 86.0F, 18.0F, -4.6F, 1.0F}, {0.0F, 87.0F, 6.0F, -4.6F, 1.0F},
			{0.0F, 87.0F, 14.0F, -4.6F, 1.0F}, {0.0F, 90.0F, 2.0F, 0.0F, 1.0F}, {0.0F, 90.0F, 10.0F, 0.0F, 1.0F},
			{0.0F, 90.0F, 18.0F, 0.0F, 1.0F}, {0.0F, 90.0F, 6.0F, 0.0F, 1.0F}, {0.0F, 90.0F, 14.0F, 0.0F, 1.0F},
			{2.0F, 94.0F, 2.0F, -4.6F, 1.0F}, {9.0F, 99.0F, 2.0F, -4.6F, 1.0F}, {3.0F, 99.0F, 2.0F, -4.6F, 1.0F},
			{3.0F, 99.0F, 10.0F, -4.6F, 1.0F}, {3.0F, 99.0F, 18.0F, -4.6F, 1.0F}, {0.0F, 106.0F, 2.0F, -4.6F, 1.0F},
			{0.0F, 106.0F, 10.0F, -4.6F, 1.0F}, {0.0F, 106.0F, 18.0F, -4.6F, 1.0F}, {0.0F, 107.0F, 6.0F, -4.6F, 1.0F},
			{0.0F, 107.0F, 14.0F, -4.6F, 1.0F}, {9.0F, 113.0F, 2.0F, 0.0F, 1.0F}, {3.0F, 113.0F, 2.0F, 0.0F, 1.0F},
			{3.0F, 113.0F, 10.0F, 0.0F, 1.0F}, {3.0F, 113.0F, 18.0F, 0.0F, 1.0F}, {0.0F, 133.0F, 2.0F, -4.6F, 1.0F},
			{0.0F, 133.0F, 10.0F, -4.6F, 1.0F}, {0.0F, 133.0F, 18.0F, -4.6F, 1.0F}, {0.0F, 134.0F, 6.0F, -4.6F, 1.0F},
			{0.0F, 134.0F, 14.0F, -4.6F, 1.0F}, {9.0F, 142.0F, 2.0F, 0.0F, 1.0F}, {3.0F, 142.0F, 2.0F, 0.0F, 1.0F},
			{3.0F, 142.0F, 10.0F, 0.0F, 1.0F}, {3.0F, 142.0F, 18.0F, 0.0F, 1.0F}, {0.0F, 144.0F, 2.0F, -4.6F, 1.0F},
			{0.0F, 144.0F, 10.0F, -4.6F, 1.0F}, {0.0F, 144.0F, 18.0F, -4.6F, 1.0F}, {0.0F, 145.0F, 6.0F, -4.6F, 1.0F},
			{0.0F, 145.0F, 14.0F, -4.6F, 1.0F}, {0.0F, 146.0F, 2.0F, 0.0F, 1.0F}, {0.0F, 146.0F, 10.0F, 0.0F, 1.0F},
			{0.0F, 146.0F, 18.0F, 0.0F, 1.0F}, {0.0F, 147.0F, 6.0F, 0.0F, 1.0F}, {0.0F, 147.0F, 14.0F, 0.0F, 1.0F},
			{0.0F, 148.0F, 2.0F, 4.6F, 1.0F}, {0.0F, 148.0F, 10.0F, 4.6F, 1.0F}, {0.0F, 148.0F, 18.0F, 4.6F, 1.0F},
			{0.0F, 149.0F, 6.0F, 4.6F, 1.0F}, {0.0F, 149.0F, 14.0F, 4.6F, 1.0F}, {9.0F, 157.0F, 2.0F, 0.0F, 1.0F},
			{3.0F, 157.0F, 2.0F, 0.0F, 1.0F}, {3.0F, 157.0F, 10.0F, 0.0F, 1.0F}, {3.0F, 157.0F, 18.0F, 0.0F, 1.0F},
			{0.0F, 159.0F, 2.0F, 0.0F, 1.0F}, {0.0F, 159.0F, 10.0F, 0.0F, 1.0F}, {0.0F, 160.0F, 18.0F, 0.0F, 1.0F},
			{0.0F, 160.0F, 6.0F, 0.0F, 1.0F}, {0.0F, 160.0F, 14.0F, 0.0F, 1.0F}, {9.0F, 161.0F, 2.0F, 0.0F, 1.0F},
			{3.0F, 161.0F, 2.0F, 0.0F, 1.0F}, {3.0F, 161.0F, 10.0F, 0.0F, 1.0F}, {3.0F, 161.0F, 18.0F, 0.0F, 1.0F},
			{0.0F, 165.0F, 2.0F, -4.6F, 1.0F}, {0.0F, 165.0F, 10.0F, -4.6F, 1.0F}, {0.0F, 165.0F, 18.0F, -4.6F, 1.0F},
			{0.0F, 166.0F, 6.0F, -4.6F, 1.0F}, {0.0F, 166.0F, 14.0F, -4.6F, 1.0F}, {9.0F, 167.0F, 2.0F, 0.0F, 1.0F},
			{3.0F, 167.0F, 2.0F, 0.0F, 1.0F}, {3.0F, 167.0F, 10.0F, 0.0F, 1.0F}, {3.0F, 167.0F, 18.0F, 0.0F, 1.0F},
			{0.0F, 171.0F, 2.0F, -4.6F, 1.0F}, {0.0F, 171.0F, 10.0F, -4.6F, 1.0F}, {0.0F, 171.0F, 18.0F, -4.6F, 1.0F},
			{0.0F, 172.0F, 6.0F, -4.6F, 1.0F}, {0.0F, 172.0F, 14.0F, -4.6F, 1.0F}, {0.0F, 176.0F, 2.0F, 0.0F, 1.0F},
			{0.0F, 176.0F, 10.0F, 0.0F, 1.0F}, {0.0F, 177.0F, 2.0F, 4.6F, 1.0F}, {0.0F, 177.0F, 10.0F, 4.6F, 1.0F},
			{0.0F, 178.0F, 2.0F, 0.0F, 1.0F}, {0.0F, 178.0F, 10.0F, 0.0F, 1.0F}, {0.0F, 179.0F, 2.0F, -4.6F, 1.0F},
			{0.0F, 179.0F, 10.0F, -4.6F, 1.0F}, {2.0F, 180.0F, 2.0F, 0.0F, 1.0F}, {0.0F, 185.0F, 2.0F, -4.6F, 1.0F},
			{0.0F, 185.0F, 10.0F, -4.6F, 1.0F}, {0.0F, 185.0F, 18.0F, -4.6F, 1.0F}, {0.0F, 186.0F, 6.0F, -4.6F, 1.0F},
			{0.0F, 186.0F, 14.0F, -4.6F, 1.0F}, {0.0F, 187.0F, 2.0F, 4.6F, 1.0F}, {0.0F, 187.0F, 10.0F, 4.6F, 1.0F},
			{0.0F, 187.0F, 18.0F, 4.6F, 1.0F}, {0.0F, 188.0F, 6.0F, 4.6F, 1.0F}, {0.0F, 188.0F, 14.0F, 4.6F, 1.0F},
			{0.0F, 195.0F, 2.0F, 0.0F, 1.0F}, {0.0F, 195.0F, 10.0F, 0.0F, 1.0F}, {0.0F, 195.0F, 18.0F, 0.0F, 1.0F},
			{0.0F, 196.0F, 6.0F, 0.0F, 1.0F}, {0.0F, 196.0F, 14.0F, 0.0F, 1.0F}, {9.0F, 200.0F, 2.0F, -4.6F, 1.0F},
			{3.0F, 200.0F, 2.0F, -4.6F, 1.0F}, {3.0F, 200.0F, 10.0F, -4.6F, 1.0F}, {3.0F, 200.0F, 18.0F, -4.6F, 1.0F},
			{0.0F, 208.0F, 2.0F, -4.6F, 1.0F}, {0.0F, 208.0F, 10.0F, -4.6F, 1.0F}, {0.0F, 208.0F, 18.0F, -4.6F, 1.0F},
			{0.0F, 209.0F, 6.0F, -4.6F, 1.0F}, {0.0F, 209.0F, 14.0F, -4.6F, 1.0F}, {2.0F, 215.0F, 2.0F, 4.6F, 1.0F},
			{0.0F, 220.0F, 2.0F, 0.0F, 1.0F}, {0.0F, 220.0F, 10.0F, 0.0F, 1.0F}, {0.0F, 220.0F, 18.0F, 0.0F, 1.0F},
			{0.0F, 221.0F, 6.0F, 0.0F, 1.0F}, {0.0F, 221.0F, 14.0F, 0.0F, 1.0F}, {9.0F, 223.0F, 2.0F, 0.0F, 1.0F},
			{3.0F, 223.0F, 2.0F, 0.0F, 1.0F}, {3.0F, 223.0F, 10.0F, 0.0F, 1.0F}, {3.0F, 223.0F, 18.0F, 0.0F, 1.0F},
			{0.0F, 232.0F, 2.0F, 0.0F, 1.0F}, {0.0F, 232.0F, 10.0F, 0.0F, 1.0F}, {0.0F, 232.0F, 18.0F, 0.0F, 1.0F},
			{0.0F, 233.0F, 6.0F, 0.0F, 1.0F}, {0.0F, 233.0F, 14.0F, 0.0F, 1.0F}};
	
	
	
	/**
	 * Creates the five default tiers on first use and returns the same array after that.
	 */
	public static com.garriro.moto.model.GoldProduct[] getRewardTiers() {
		if (goldProducts == null) {
			goldProducts = createDefaultRewardTiers();
		}
		return goldProducts;
	}
	/**
	 * Writes identity and balance strings to UserConfig still encrypted; car and road indexes,
	 * flags and the other stores are left to saveData.
	 */
	public static void saveProgress() {
		UserConfig userConfig = UserConfig.getInstance(appContext);
		userConfig.setUserId(playerName);
		userConfig.setUserName(userName);
		userConfig.setDiamondNum(levelPoints);
		userConfig.setGold(coins);
		userConfig.setBestScore(savedScore);
		userConfig.setRocket(gems);
		userConfig.setSafe(fuel);
		userConfig.setSpeed(tokens);
		userConfig.setChest(credits);
		userConfig.setKeyHtmlScore(keyHtmlScore);
	}
	/**
	 * Decrypts then parses; an empty result counts as 0, and any other non-numeric text makes
	 * Long.parseLong throw NumberFormatException.
	 */
	public static long getCoins() {
		return Long.parseLong(StringUtils.defaultIfEmpty(Crypto.desDecrypt(DES_KEY, coins), "0"));
	}
	public static int getDistance() {
		return Integer.parseInt(StringUtils.defaultIfEmpty(Crypto.desDecrypt(DES_KEY, distance), "0"));
	}
	/**
	 * For example, 1234567 coins becomes "1,234,567" in a locale that groups digits with commas.
	 */
	public static String formatCoins() {
		return String.format("%,d", Long.valueOf(getCoins()));
	}
	public static MotoModel[] getCars() {
		return cars;
	}
	/**
	 * Any index other than -1 goes to carList with no bounds check.
	 */
	public static RacerCar getSelectedCar() {
		return selectedIdx == -1 ? null : carList[selectedIdx];
	}
	public static int getCurRoadIndex() {
		return curRoadIdx;
	}
	public static boolean isMusicPlaying() {
		return soundEnabled;
	}
	public static int getCurCarIndex() {
		return curCarIdx;
	}
	/**
	 * Clamps a too-large curRoadIdx down to the last stage and keeps that change; only the upper
	 * bound is checked.
	 */
	public static int getMapPos() {
		if (curRoadIdx > (stages.length - 1)) {
			logger.warn("getMapPos error! roadIdx = " + curRoadIdx);
			curRoadIdx = stages.length - 1;
		}
		return stages[curRoadIdx].getLaps();
	}
	/**
	 * Picks the tier with the largest playCount + bonusCount; the strict comparison keeps the
	 * first tier on ties and returns null if no sum is above 0.
	 */
	public static PlayerStats getTopVehicle() {
		PlayerStats top = null;
		long bestSpeed  = 0;
		for (PlayerStats vh : getVehicleTiers()) {
			if (vh.getPlayCount() + vh.getBonusCount() > bestSpeed) {
				top = vh;
				bestSpeed = vh.getPlayCount() + vh.getBonusCount();
			}
		}
		return top;
	}
	public static int getGemCount() {
		return Integer.parseInt(StringUtils.defaultIfEmpty(Crypto.desDecrypt(DES_KEY, gems), "0"));
	}
	public static int getLevelCount() {
		return Integer.parseInt(StringUtils.defaultIfEmpty(Crypto.desDecrypt(DES_KEY, levelPoints), "0"));
	}
	public static int getFuelCount() {
		return Integer.parseInt(StringUtils.defaultIfEmpty(Crypto.desDecrypt(DES_KEY, fuel), "0"));
	}
	/**
	 * This really spends one fuel through spendFuel, which then saves progress; with no fuel it
	 * returns false and changes nothing.
	 */
	public static boolean canSpendFuel() {
		return spendFuel(1L, false);
	}
	public static int getTokenCount() {
		return Integer.parseInt(StringUtils.defaultIfEmpty(Crypto.desDecrypt(DES_KEY, tokens), "0"));
	}
	public static int getCreditCount() {
		return Integer.parseInt(StringUtils.defaultIfEmpty(Crypto.desDecrypt(DES_KEY, credits), "0"));
	}
	/**
	 * Adds one to the credits balance through addCreditsLevel without saving.
	 */
	public static boolean addOneCreditLevel() {
		return addCreditsLevel(1L, false);
	}
	/**
	 * Takes one from the credits balance, not levelPoints, through spendCreditsLevel without
	 * saving; returns false when credits are 0.
	 */
	public static boolean canSpendLevelPoints() {
		return spendCreditsLevel(1L, false);
	}
	public static String getPlayerName() {
		return StringUtils.safeString(playerName);
	}
	/**
	 * Uses the ShopConfig code when it is non-empty and otherwise falls back to the help_tel
	 * string resource.
	 */
	public static String getServiceNumber() {
		return getPlayerInfo() != null && !StringUtils.isEmpty(getPlayerInfo().getCode()) ? getPlayerInfo().getCode() : helpTel;
	}
	/**
	 * Maps a fixed purchase amount to its credited amount, for example 400 gives 420 (5% more),
	 * 1000 gives 1250 (25%) and 3000 gives 4350 (45%); any unlisted amount gives 0.
	 */
	public static int getBonusAmount(int n) {
		switch (n) {
        case 200:
            return 200;
        case 400:
            return 420;
        case 600:
            return 690;
        case 1000:
            return 1250;
        case 1500:
            return 2025;
        case 3000:
            return 4350;
        default:
            return 0;
        }
	}
	/**
	 * When the car has a positive level and a tier's raw rate equals it, that tier is returned;
	 * otherwise the car's price is matched with findVehicleForSpeed.
	 */
	public static PlayerStats findRoadForCar(MotoModel car) {
		if (car.getLevel() > 0) {
			for (PlayerStats tier : getVehicleTiers()) {
				if (tier.getRawRate() == car.getLevel()) {
		            return tier;
		        }
		    }
		    return findVehicleForSpeed(car.getPrice());
	    }
		return findVehicleForSpeed(car.getPrice());
	}
	
	/**
	 * Draws up to four distinct item kinds, weighted 35/35/30/15, each with a random quantity from
	 * randomInt(1, held). Every draw picks a number from 1 to the current total weight, subtracts
	 * entry weights in map order until the result is at most 0, then removes that entry so it
	 * cannot be drawn again. For example, the first draw uses a total of 115; if a 35-weight entry
	 * is taken, the next uses 80. Capping roads at 4 means the map never runs empty, since
	 * nextInt(0) would throw.
	 */
	public static List buildRandomDrops(int roads, int held) {
        if (roads > 4) {
        	roads = 4;
        }
		Map<Purchase, Integer> purchaseProbs =  new HashMap<Purchase, Integer>();
        Purchase purchase = new Purchase(KeyKind.KEY_ROCKET, String.valueOf(StringUtils.randomInt(1, held)));
        purchaseProbs.put(purchase, 35);

        purchase = new Purchase(KeyKind.KEY_SAFE, String.valueOf(StringUtils.randomInt(1, held)));
        purchaseProbs.put(purchase, 35);
        
        purchase = new Purchase(KeyKind.KEY_SPEED, String.valueOf(StringUtils.randomInt(1, held)));
        purchaseProbs.put(purchase, 30);

        purchase = new Purchase(KeyKind.KEY_GIFT, String.valueOf(StringUtils.randomInt(1, held)));
        purchaseProbs.put(purchase, 15);
        int totalWeight = 0;

        List purchaseList = new ArrayList();
        for (int i = 0; i < roads; i++) {
            totalWeight = 0;
            for (Integer weight : purchaseProbs.values()) {
            	totalWeight += (int) weight;
            }
            int nextInt = new Random().nextInt(totalWeight) + 1;
            for (Map.Entry<Purchase, Integer> entry : purchaseProbs.entrySet()) {
            	nextInt = nextInt - entry.getValue();
                if (nextInt <= 0) {
                	purchaseList.add(entry.getKey());
                    // The break straight after remove leaves the entry-set loop before its
                    // iterator is used again, which avoids a ConcurrentModificationException.
                    purchaseProbs.remove(entry.getKey());
                    break;
                }
            }
        }
        return purchaseList;
    }
	/**
	 * A rate outside 0 through 0.5 is ignored and the old multiplier stays; 0.25 gives coinRate
	 * 1.25.
	 */
	public static void setCoinRate(float rate) {
		if (rate < 0.0f || rate > 0.5f) {
        	return;
        }
        coinRate = 1.0f + rate;
	}
	@SuppressWarnings("unchecked")
	public static void initData(Context context) {
		logger.info("Starting init data");
		appContext   = context.getApplicationContext();
		if (isDataValid()) {
			UserConfig userConfig = UserConfig.getInstance(context);
			playerName = userConfig.getUserId();
			userName = userConfig.getUserName();
			levelPoints = userConfig.getDiamondNum();
			coins = userConfig.getGold();
			gems = userConfig.getRocket();
			fuel = userConfig.getSafe();
			tokens = userConfig.getSpeed();
			credits = userConfig.getChest();
			playerId = userConfig.getSessionKey();
			savedScore = userConfig.getBestScore();
			keyHtmlScore = userConfig.getKeyHtmlScore();
			playCnt = userConfig.getPlayCnt();
			CarStore.getInstance(context);
			// getRoadArray creates the stages if they are still null, so the index check below has
			// an array to measure.
			stages = getRoadArray();
			RoadDataStore.getInstance(appContext);
			// getCars() has to be non-null here, or reading its length throws.
			if (userConfig.getCurCarIndex() >= getCars().length) {
				curCarIdx = 0;
			} else {
				curCarIdx = userConfig.getCurCarIndex();
			}
			if (userConfig.getCurRoadIndex() >= getRoadArray().length) {
				curRoadIdx = 0;
			} else {
				curRoadIdx = userConfig.getCurRoadIndex();
			}
			showTech = userConfig.isShowTech();
			first = userConfig.isFirst();
			firstCharge = userConfig.isFirstCharge();
			testDriveFailCount = userConfig.getTestDriveFailCount();
			testDriveCarIndex = userConfig.getTestDriveCarIndex();
			ticketCount = userConfig.getTestDriveCarNum();
			gameVer = userConfig.getMGameVer();
			lastPlayTime = userConfig.getLastPlayTime();
			rocketAniShow = userConfig.isRocketAniShow();
			goldTimeLast = userConfig.getGoldTimeLast();	
			bestGoldNum = userConfig.getBestGoldNum();
			newmanGift = userConfig.isNewmanGift();
			tyrantGift = userConfig.isTyrantGift();	
			GameConfig gameConfig = GameConfig.getInstance(context);
			vibrFeed = gameConfig.isVibrFeed();
			gameView = gameConfig.getGameView();
			contModel = gameConfig.getContModel();
			screenQuality = gameConfig.getScreenQuality();
			gameFps = gameConfig.getGameFps();
			upgradeCarTipTimes = gameConfig.getUpgradeCarTipTimes();
			switch (gameConfig.getGameSensitivity()) {
	        case 0:
	            DifficultyConfig.mode = 81;
	            break;
	        case 1:
	        	DifficultyConfig.mode = 82;
	            break;
	        case 2:
	        	DifficultyConfig.mode = 83;
	            break;
			}
			helpTel = appContext.getString(R.string.help_tel);
			companyName = appContext.getString(R.string.com_name);
			appName = appContext.getString(R.string.app_name);
			userInfo = GameInitConfig.getInstance(appContext).buildInitInfo();
			statsHolder = SpeedRaceStore.getInstance(appContext);
			// Replaces carList with the racers held by the store created on the line above.
			carList = SpeedRaceStore.getRacers();
			saveManager = MonthCardData.getInstance(appContext);
			MissionManager.init(appContext);
			PlayDataManager.initPlayData(appContext);
			pendingIndex = -1;
			logger.info("Init data finish");
		}
	}
	public static void setUserInfo(ShopConfig userInfo) {
		GameData.userInfo = userInfo;
	}
	public static void setGameMode(GameMode mode) {
		gameMode = mode;
	}
	public static void setPlayerName(String pa) {
		playerName = pa;
	}
	public static void setMusicFlag(boolean flag) {
		musicFlag  = flag;
	}
	public static boolean isMusicFlag() {
		return musicFlag;
	}
	/**
	 * The amount may be negative, and the result is floored at 0; the flag decides whether
	 * saveData runs.
	 */
	public static boolean addLevelPoints(int amount, boolean algorithm) {
		long n = Long.parseLong(StringUtils.defaultIfEmpty(Crypto.desDecrypt(DES_KEY, levelPoints), "0")) + amount;
		levelPoints = Crypto.desEncrypt(DES_KEY, String.valueOf(n < 0 ? 0L : n));
		if (algorithm) {
			saveData();
		}
		return true;
	}
	public static boolean addCoins(long amount) {
		// Changes the coin balance. The result is floored at 0
		// and not persisted.
		long coins = Long.parseLong(StringUtils.defaultIfEmpty(Crypto.desDecrypt(DES_KEY, GameData.coins), "0")) + amount;
		GameData.coins = Crypto.desEncrypt(DES_KEY, String.valueOf(coins < 0 ? 0L : coins));
		return true;
	}
	/**
	 * Leaves the balance unchanged and returns false when it is too small; for example, 100 coins
	 * minus 30 gives 70, and the flag decides whether that is saved.
	 */
	public static boolean spendCoins(long amount, boolean aggressive) {
		long coins = Long.parseLong(StringUtils.defaultIfEmpty(Crypto.desDecrypt(DES_KEY, GameData.coins), "0"));
		if (coins < amount) {
			return false;
		}
		coins = coins - amount;
		GameData.coins = Crypto.desEncrypt(DES_KEY, String.valueOf(coins < 0 ? 0L : coins));
		if (aggressive) {
			saveData();
		}
		return true;
	}
	private static com.garriro.moto.model.GoldProduct[] createDefaultRewardTiers() {
		return new com.garriro.moto.model.GoldProduct[] { new com.garriro.moto.model.GoldProduct(2000000L, 200, 0), new com.garriro.moto.model.GoldProduct(1000000L, 100, 0), new com.garriro.moto.model.GoldProduct(500000L, 50, 0),
			   new com.garriro.moto.model.GoldProduct(200000L, 20, 0), new com.garriro.moto.model.GoldProduct(100000L, 10, 0) };
	}
	/**
	 * Takes one gem through spendCredits and saves progress; returns false when there are no gems.
	 */
	public static boolean canSpendCoins() {
		return spendCredits(1L, false);
	}
	/**
	 * Gold mode means road index 1 while not in a tournament.
	 */
	private static boolean isGoldMode() {
		return getCurRoadIndex() == 1 && getGameMode() != GameMode.Tournament;
	}
	public static String getCompanyName() {
		return companyName;
	}
	/**
	 * Sets every stage to unlocked.
	 */
	public static void resetAllRoads() {
		for (Stage m : stages) {
			m.setUnlocked(true);
		}
	}
	public static GameMode getGameMode() {
		return gameMode;
	}
	/**
	 * Returns the shared array itself, so a caller that writes into it changes the layout for
	 * every later caller.
	 */
	public static float[][] getRoadItemLayout() {
		return roadItemLayout;
	}
	/**
	 * A stored negative value reads back as 0.
	 */
	public static int getSavedScore() {
		int score = Integer.parseInt(StringUtils.defaultIfEmpty(Crypto.desDecrypt(DES_KEY, savedScore), "0"));
		return score < 0 ? 0 : score;
	}
	/**
	 * Returns the encrypted text, not the number.
	 */
	public static String getSavedScoreText() {
		return savedScore;
	}
	public static String getSavedIdxText() {
		return savedIdx;
	}
	public static int getSavedIdx() {
		return Integer.parseInt(Crypto.desDecrypt(DES_KEY, savedIdx));
	}
	/**
	 * Builds the info once on first use, which needs appContext from initData.
	 */
	public static ShopConfig getPlayerInfo() {
		if (userInfo == null) {
			userInfo = GameInitConfig.getInstance(appContext).buildInitInfo();
		}
		return userInfo;
	}
	/**
	 * getCarByIndex clamps the index, so an out-of-range curCarIdx reads the first or last car.
	 */
	public static int getCurCarSpeed() {
		return getCarByIndex(curCarIdx).getRating();
	}
	/**
	 * Returns the showTech flag, which endSession clears.
	 */
	public static boolean isSoundOn() {
		return showTech;
	}
	/**
	 * The flag is cleared before saveData so that the false value is what gets persisted.
	 */
	public static void endSession() {
		showTech = false;
		saveData();
	}
	/**
	 * Returns -1 both when no queue exists yet and when the queue is empty.
	 */
	public static int pollPendingIndex() {
		if (pendingIndexes != null) {
			Integer next = pendingIndexes.poll();
			return next != null ? next : -1;
		}
		return -1;
	}
	public static int getSelectedIndex() {
		return selectedIdx;
	}
	/**
	 * Checks the road ranges in order: road 1 gives -1; roads up to 3 with the car index below
	 * LEVELS[0] give 0; roads 4–5 below LEVELS[1] give 1; roads 6–10 below LEVELS[2] give 2;
	 * anything else gives -1. For example, road 5 with a car index under LEVELS[1] returns 1.
	 */
	public static int getRestrictionIndex() {
		int roadIdx  = getCurRoadIndex();
		int carIdx = getCurCarIndex();
		return roadIdx == 1 ? -1 : roadIdx <= 3 && carIdx < NextActivity.LEVELS[0] ? 0 : roadIdx >= 4 && roadIdx <= 5 && carIdx < NextActivity.LEVELS[1] ? 1 : roadIdx >= 6 && roadIdx <= 10 && carIdx < NextActivity.LEVELS[2] ? 2 : -1;
	}
	/**
	 * True when getRestrictionIndex finds no limit, that is, when it returns -1.
	 */
	public static boolean isRestricted() {
		return getRestrictionIndex() < 0;
	}
	public static int getSavedTicket() {
		return Integer.parseInt(StringUtils.defaultIfEmpty(Crypto.desDecrypt(DES_KEY, ticketCount), "0"));
	}
	/**
	 * Reports the paused flag, which applyCarSpecialAttrs sets for the gold-magnet car.
	 */
	public static boolean hasPermanentMagnet() {
		return paused;
	}
	public static float getCoinRate() {
		return coinRate;
	}
	public static float getScoreRate() {
		return scoreRate;
	}
	public static boolean isBoostActive() {
		return boostActive;
	}
	public static int getRoundCoins() {
		return roundCoins;
	}
	public static void addRoundCoins(int amount) {
		roundCoins += amount;
	}
	public static void setInGame(boolean state) {
		inGame = state;
	}
	public static int getMinScore() {
		return minScore;
	}
	
	/**
	 * Uses the selected car's index as an ordinal into SpecialAttr, so it needs a selected car and
	 * an index within the enum. The flags are only ever set true here. The rates come from the
	 * car's stats: a grip of 25 gives 0.25, so coinRate becomes 1.25, while a grip of 80 gives
	 * 0.8, which setCoinRate ignores. A boost of 1000 gives 0.5, so scoreRate becomes 1.5. Nitro
	 * plus 1000 becomes minScore only if it falls within setMinScore's range.
	 */
	public static void applyCarSpecialAttrs() {
        if (SpecialAttr.values()[getSelectedCar().getIndex()] == SpecialAttr.goldMagnetSpecialAttr) {
            setPaused(true);
        }
        if (SpecialAttr.values()[getSelectedCar().getIndex()] == SpecialAttr.addGoldSpecialAttr) {
            setBoostActive(true);
        }
        logger.info(new StringBuilder(String.valueOf(getSelectedCar().getGrip() / 100.0F)).toString());
        logger.info(new StringBuilder(String.valueOf(getSelectedCar().getBoost() / 2000.0F)).toString());
        logger.info(new StringBuilder(String.valueOf(getSelectedCar().getNitro() + 1000)).toString());
        setCoinRate(getSelectedCar().getGrip() / 100.0F);
        setScoreRate(getSelectedCar().getBoost() / 2000.0F);
        setMinScore(getSelectedCar().getNitro() + 1000);
    }
	public static MonthCardData getSaveManager() {
		return saveManager;
	}
	/**
	 * The lap count passed in is the current car's countUnlockedFront result.
	 */
	public static float[] getCurCarSpeeds() {
		return getCurCar().getAdjustedThresholds(getCurCar().countUnlockedFront());
	}
	/**
	 * Uses the configured rewards when there are any, and otherwise builds six default tiers; a
	 * new default array is made on every call.
	 */
	private static PlayerStats[] getDefaultVehicleTiers() {
		return getPlayerInfo().getRewards() != null && getPlayerInfo().getRewards().length > 0 ? getPlayerInfo().getRewards() : new PlayerStats[] {
		        new PlayerStats(200, 500000, 0), new PlayerStats(400, 1000000, 0), new PlayerStats(600, 1600000, 0), new PlayerStats(1000, 2800000, 0), new PlayerStats(1500, 4200000, 0), new PlayerStats(3000, 8500000, 0) };
	}
	public static com.garriro.moto.model.SpritePart createBonus(int kind, int bonusType) {
		return CarModelTable.findModel(kind, bonusType);
	}
	/**
	 * Returns null before the racers load; a negative index gives the first racer, and an index at
	 * or past cars.length gives the last carList entry.
	 */
	public static RacerCar getCarFromList(int s) {
		if (carList == null) {
			return null;
		}
		if (s < 0) {
			logger.warn("waring : getCarByIndex index = " + s);
			return carList[0];
		}
		if (s >= cars.length) {
			logger.warn("waring : getCarByIndex index = " + s);
			return carList[carList.length - 1];
		}
		return carList[s];
	}
	/**
	 * A positive priority in the player info selects the tier with that raw rate. Otherwise, a
	 * speed above the top tier's sum returns the top tier, and any other speed returns the tier
	 * with the smallest playCount + bonusCount that is still at least the speed. For example, with
	 * sums 10, 20 and 30, speed 15 picks 20 and speed 35 picks 30. Because the comparison is <=,
	 * the later tier wins when two sums are equal.
	 */
	public static PlayerStats findVehicleForSpeed(long speed) {
		PlayerStats selected = null;
		if (getPlayerInfo() != null && getPlayerInfo().getPriority() > 0) {
		    for (PlayerStats tier : getVehicleTiers()) {
		        if (tier.getRawRate() == getPlayerInfo().getPriority()) {
		            selected = tier;
		            break;
		        }
		    }
		}
		if (selected == null) {
		    if (speed > getTopVehicle().getPlayCount() + getTopVehicle().getBonusCount()) {
		        selected = getTopVehicle();
		    } else {
		        PlayerStats best   = null;
		        long bestSpeed  = Long.MAX_VALUE;
		        List candidates = new ArrayList();
		        for (PlayerStats tier : getVehicleTiers()) {
		            if (tier.getBonusCount() + tier.getPlayCount() >= speed) {
		                candidates.add(tier);
		            }
		        }
		        for (PlayerStats car : (List<PlayerStats>)candidates) {
		            if (car.getBonusCount() + car.getPlayCount() <= bestSpeed) {
		                best  = car;
		                bestSpeed = car.getBonusCount() + car.getPlayCount();
		            }
		        }
		        selected = best;
		    }
		}
		return selected;
	}
	/**
	 * A rate outside 0 through 2 is ignored; 0.5 gives scoreRate 1.5.
	 */
	public static void setScoreRate(float rate) {
		if (rate < 0.0f || rate > 2.0f) {
        	return;
        }
        scoreRate = 1.0f + rate;
	}
	
	/**
	 * A negative score is stored as 0.
	 */
	public static void setSavedScore(int score, boolean aggressive) {
		savedScore = Crypto.desEncrypt(DES_KEY, String.valueOf(score < 0 ? 0 : score));
		if (aggressive) {
			saveData();
		}
	}
	/**
	 * Same check-then-deduct pattern as spendCoins, applied to levelPoints.
	 */
	public static boolean spendLevelPoints(long amount, boolean aggressive) {
		long levelPoints = Long.parseLong(StringUtils.defaultIfEmpty(Crypto.desDecrypt(DES_KEY, GameData.levelPoints), "0"));
		if (levelPoints < amount) {
			return false;
		}
		levelPoints = levelPoints - amount;
		GameData.levelPoints = Crypto.desEncrypt(DES_KEY, String.valueOf(levelPoints < 0 ? 0L : levelPoints));
		if (aggressive) {
			saveData();
		}
		return true;
	}
	@SuppressWarnings("static-access")
	public static void startGameScreen(Context context) {
		if (isGoldMode()) {
            long now = new Date().getTime();
            if (GameConfig.serverSyncInterval - (now - goldTimeLast) <= 0) {
                GameData.setGameMode(GameMode.Gold);
                goldTimeLast = now;
                context.startActivity(new Intent(context, GoldActivity.class));
            } else {
            	GameData.showGoldPurchase(context);
            }
        } else {
            context.startActivity(new Intent(context, MainActivity.class));
        }
        PlayDataManager.savePlayData();
	}
	/**
	 * The flag only decides the first argument given to startPayment (139 or 39); either way the
	 * price comes from DefaultPrices.carPrice, and the result goes to GoldTicketListener.
	 */
	static void onPayConfirmed(Context context, boolean rocket) {
		BuyDialogManager buy = new BuyDialogManager(context);
		buy.setListener(new GoldTicketListener(context));
		if (rocket) {
			buy.startPayment(139, DefaultPrices.carPrice.getRawRate());
        } else {
			buy.startPayment(39, DefaultPrices.carPrice.getRawRate());
        }
	}
	public static void setMusicPlaying(boolean musicPlaying) {
		GameData.soundEnabled = musicPlaying;
	}

	public static int getCarCount() {
		return cars == null ? 0 : cars.length;
	}
	/**
	 * Scales by 10000; for example, 5 becomes 50000.
	 */
	public static long toCoinValue(long value) {
		return value * 10000;
	}
	/**
	 * Returns null before the cars load; a negative index gives the first car and an index past
	 * the end gives the last, each with a warning logged.
	 */
	public static MotoModel getCarByIndex(int s) {
		if (cars == null) {
			return null;
		}
		if (s < 0) {
			logger.warn("waring : getCarByIndex index = " + s);
			return cars[0];
		}
		if (s >= cars.length) {
			logger.warn("waring : getCarByIndex index = " + s);
			return cars[cars.length - 1];
		}
		return cars[s];
	}
	/**
	 * Only the first call can turn both music flags on, and only when the billing library reports
	 * music enabled; later calls change nothing.
	 */
	public static void initMusic() {
		if (GameInterface.isMusicEnabled() && firstRun) {
			soundEnabled = true;
			musicFlag = true;
		}
		firstRun = false;
	}
	@SuppressWarnings("static-access")
	public static void showGoldPurchase(final Context context) {
		if (SdkHelper.checkLicense(context)) {
			MessageDialog dialog = new MessageDialog(context);
			dialog.setMessageHtml(context.getString(R.string.gold_game_buy, DefaultPrices.carPrice.getRawRate(), DefaultPrices.carPrice.getRate()));
			dialog.setCancelText(R.string.continue_game);
			dialog.applyButtonStyles();
			dialog.setShowAlipay(true);
			dialog.setConfirmCallback(new ConfirmDialogListener(context));
			dialog.setDefaultCallback(new DismissDialogListener());
			dialog.show();
		} else{
			onPayConfirmed(context, false);
		}
	}
	/**
	 * Has an effect only in Tournament mode. Pair each true with a false, because a second true in
	 * a row stores road 4 as savedRoad.
	 */
	public static void setTournamentMode(boolean state) {
		if (getGameMode() == GameMode.Tournament) {
			if (state) {
				savedRoad = curRoadIdx;
				curRoadIdx = deadlines[0];
			} else {
				curRoadIdx = savedRoad;
			}
		}
	}
	/**
	 * Adds the amount with a floor of 0, then pushes identity and balances to UserConfig the way
	 * saveProgress does, except keyHtmlScore; the boolean argument is not read.
	 */
	public static boolean addCoinsAndSave(long amount, boolean persist) {
		long coins = Long.parseLong(StringUtils.defaultIfEmpty(Crypto.desDecrypt(DES_KEY, GameData.coins), "0")) + amount;
		GameData.coins = Crypto.desEncrypt(DES_KEY, String.valueOf(coins < 0 ? 0L : coins));
		UserConfig userConfig = UserConfig.getInstance(appContext);
		userConfig.setUserId(playerName);
		userConfig.setUserName(userName);
		userConfig.setDiamondNum(levelPoints);
		userConfig.setGold(GameData.coins);
		userConfig.setBestScore(savedScore);
		userConfig.setRocket(gems);
		userConfig.setSafe(fuel);
		userConfig.setSpeed(tokens);
		userConfig.setChest(credits);
		return true;
	}
	/**
	 * An empty name is replaced only when gen is true, using a number from randomInt between
	 * 1073741824 and Integer.MAX_VALUE, so it always has ten digits; it is not saved until a later
	 * save call.
	 */
	public static String getPlayerNameOrDefault(boolean gen) {
		if ("".equals(StringUtils.defaultIfEmpty(playerName, "")) && gen) {
			playerName = String.valueOf(StringUtils.randomInt(1073741824, Integer.MAX_VALUE));
		}
		return StringUtils.safeString(playerName);
	}
	/**
	 * Scales the meters by 1 + handling/100 and truncates; for example, handling 20 turns 50
	 * meters into 60. It needs a selected car.
	 */
	public static void addDistance(int meters) {
		int curDis = Integer.parseInt(StringUtils.defaultIfEmpty(Crypto.desDecrypt(DES_KEY, distance), "0"));
		int addAmount = (int) (meters * (getSelectedCar().getHandling() / 100.0f + 1.0f));
		curDis = curDis + addAmount;
		distance = Crypto.desEncrypt(DES_KEY, String.valueOf(curDis < 0 ? 0 : curDis));
	}
	/**
	 * Always true, so initData and saveData always take their main branch.
	 */
	public static boolean isDataValid() {
		return true;
	}
	/**
	 * Works on the gems balance and always calls saveProgress, whatever the boolean says.
	 */
	public static boolean spendCredits(long amount, boolean algorithm) {
		long m = Long.parseLong(StringUtils.defaultIfEmpty(Crypto.desDecrypt(DES_KEY, gems), "0"));
		if (m < amount) {
			return false;
		}
		m = m - amount;
		gems = Crypto.desEncrypt(DES_KEY, String.valueOf(m < 0 ? 0L : m));
		saveProgress();
		return true;
	}
	/**
	 * Writes every field to UserConfig and GameConfig, with lastPlayTime set to the current clock
	 * rather than the loaded field, then saves the road, car, mission, play, racer and month-card
	 * stores. The device id is written only while first is true. It needs initData to have run so
	 * that appContext, statsHolder and saveManager are set.
	 */
	public static void saveData() {
		logger.info("Starting Data Write!");
		if (!isDataValid()) {
			logger.error("Check Data Error");
		} else {
			UserConfig userConfig = UserConfig.getInstance(appContext);
			userConfig.setUserId(playerName);
			userConfig.setUserName(userName);
			userConfig.setDiamondNum(levelPoints);
			userConfig.setGold(coins);
			userConfig.setBestScore(savedScore);
			userConfig.setRocket(gems);
			userConfig.setSafe(fuel);
			userConfig.setSpeed(tokens);
			userConfig.setChest(credits);
			userConfig.setCurCarIndex(curCarIdx);
			userConfig.setCurRoadIndex(curRoadIdx);
			userConfig.setFirst(first);
			userConfig.setShowTech(showTech);
			userConfig.setFirstCharge(firstCharge);
			userConfig.setTestDriveFailCount(testDriveFailCount);
			userConfig.setTestDriveCarIndex(testDriveCarIndex);
			userConfig.setTestDriveCarNum(ticketCount);
			userConfig.setMGameVer(gameVer);
			userConfig.setLastPlayTime(System.currentTimeMillis());
			userConfig.setRocketAniShow(rocketAniShow);
			userConfig.setGoldTimeLast(goldTimeLast);
			userConfig.setBestGoldNum(bestGoldNum);
			userConfig.setPlayCnt(playCnt);
			userConfig.setFirstPlay(firstPlay);
			userConfig.setNewmanGift(newmanGift);
			userConfig.setTyrantGift(tyrantGift);
			
			RoadDataStore.getInstance(appContext).save();
			CarStore.getInstance(appContext).save();
			GameConfig gameConfig = GameConfig.getInstance(appContext);
			gameConfig.setBackMusic(soundEnabled);
			gameConfig.setGameMusic(musicFlag);
			gameConfig.setVibrFeed(vibrFeed);
			gameConfig.setGameView(gameView);
			gameConfig.setContModel(contModel);
			gameConfig.setScreenQuality(screenQuality);
			gameConfig.setGameFps(gameFps);
			gameConfig.setUpgradeCarTipTimes(upgradeCarTipTimes);
			GameInitConfig.getInstance(appContext).saveInitInfo(userInfo);
			if (first) {
				gameConfig.setDeviceId(((GameApplication) appContext.getApplicationContext()).getAndroidId());
			}
			MissionManager.saveMissions();
			PlayDataManager.savePlayData();
			PlayDataManager.savePlayData();
			statsHolder.saveRacers();
			saveManager.save();
			logger.info("Data Write Finish!");
		}
	}
	/**
	 * A too-large index is clamped to the last stage; a negative index is stored as given.
	 */
	public static void setCurRoadIdx(int roadIdx) {
		if (roadIdx > (stages.length - 1)) {
			logger.warn("setCurRoadIdx error! roadIdx = " + roadIdx);
			curRoadIdx = stages.length - 1;
		} else {
			curRoadIdx = roadIdx;
		}
	}
	public static void setPaused(boolean paused) {
		GameData.paused = paused;
	}
	/**
	 * Adds to the gems balance with no floor at 0 and always saves progress.
	 */
	public static boolean addCredits(long amount, boolean algorithm) {
		long v = Long.parseLong(StringUtils.defaultIfEmpty(Crypto.desDecrypt(DES_KEY, gems), "0"));
		gems = Crypto.desEncrypt(DES_KEY, String.valueOf(v + amount));
		saveProgress();
		return true;
	}
	public static SpeedRaceStore getStatsHolder() {
		return statsHolder;
	}
	public static void setBoostActive(boolean boostActive) {
		GameData.boostActive = boostActive;
	}
	public static void setSelectedIndex(int idx) {
		selectedIdx = idx;
	}
	/**
	 * Same check-then-deduct pattern as spendCoins, but saveProgress always runs.
	 */
	public static boolean spendFuel(long amount, boolean algorithm) {
		long fuel = Long.parseLong(StringUtils.defaultIfEmpty(Crypto.desDecrypt(DES_KEY, GameData.fuel), "0"));
		if (fuel < amount) {
			return false;
		}
		fuel = fuel - amount;
		GameData.fuel = Crypto.desEncrypt(DES_KEY, String.valueOf(fuel < 0 ? 0L : fuel));
		saveProgress();
		return true;
	}
	/**
	 * Any count above 99 shows as "99+"; for example, 150 gives "99+" and 7 gives "7".
	 */
	public static String getGemBadge() {
		long loadFormatted = Long.parseLong(StringUtils.defaultIfEmpty(Crypto.desDecrypt(DES_KEY, GameData.gems), "0"));
		return loadFormatted > 99 ? "99+" : loadFormatted + "";
	}
	public static String getFuelBadge() {
		long loadFormatted = Long.parseLong(StringUtils.defaultIfEmpty(Crypto.desDecrypt(DES_KEY, GameData.fuel), "0"));
		return loadFormatted > 99 ? "99+" : String.valueOf(loadFormatted);
	}
	public static String getTokenBadge() {
		long tokens = Long.parseLong(StringUtils.defaultIfEmpty(Crypto.desDecrypt(DES_KEY, GameData.tokens), "0"));
		return tokens > 99 ? "99+" : String.valueOf(tokens);
	}
	/**
	 * A too-large index is clamped to the last car; a negative index is stored as given.
	 */
	public static void setCurCarIdx(int carIdx) {
		if (carIdx > (cars.length - 1)) {
			logger.warn("setCurCarIdx error! carIdx = " + carIdx);
			curCarIdx = cars.length - 1;
		} else {
			curCarIdx = carIdx;
		}
	}
	public static void setShowAds(boolean showAds) {
		GameData.showAds = showAds;
	}
	/**
	 * Adds fuel with no floor at 0 and always saves progress.
	 */
	public static boolean addFuel(long amount, boolean algorithm) {
		long v = Long.parseLong(StringUtils.defaultIfEmpty(Crypto.desDecrypt(DES_KEY, fuel), "0"));
		fuel = Crypto.desEncrypt(DES_KEY, String.valueOf(v + amount));
		saveProgress();
		return true;
	}
	/**
	 * Creates the stages on first use and returns the same array after that.
	 */
	public static Stage[] getRoadArray() {
		if (stages == null) {
			stages = Stage.createStages();
		}
		return stages;
	}
	/**
	 * Returns the first index after start whose car is still locked, or -1 if there is none; a
	 * start of -1 scans from index 0.
	 */
	public static int nextUnlockedCar(int start) {
		for (int i = start + 1; i < cars.length; i++) {
	        if (!cars[i].isUnlocked()) {
	            return i;
	        }
	    }
	    return -1;
	}
	/**
	 * Same check-then-deduct pattern, for tokens, and always saves progress.
	 */
	public static boolean spendTokens(long amount, boolean algorithm) {
		long tokens = Long.parseLong(StringUtils.defaultIfEmpty(Crypto.desDecrypt(DES_KEY, GameData.tokens), "0"));
		if (tokens < amount) {
			return false;
		}
		tokens = tokens - amount;
		GameData.tokens = Crypto.desEncrypt(DES_KEY, String.valueOf(tokens < 0 ? 0L : tokens));
		saveProgress();
		return true;
	}
	/**
	 * Really spends one token and saves progress; returns false when there are none.
	 */
	public static boolean canSpendTokens() {
		return spendTokens(1L, false);
	}
	@SuppressWarnings("static-access")
	public static RacerCar[] getCarArray() {
		if (carList == null) {
			carList = RacerCar.getRacers();
		}
		return  carList;
	}
	public static void setSavedIdx(int savedIdx) {
		GameData.savedIdx = Crypto.desEncrypt(DES_KEY, String.valueOf(savedIdx));
	}
	/**
	 * Adds tokens with no floor at 0 and always saves progress.
	 */
	public static boolean addTokens(long amount, boolean algorithm) {
		long tokens = Long.parseLong(StringUtils.defaultIfEmpty(Crypto.desDecrypt(DES_KEY, GameData.tokens), "0"));
		tokens = tokens + amount;
		GameData.tokens = Crypto.desEncrypt(DES_KEY, String.valueOf(tokens));
		saveProgress();
		return true;
	}
	/**
	 * Returns null and logs a fatal message when curRoadIdx is outside the stage array.
	 */
	public static PhysicsState getPhysicsState() {
		Stage[] arrLev = getRoadArray();
		if (arrLev != null && curRoadIdx >= 0 && curRoadIdx < arrLev.length) {
			return arrLev[curRoadIdx].getTrack();
		}
		logger.fatal("getRoadCfg error! curRoadIndex = " + curRoadIdx);
		return null;
	}
	/**
	 * Replaces the current car's rating with the value rather than adding to it.
	 */
	public static void addLevelToCar(int exp) {
		getCarByIndex(curCarIdx).setRating(exp);
	}
	/**
	 * Deducts from credits and saves progress only when the flag is true.
	 */
	public static boolean spendCreditsLevel(long amount, boolean algorithm) {
		long m = Long.parseLong(StringUtils.defaultIfEmpty(Crypto.desDecrypt(DES_KEY, credits), "0"));
		if (m < amount) {
			return false;
		}
		m = m - amount;
		credits = Crypto.desEncrypt(DES_KEY, String.valueOf(m < 0 ? 0L : m));
		if (algorithm) {
			saveProgress();
		}
		return true;
	}
	/**
	 * Reads stages with no bounds check, unlike the map getters below.
	 */
	public static Stage getCurRoad() {
		return stages[curRoadIdx];
	}
	public static void enqueueIndex(int index) {
		if (pendingIndexes == null) {
			pendingIndexes = new ArrayBlockingQueue<Integer>(GameConfig.maxLevel * 5);
		}
		pendingIndexes.add(index);
	}
	/**
	 * Adds to credits with no floor at 0 and saves only when the flag is true.
	 */
	public static boolean addCreditsLevel(long amount, boolean algorithm) {
		long credits = Long.parseLong(StringUtils.defaultIfEmpty(Crypto.desDecrypt(DES_KEY, GameData.credits), "0"));
		GameData.credits = Crypto.desEncrypt(DES_KEY, String.valueOf(credits + amount));
		if (algorithm) {
			saveProgress();
		}
		return true;
	}
	/**
	 * Returns null when the current road is the last one.
	 */
	public static Stage getNextRoad() {
		return curRoadIdx == stages.length - 1 ? null : stages[curRoadIdx + 1];
	}
	public static void setSelectedIdx(int selectedIdx) {
		GameData.selectedIdx = selectedIdx;
	}
	/**
	 * Counts the stages that are unlocked.
	 */
	public static int countPassedRoads() {
		int count = 0;
		for (Stage m : stages) {
			if (m.isUnlocked()) {
				count++;
			}
		}
		return count;
	}
	public static void setTicketCount(int savedTicket) {
		ticketCount = Crypto.desEncrypt(DES_KEY, String.valueOf(savedTicket));
	}
	public static String getUnfinishedRoads() {
		String ret = "";
	    for (int i = 0; i < stages.length; i++) {
	        // Lists the indices of stages not yet open (locked flag clear), each followed by ';',
	        // e.g. "0;1;".
	        if (!stages[i].isUnlocked()) {
	        	ret = ret + i + ";";
	        }
	    }
	    return ret;
	}
	/**
	 * Values below GameConfig.countdownStep or above 10000 are ignored.
	 */
	public static void setMinScore(int minScore) {
		if (minScore < GameConfig.countdownStep || minScore > 10000) {
        	return;
        }
		GameData.minScore = minScore;
	}
	/**
	 * Adds up the car's thresholds for the given lap count; an empty array gives 0.
	 */
	public static float getSpeedSum(int lapsNum) {
		float[] speedList = getCurCar().getAdjustedThresholds(lapsNum);
		float sum = 0;
		for(int i = 0;i < speedList.length;i++) {
			sum = sum + speedList[i];
		}
		return sum;
	}
	/**
	 * Indexes cars directly, with no clamping.
	 */
	public static MotoModel getCurCar() {
		return cars[curCarIdx];
	}
	public static int countUnlockedCars() {
		int count = 0;
		for (MotoModel car : cars) {
		    if (car.isUnlocked()) {
		        count++;
		    }
		}
	   return count;
	}
	/**
	 * Builds a string like "2;5;" from each locked car's findCarIndex result.
	 */
	public static String getLockedCarList() {
		String ret = "";
	    for (MotoModel car : cars) {
	        if (!car.isUnlocked()) {
	        	ret = ret + car.findCarIndex() + ";";
	        }
	    }
	    return ret;
	}
	/**
	 * Returns 0 and logs a fatal message when curRoadIdx is out of range.
	 */
	public static int getMapBgId() {
		Stage[] arrLev = getRoadArray();
		if(arrLev != null && curRoadIdx >= 0 && curRoadIdx < arrLev.length) {
			return arrLev[curRoadIdx].getMinimap();
		} else {
			logger.fatal("getMapBgId error! curRoadIndex = " + curRoadIdx);
			return 0;
		}
	}
	/**
	 * The name is built from the stage's localized name, so it follows the app's language; returns
	 * null when the index is out of range.
	 */
	public static String getMapBgName() {
		Stage[] arrLev = getRoadArray();
		if(arrLev != null && curRoadIdx >= 0 && curRoadIdx < arrLev.length) {
			return "sd_map_" + arrLev[curRoadIdx].getLocalizedName(appContext);
		} else {
			logger.fatal("getMapBgName error! curRoadIndex = " + curRoadIdx);
			return null;
		}
	}
	public static String getRoadTextureName() {
		return "sduv_road_map";
	}
	/**
	 * Returns 0 when the index is out of range.
	 */
	public static int getRoadTextureId() {
		Stage[] arrLev = getRoadArray();
		if(arrLev != null && curRoadIdx >= 0 && curRoadIdx < arrLev.length) {
			return arrLev[curRoadIdx].getMinimapIcon();
		} else {
			logger.fatal("getMapTextureId error! curRoadIndex = " + curRoadIdx);
			return 0;
		}
	}
	/**
	 * The first slot holds the sky image and the second the sky-top image; returns null, not an
	 * empty array, when the index is out of range.
	 */
	public static int[] getMapSkyIds() {
		Stage[] arrLev = getRoadArray();
		int[] ids = new int[2];
		if(arrLev != null && curRoadIdx >= 0 && curRoadIdx < arrLev.length) {
			ids[0] = arrLev[curRoadIdx].getSkyImage();
			ids[1] = arrLev[curRoadIdx].getSkyTopImage();
			return ids;
		} else {
			logger.fatal("getMapSkyIds error! curRoadIndex = " + curRoadIdx);
			return null;
		}
	}
	/**
	 * Returns 0 when the index is out of range.
	 */
	public static int getMapCircle() {
		Stage[] arrLev = getRoadArray();
		if(arrLev != null && curRoadIdx >= 0 && curRoadIdx < arrLev.length) {
			return arrLev[curRoadIdx].getMaxPlayers();
		} else {
			logger.fatal("getMapCircle error! curRoadIndex = " + curRoadIdx);
			return 0;
		}
	}
	/**
	 * Returns the stage's bonus value, or 0 when the index is out of range.
	 */
	public static int getTunnelTextureId() {
		Stage[] arrLev = getRoadArray();
		if(arrLev != null && curRoadIdx >= 0 && curRoadIdx < arrLev.length) {
			return arrLev[curRoadIdx].getBonus();
		} else {
			logger.fatal("getTunnelTextureId error! curRoadIndex = " + curRoadIdx);
			return 0;
		}
	}
	public static String getTunnelTextureName() {
		return "sduv_road_tunnel";
	}
	/**
	 * Every tier lookup here goes through this method, so the configured rewards override the
	 * defaults everywhere.
	 */
	public static PlayerStats[] getVehicleTiers() {
		return getDefaultVehicleTiers();
	}
}
