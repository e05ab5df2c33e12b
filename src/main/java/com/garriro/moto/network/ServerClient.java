/*
 * Sends the game's requests to its backend and turns the JSON answers into model objects, copying
 * parts of them into GameData, MotoModel and Timing. Each request goes through buildCommonParams,
 * which adds channel, device, player and inventory state plus hashed keys to the caller's params.
 * postRequest then POSTs them with up to three attempts, while sendWithRetry sends the same params
 * by GET in the URL. The fetch methods parse the normalized answer and rethrow parsing failures as
 * CrashHandler data errors, and the verify and report methods only compare the answer with "true".
 * maybeUploadPlayData and reportException start PlayDataUploadTask or ExceptionReportTask threads,
 * gated by flags on GameData's player info and by network availability.
 */
package com.garriro.moto.network;

import android.os.SystemClock;

import com.garriro.moto.CrashHandler;
import com.garriro.moto.GameApplication;
import com.garriro.moto.base.Base64Codec;
import com.garriro.moto.base.Crypto;
import com.garriro.moto.base.Logger2;
import com.garriro.moto.base.StringUtils;
import com.garriro.moto.config.KeyKind;
import com.garriro.moto.config.MotoModel;
import com.garriro.moto.config.Timing;
import com.garriro.moto.data.DailySign;
import com.garriro.moto.data.GameData;
import com.garriro.moto.data.UserConfig;
import com.garriro.moto.model.Coupon;
import com.garriro.moto.model.ItemDetail;
import com.garriro.moto.model.LoginInfo;
import com.garriro.moto.model.Notice;
import com.garriro.moto.model.PlayerStats;
import com.garriro.moto.model.Purchase;
import com.garriro.moto.model.ServerUrls;
import com.garriro.moto.model.ShopConfig;
import com.gmogame.identity.DeviceIds;
import com.gmogame.pay.Connectivity;
import com.gmogame.pay.DeviceInfo;
import com.hzlh.blmthd.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP client for the game's backend API.
 *
 * <p>All network calls are static methods on this class. The client handles request
 * signing, common parameter injection, retry logic and response parsing.</p>
 */
public class ServerClient {
    /**
     * Errors from parsing and from failed attempts are logged here before being wrapped in
     * CrashHandler.
     */
    private static Logger2 log = Logger2.getLogger(ServerClient.class);

    /**
     * Uptime in milliseconds, from SystemClock.uptimeMillis, of the last play-data upload that
     * maybeUploadPlayData let through. It starts at 0, so the first call passes the 60 second gate
     * once uptime is above 60000.
     */
    public static long lastUploadTime = 0;

    /**
     * Requests the award info and parses the cost and the list of awards.
     * Returns null if the server sent an empty response.
     */
    public static ItemDetail fetchAwards(GameApplication application) throws CrashHandler {
        try {
            // A null map is allowed because buildCommonParams then creates one, so only the common
            // params are sent.
            Map<String, Object> params = null;
            String responseText = postRequest(application, ServerUrls.getAwardUrl(), params);

            ItemDetail info = null;
            // An empty answer yields null instead of a parse error, so callers must check for
            // null.
            if (!StringUtils.isEmpty(responseText)) {
                info = new ItemDetail();
                JSONObject json = new JSONObject(responseText);
                // Each key is copied into the setter shown, and getString throws JSONException for
                // a missing key, which ends in CrashHandler.dataError.
                info.setPrice(json.getString("result"));
                info.setSubtitle(json.getString("userId"));
                info.setOriginalPrice(json.getString("sessionKey"));
                info.setTitle(StringUtils.normalize(json.getString("checkId")));
                info.setVisibleFlag(StringUtils.normalize(json.getString("isUpload")));
                info.setImageUrl(StringUtils.normalize(json.getString("atitle")));
                info.setTagline(StringUtils.normalize(json.getString("natitle")));
                // costKey is one-based: "3" gives ordinal 2 for KeyKind.byOrdinal. An empty value
                // falls back to "-99" and gives -100, and what byOrdinal returns for that is up to
                // KeyKind.
                info.setProduct(KeyKind.byOrdinal(
                        Integer.parseInt(
                                StringUtils.defaultIfEmpty(json.getString("costKey"),
                                        "-99")) - 1));
                // costNum is read as a long, with "0" used when it is empty.
                info.setDuration(Long.parseLong(StringUtils.defaultIfEmpty(
                        json.getString("costNum"), "0")));
                List<Purchase> tags = new ArrayList<>();
                // The awards key is required, and an empty array gives an empty tag list rather
                // than null.
                JSONArray awards = json.getJSONArray("awards");
                for (int i = 0; i < awards.length(); i++) {
                    JSONObject jo = awards.getJSONObject(i);
                    Purchase tag = new Purchase();
                    // Same one-based mapping as costKey: propsKey "1" becomes ordinal 0.
                    tag.setProduct(KeyKind.byOrdinal(
                            Integer.parseInt(
                                    StringUtils.defaultIfEmpty(jo.getString("propsKey"),
                                            "-99")) - 1));
                    tag.setAmount(jo.getString("propsNum"));
                    tag.setNote(jo.getString("tipMsg"));
                    tags.add(tag);
                }
                info.setTags(tags);
            }
            return info;
        } catch (JSONException e) {
            log.error(e);
            // Logged, then rethrown as a data error, so callers deal with one exception type.
            throw CrashHandler.dataError(e);
        }
    }

    /**
     * Fetches the remote config and stores it in <code>GameData</code>: user id, session key,
     * shop texts, campaign, sign state, special charge, car prices, packs and shop items.
     * Returns null if the server sent an empty response.
     */
    public static ShopConfig fetchGameConfig(GameApplication application) throws CrashHandler {
        try {
            // As in fetchAwards, only the common params are sent.
            Map<String, Object> params = null;
            String responseText = postRequest(application, ServerUrls.getConfigUrl(), params);

            ShopConfig config = null;
            // An empty answer returns null, and GameData is left untouched.
            if (!StringUtils.isEmpty(responseText)) {
                JSONObject json = new JSONObject(responseText);
                config = new ShopConfig();
                // 基本信息
                config.setName(json.getString("userId"));
                config.setTag(json.getString("sessionKey"));
                config.setExtra(json.getString("saleType"));
                // diaStyle arrives as a string and is parsed as an int, with 0 used when it is
                // empty.
                config.setQuantity(Integer.parseInt(StringUtils.defaultIfEmpty(json.getString("diaStyle"),
                        "0")));
                config.setUnit(json.getString("buyCarMsg"));                    // 购买车型提示文本
                config.setRewardText(json.getString("buyGoldMsg"));             // 购买金币提示文本
                config.setValueText(json.getString("buyRoadMsg"));              // 购买赛道提示文本
                config.setNote(json.getString("buyPropMsg"));                   // 购买道具提示文本
                config.setCaption(json.getString("upgradeCarMsg"));             // 车型升级提示文本
                // tryDrive, upData and showAct are required booleans. maybeUploadPlayData and
                // reportException read isClosable and isAutoPlay from GameData.getPlayerInfo(),
                // and those flags are set here from upData and upExcp.
                config.setEnabled(json.getBoolean("tryDrive"));
                config.setClosable(json.getBoolean("upData"));
                config.setCancelable(json.getBoolean("showAct"));
                // Optional keys are read only when present, so an answer without them leaves the
                // ShopConfig defaults in place.
                if (json.has("defe")) {
                    config.setPriority(json.getInt("defe"));
                }
                if (json.has("recoCar")) {
                    config.setHasGift(json.getBoolean("recoCar"));
                }
                if (json.has("upExcp")) {
                    config.setAutoPlay(json.getBoolean("upExcp"));
                }
                if (json.has("sms")) {
                    config.setServicePhone(json.getString("sms"));
                }
                // tel is required, unlike sms above.
                config.setCode(json.getString("tel"));
                // The user id and session key go into GameData right away, and buildCommonParams
                // reads them back as userId, sessionKey and the reg flag on every later request.
                GameData.setPlayerName(config.getName());
                GameData.playerId = config.getTag();
                // A price is taken only when it is positive, so 0 or a negative value keeps the
                // existing coins or gems value.
                if (json.has("carUpPrice") && json.getInt("carUpPrice") > 0) {
                    config.setCoins(json.getInt("carUpPrice"));     // 升级车型价格
                }
                if (json.has("roadPrice") && json.getInt("roadPrice") > 0) {
                    config.setGems(json.getInt("roadPrice"));       // 赛道价格
                }
                // 促销
                JSONObject promo = json.getJSONObject("campaign");
                config.setDescription(promo.getString("description"));
                config.setHint(promo.getString("detail"));
                config.setShopLabel(promo.getString("startDate"));
                config.setButtonText(promo.getString("endDate"));
                config.setSubText(promo.getString("dateFormat"));
                // 签到
                JSONObject signInfo = json.getJSONObject("sign");
                DailySign sign = new DailySign(application);
                // The sign state st is passed to a new DailySign built on the application.
                sign.recordSign(signInfo.getInt("st"));
                JSONObject flicker = json.getJSONObject("propsdia");
                config.setVisible(flicker.getBoolean("s"));
                // propsdia.n overwrites the global Timing.tickMillis for every later reader.
                Timing.tickMillis = flicker.getInt("n");
                // 特殊充值
                JSONObject spe = json.getJSONObject("speCharge");
                Coupon ticket = Coupon.fromJson(spe.toString());
                // A coupon with an empty message is skipped, leaving currentAward unset. If its id
                // matches the award already held by the player info, that award's start date is
                // carried over instead of the freshly parsed one.
                if (!StringUtils.isEmpty(ticket.getMsg())) {
                    if (GameData.getPlayerInfo().getCurrentAward() != null &&
                            GameData.getPlayerInfo().getCurrentAward().getId().equals(ticket.getId())) {
                        ticket.setStartDate(GameData.getPlayerInfo().getCurrentAward().getStartDate());
                    }
                    config.setCurrentAward(ticket);
                }
                // ctip is optional and follows the same rule as speCharge, but for the next award.
                if (json.has("ctip")) {
                    JSONObject ctip = json.getJSONObject("ctip");
                    ticket = Coupon.fromJson(ctip.toString());
                    if (!StringUtils.isEmpty(ticket.getMsg())) {
                        if (GameData.getPlayerInfo().getNextAward() != null &&
                                GameData.getPlayerInfo().getNextAward().getId().equals(ticket.getId())) {
                            ticket.setStartDate(GameData.getPlayerInfo().getNextAward().getStartDate());
                        }
                        config.setNextAward(ticket);
                    }
                }
                // 车型价格
                JSONArray vehicles = json.getJSONArray("carPrices");
                // For each entry, the car at index idx gets p through MotoModel.setPriceForCar and
                // r through MotoModel.updateLevel.
                for (int i = 0; i < vehicles.length(); i++) {
                    JSONObject jo = vehicles.getJSONObject(i);
                    int index = jo.getInt("idx");
                    int coinPrice = jo.getInt("p");
                    int gemPrice = jo.getInt("r");
                    MotoModel.setPriceForCar(index, coinPrice);
                    MotoModel.updateLevel(index, gemPrice);
                }
                // mc15
                if (json.has("mc15")) {
                    // Each optional pack is parsed by Notice.fromJson from its JSON text. mc15,
                    // mc30, nGift and sGift fill pack6, pack10, pack2 and pack15 in that order.
                    Object mc15 = json.get("mc15");
                    config.setPack6(Notice.fromJson(mc15.toString()));
                }
                // mc30
                if (json.has("mc30")) {
                    Object mc30 = json.get("mc30");
                    config.setPack10(Notice.fromJson(mc30.toString()));
                }
                // nGift
                if (json.has("nGift")) {
                    Object nGift = json.get("nGift");
                    config.setPack2(Notice.fromJson(nGift.toString()));
                }
                // sGift
                if (json.has("sGift")) {
                    Object sGift = json.get("sGift");
                    config.setPack15(Notice.fromJson(sGift.toString()));
                }
                if (json.has("sgd")) {
                    config.setShowFreeBadge(json.getBoolean("sgd"));
                }
                if (json.has("sgb")) {
                    config.setShowRecommend(json.getBoolean("sgb"));
                }
                if (json.has("shop")) {
                    JSONArray shop = json.getJSONArray("shop");
                    // The shop array is converted one to one, so rewards keeps the server's order
                    // and length.
                    PlayerStats[] rewards = new PlayerStats[shop.length()];
                    for (int n = 0; n < rewards.length; n++) {
                        JSONObject jo = shop.getJSONObject(n);
                        PlayerStats reward = PlayerStats.fromJson(jo.toString());
                        rewards[n] = reward;
                    }
                    config.setRewards(rewards);
                }
                // The config is stored only after every field has parsed. A failure partway leaves
                // setUserInfo uncalled, but the player name, player id, sign state,
                // Timing.tickMillis and car prices set above are already changed.
                GameData.setUserInfo(config);
            }
            return config;
        } catch (Exception e) {
            log.error(e);
            throw CrashHandler.dataError(e);
        }
    }

    /**
     * Requests the update information for the given request type.
     * Returns null if the server sent an empty response.
     *
     * @throws CrashHandler if the request or the parsing fails
     */
    public static LoginInfo fetchUpdateInfo(GameApplication application, int reqType) throws CrashHandler {
        try {
            Map<String, Object> params = new HashMap<>();
            // reqType is sent alongside the common params.
            params.put("reqType", reqType);

            String responseData = postRequest(application, ServerUrls.getPrimaryRaceUrl(), params);

            LoginInfo info = null;
            if (!StringUtils.isEmpty(responseData)) {
                info = new LoginInfo();
                JSONObject json = new JSONObject(responseData);
                info.setSessionToken(json.getString("url"));
                // Empty button texts fall back to the application's update_now and update_next
                // string resources.
                info.setRegion(StringUtils.defaultIfEmpty(json.getString("leftBtnTxt"),
                        application.getString(R.string.update_now)));
                info.setAvatarUrl(StringUtils.defaultIfEmpty(json.getString("rightBtnTxt"),
                        application.getString(R.string.update_next)));
                // fileSize is parsed as a long into loginTime, with 0 used when it is empty.
                info.setLoginTime(Long.parseLong(StringUtils.defaultIfEmpty(json.getString("fileSize"),
                        "0")));
                info.setEmail(json.getString("md5"));
                info.setDeviceId(json.getString("saveName"));
                info.setUserName(json.getString("title"));
                info.setPhone(json.getString("updateLog"));
                info.setAuthCode(json.getString("checkId"));

                // updateType, versionCode and downNet are parsed as ints, each with 0 used when it
                // is empty.
                info.setStatus(Integer.parseInt(StringUtils.defaultIfEmpty(json.getString("updateType"),
                        "0")));
                info.setUserId(Integer.parseInt(StringUtils.defaultIfEmpty(json.getString("versionCode"),
                        "0")));
                info.setNickName(json.getString("versionName"));
                info.setScore(Integer.parseInt(StringUtils.defaultIfEmpty(json.getString("downNet"),
                        "0")));
            }
            return info;
        } catch (JSONException e) {
            log.error(e);
            throw CrashHandler.dataError(e);
        }
    }

    /**
     * Returns the given URL with all common params appended as query parameters.
     */
    public static String buildRequestUrl(GameApplication application, String url) throws CrashHandler {
        StringBuilder sb = new StringBuilder(url);
        // Only the presence of '?' is checked, so a URL that already has a query simply gets more
        // '&'-joined pairs after it.
        int paramStart = sb.indexOf("?");
        if (paramStart < 0) {
            sb.append('?');
        }
        // Only the common params are added here, nothing specific to the caller.
        Map<String, Object> params = buildCommonParams(application, null);
        Set<String> keys = params.keySet();

        // Pairs follow HashMap iteration order, so their order in the URL is not fixed.
        for (String key : keys) {
            sb.append('&');
            sb.append(key);
            sb.append('=');
            sb.append(String.valueOf(params.get(key)));
        }
        // Example: base "a" becomes "a?&k=v&m=w", and the replace turns that into "a?k=v&m=w".
        // Base "a?x=1" becomes "a?x=1&k=v&m=w", which contains no "?&" and stays as it is.
        String url1 = sb.toString().replace("?&", "?");
        return url1;
    }

    /**
     * Low-level POST helper. Adds all common params, retries up to three times with a
     * one second pause and returns the response string. After the third failure it sets
     * <code>ServerUrls.useBackupHost</code> and throws.
     */
    public static String postRequest(GameApplication application, String url, Map<String, Object> params) throws CrashHandler {
        // The caller's map is filled in place. Common params are put last, so on a clash of keys
        // the common value wins.
        Map<String, Object> convertedParams = buildCommonParams(application, params);
        log.debug("URL:" + url);

        // It stays empty if the loop is left through an interrupted pause, and the caller then
        // gets an empty response.
        String result = "";
        int retryCount = 0;

        // Trace: attempts 1 and 2 fail, retryCount goes to 1 and then 2, and each failure is
        // followed by a 1 s sleep. If attempt 3 also fails, retryCount reaches 3, useBackupHost is
        // set and the error is thrown. That makes at most three attempts and two pauses.
        do {
            HttpURLConnection conn = null;
            try {
                conn = NetworkUtils.openPostConnection(url, convertedParams, null,
                        Connectivity.getProxy(application), DeviceInfo.getInstance(application).userAgent);

                // Any failure here counts as one attempt, including an HTTP error status that
                // makes getInputStream throw.
                InputStream in = conn.getInputStream();
                result = NetworkUtils.readStream(in);
                log.debug(result);
                break;
            } catch (Exception e) {
                retryCount++;
                log.error(e);
                if (retryCount >= 3) {
                    // This global flag on ServerUrls stays set after the call, and nothing in this
                    // class clears it.
                    ServerUrls.useBackupHost = true;
                    throw CrashHandler.networkError(e);
                }
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e1) {
                    // an interrupted pause ends the retries
                    break;
                }
            } finally {
                // The connection is disconnected after success and after every failed attempt,
                // including the one that throws.
                if (conn != null) {
                    conn.disconnect();
                }
            }
        } while (retryCount < 3);

        // The response is normalized once here, and callers compare or parse this form.
        result = StringUtils.normalize(result);
        return result;
    }

    /** Appends key=value pairs to a URL, handling the bare "?" case. */
    public static String appendQuery(String url, Map<String, ?> params) {
        StringBuilder sb = new StringBuilder(url);
        int paramStart = sb.indexOf("?");
        if (paramStart < 0) {
            sb.append('?');
        }
        // Pairs are joined as in buildRequestUrl, but for any map. A null map throws at keySet.
        Set<String> keys = params.keySet();

        for (String key : keys) {
            sb.append('&');
            sb.append(key);
            sb.append('=');
            sb.append(String.valueOf(params.get(key)));
        }
        String url1 = sb.toString().replace("?&", "?");
        return url1;
    }

    /**
     * Adds the common params shared by every request: channel and device info, user state,
     * item counts, car and road state, shop items and the web keys.
     *
     * @param params the map to add to (can be null, then a new map is used)
     * @return the map holding the common params
     */
    public static Map<String, Object> buildCommonParams(GameApplication application, Map<String, Object> params) throws CrashHandler {
        UserConfig userConfig = UserConfig.getInstance(application);
        // The given map is not copied: it gains all the keys below and is the same object that is
        // returned.
        Map<String, Object> commonParams1 = params;

        if (commonParams1 == null) {
            commonParams1 = new HashMap<>();
        }
        //渠道标志
        String vtname = application.getMetaData("PARAM_VTNAME");
        String vtid = application.getVtid();
        String svid = (application.getSvid());
        commonParams1.put("vtname", vtname); //渠道name
        commonParams1.put("vtid", vtid); //渠道ID
        commonParams1.put("svid", svid);
        //网络类型
        commonParams1.put("netType", application.getNetType());
        //运营商类型
        commonParams1.put("opType", application.getOpType());
        DeviceInfo info = DeviceInfo.getInstance(application);
        //设备信息
        for (Object item : info.extraParams.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            commonParams1.put((String) entry.getKey(), entry.getValue());
        }
        //是否首次注册 true注册了不是首次
        if ((!(StringUtils.defaultIfEmpty(
                GameData.getPlayerName(), "0"))
                .equals("0"))) {
            commonParams1.put("reg", 1);
        } else {
            commonParams1.put("reg", 0);
        }
        //用户信息
        commonParams1.put("userId", GameData.getPlayerName());
        commonParams1.put("sessionKey", GameData.playerId);
        //金币
        commonParams1.put("goldNum", GameData.getCoins());
        //总金币数
        commonParams1.put("totalGold", GameData.getCoins() + GameData.toCoinValue(GameData.getLevelCount()));
        //钻石
        commonParams1.put("diamondNum", GameData.getLevelCount());
        //宝箱
        commonParams1.put("chestNum", GameData.getCreditCount());
        //喷气
        commonParams1.put("speedNum", GameData.getTokenCount());
        commonParams1.put("safeNum", GameData.getFuelCount());
        //飞弹
        commonParams1.put("rocketNum", GameData.getGemCount());
        commonParams1.put("unLockedCarNum", GameData.countUnlockedCars());  //车型解锁数
        //车
        commonParams1.put("lockedCarIdx", GameData.getLockedCarList());
        //车辆数
        commonParams1.put("carNum", GameData.cars.length);
        //路
        commonParams1.put("roadNum", GameData.stages.length);
        //车
        commonParams1.put("curCarIdx", GameData.getCurCarIndex());
        //当前关卡
        commonParams1.put("curRoadIdx", GameData.getCurRoadIndex());
        //解锁的路数
        commonParams1.put("unLockedRoadNum", GameData.countPassedRoads());
        //锁的路
        commonParams1.put("lockedRoadIdx", GameData.getUnfinishedRoads());

        commonParams1.put("installTime", userConfig.getInstallTime());  //安装时间
        commonParams1.put("lastPlayTime", GameData.lastPlayTime);
        commonParams1.put("signData", userConfig.getSignData());  //签到标记位
        //加密信息 uid
        commonParams1.put("uh1", Crypto.md5(DeviceIds.primaryId));
        commonParams1.put("uh2", Crypto.md5(DeviceIds.secondaryId));
        commonParams1.put("uhkey", Base64Codec.encode(DeviceIds.primaryId.getBytes()));
        //付费统计
        StringBuffer sb = new StringBuffer();
        // shopItems is a list of "rate:count;" entries, one per vehicle tier. Two tiers could give
        // "5:1;3:0;", and the list is empty when there are no tiers.
        for (PlayerStats pid1 : GameData.getVehicleTiers()) {
            sb.append(pid1.getRawRate() + ":" + pid1.getPlayCount() + ";");
        }
        commonParams1.put("shopItems", sb.toString());
        StringBuffer wkey1 = new StringBuffer();
        wkey1.append("userId=" + GameData.getPlayerName());
        // webKey1 is MD5 applied twice to "userId=<player name>". webKey2 encrypts the same text
        // with Crypto.desEncrypt using the fixed key string given.
        commonParams1.put("webKey1", Crypto.md5(Crypto.md5(wkey1.toString())));
        commonParams1.put("webKey2", Crypto.desEncrypt("U2FsdGVkX1/xOgAzAQsPzefoxQuer1r4dj+j6WoQhyzIuhaiz0gm7eb6rp83cBJI", wkey1.toString()));
        commonParams1.put("pt", "moto");

        return commonParams1;
    }

    /**
     * Reports the result for a check id. Returns true if the server answered "true".
     */
    public static boolean reportCheckResult(GameApplication application,
                                            int reqType, String authCode, int status) throws CrashHandler {
        Map<String, Object> params = new HashMap<>();
        params.put("reqType", reqType);
        params.put("checkId", authCode);
        params.put("result", status);

        String resp = postRequest(application, ServerUrls.getCheckResultUrl(), params);
        // Only an exact lowercase "true" counts here, unlike verifyExcode and verifyCheckId, which
        // ignore case.
        return "true".equals(StringUtils.normalize(resp));
    }

    /**
     * Sends an exchange code with its MD5 for the given check id.
     * Returns true if the server answered "true".
     */
    public static boolean verifyExcode(GameApplication application, String authCode, String excode) throws CrashHandler {
        Map<String, Object> params = new HashMap<>();
        params.put("checkId", authCode);
        params.put("excode", excode);
        // This excodem is a single MD5 of the code, while redeemExcode sends a different check
        // value for the same code.
        params.put("excodem", Crypto.md5(excode));

        String resp = postRequest(application, ServerUrls.getExcodeVerifyUrl(), params);
        // The comparison ignores case, so "TRUE" is accepted too.
        return StringUtils.normalize(resp).equalsIgnoreCase("true");
    }

    /**
     * Redeems an exchange code. Returns an <code>ItemDetail</code> with the result and
     * the awards, or null if the server sent an empty response.
     */
    public static ItemDetail redeemExcode(GameApplication application, String excode) throws CrashHandler {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("excode", excode);
            // Here excodem is md5(md5(Base64(excode bytes))). A null excode throws at getBytes
            // before any request is made.
            params.put("excodem", Crypto.md5(Crypto.md5(Base64Codec.encode(excode.getBytes()))));

            String resp = postRequest(application, ServerUrls.getRedeemUrl(), params);

            ItemDetail info = null;
            if (!StringUtils.isEmpty(resp)) {
                info = new ItemDetail();
                JSONObject json = new JSONObject(resp);
                // Unlike fetchAwards, every text field is normalized here and no costKey or
                // costNum is read.
                info.setPrice(StringUtils.normalize(json.getString("result")));
                info.setSubtitle(StringUtils.normalize(json.getString("userId")));
                info.setOriginalPrice(StringUtils.normalize(json.getString("sessionKey")));
                info.setTitle(StringUtils.normalize(json.getString("checkId")));
                info.setVisibleFlag(StringUtils.normalize(json.getString("isUpload")));
                info.setImageUrl(StringUtils.normalize(json.getString("atitle")));
                info.setTagline(StringUtils.normalize(json.getString("natitle")));
                List<Purchase> tags = new ArrayList<>();
                JSONArray awards = json.getJSONArray("awards");
                for (int i = 0; i < awards.length(); i++) {
                    JSONObject jo = awards.getJSONObject(i);
                    Purchase tag = new Purchase();
                    // propsKey is one-based again: "1" gives ordinal 0, and an empty value gives
                    // -100.
                    tag.setProduct(KeyKind.byOrdinal(
                            Integer.parseInt(
                                    StringUtils.defaultIfEmpty(jo.getString("propsKey"),
                                            "-99")) - 1));
                    tag.setAmount(StringUtils.normalize(jo.getString("propsNum")));
                    tag.setNote(StringUtils.normalize(jo.getString("tipMsg")));
                    tags.add(tag);
                }
                info.setTags(tags);
            }
            return info;
        } catch (JSONException e) {
            log.error(e);
            throw CrashHandler.dataError(e);
        }
    }

    /**
     * Sends a request with all common params to the given URL, retrying up to three
     * times with a one second pause, and returns the response string.
     *
     * @param excode the URL to request
     */
    public static String sendWithRetry(GameApplication application, String excode) throws CrashHandler {

        // The common params go both into the URL query and to openGetConnection, and NetworkUtils
        // decides what that call does with the map.
        Map<String, Object> commonParams = buildCommonParams(application, null);
        String url = appendQuery(excode, commonParams);
        String result = "";
        int retryCount = 0;

        // This allows at most three attempts with 1 s pauses, as in postRequest. The third failure
        // throws requestError, useBackupHost is not touched, and an interrupted pause just moves
        // on to the next attempt.
        do {
            try {
                HttpURLConnection conn = NetworkUtils.openGetConnection(url, commonParams, null,
                        Connectivity.getProxy(application), DeviceInfo.getInstance(application).userAgent);

                InputStream in = conn.getInputStream();
                result = NetworkUtils.readStream(in);
                log.debug(result);
                break;
            } catch (Exception e) {
                retryCount++;
                // Only the final failure is logged, and the earlier ones are retried without a log
                // entry.
                if (retryCount >= 3) {
                    log.error(e);
                    throw CrashHandler.requestError(e);
                }
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e1) {
                }
            }
        } while (retryCount < 3);

        result = StringUtils.normalize(result);
        return result;
    }

    /**
     * Reports the sign-in day to the server.
     */
    public static void reportSignDay(GameApplication application, int day) throws CrashHandler {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("signDay", day);
            // The answer is ignored, and only a failure reaches the caller.
            postRequest(application, ServerUrls.getSignUrl(), params);

        } catch (Exception e) {
            // Any failure, including a CrashHandler already thrown by postRequest, is rethrown as
            // a network error.
            e.printStackTrace();
            throw CrashHandler.networkError(e);
        }
    }

    /**
     * Submits the current and the best score together with a double MD5 check key
     * built from <code>userId=...curScore=...bstScore=...</code>, and returns the
     * user id, session key and message sent back by the server.
     */
    public static com.garriro.moto.model.ShopConfig submitScore(GameApplication application, String curScore, String bstScore) throws CrashHandler {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("curScore", curScore);
            params.put("bstScore", bstScore);
            StringBuffer sb = new StringBuffer();
            sb.append("userId=" + GameData.getPlayerName());
            sb.append("curScore=" + curScore);
            sb.append("bstScore=" + bstScore);
            // Example: player "u1" with scores "10" and "20" hashes
            // "userId=u1curScore=10bstScore=20" with MD5 twice. The pairs are joined with no
            // separator.
            params.put("checkKey", Crypto.md5(Crypto.md5(sb.toString())));
            String responseData = postRequest(application, ServerUrls.getScoreUrl(), params);
            // Unlike the fetch methods there is no empty check. An empty answer makes the
            // JSONObject constructor throw, and that becomes a data error.
            JSONObject json = new JSONObject(responseData);
            com.garriro.moto.model.ShopConfig info = new com.garriro.moto.model.ShopConfig();
            info.setName(StringUtils.defaultIfEmpty(json.getString("userId"),
                    ""));
            info.setTag(StringUtils.defaultIfEmpty(
                    json.getString("sessionKey"), ""));
            info.setImageUrl(StringUtils.normalize(json.getString("message")));
            return info;
        } catch (JSONException e) {
            e.printStackTrace();
            throw CrashHandler.dataError(e);
        }
    }

    /**
     * Starts a background upload of the buffered play data if it is enabled and the
     * application allows it. Unless the net type is 4, an upload starts at most once
     * every 60 seconds.
     */
    public static void maybeUploadPlayData(GameApplication application) {
        // The upload runs only when the player info's isClosable flag is set and the network is
        // available. Otherwise the call returns without touching lastUploadTime.
        if (!GameData.getPlayerInfo().isClosable() || !application.isNetworkAvailable()) {
            return;
        }
        // Net type 4 skips the throttle. For other types, with the last upload at uptime 100000, a
        // call at 150000 returns early, while one at 160001 records 160001 and starts an upload
        // (60001 > 60000).
        if (application.getNetType() != 4) {
            long now = SystemClock.uptimeMillis();
            if (now - lastUploadTime > 60000L) {
                lastUploadTime = now;
            } else {
                return;
            }
        }
        // The upload runs on a new thread, and this method returns at once.
        new PlayDataUploadTask(application).start();
    }

    /**
     * Sends the check id to the server.
     *
     * @return true if the server answered "true"
     */
    public static boolean verifyCheckId(GameApplication application, String authCode) throws CrashHandler {
        Map<String, Object> params = new HashMap<>();
        params.put("checkId", authCode);

        String resp = postRequest(application, ServerUrls.getCheckIdUrl(), params);
        // The comparison ignores case, so "TRUE" also counts.
        return StringUtils.normalize(resp).equalsIgnoreCase("true");
    }

    /**
     * Uploads an exception report in the background, if reporting is enabled and the
     * application allows it.
     */
    public static void reportException(GameApplication application, String exception) {
        // When the player info's isAutoPlay flag is off or the network is unavailable, the report
        // is dropped, not queued.
        if (!GameData.getPlayerInfo().isAutoPlay()
                || !application.isNetworkAvailable()) {
            return;
        }
        // Each report gets its own thread, and the log file is removed by that task only after an
        // "ok" answer.
        new ExceptionReportTask(exception, application).start();
    }

}
