/*
 * Builds every server endpoint URL from one of three hosts, chosen on each call. testMode in
 * GameConfig selects the staging host first; otherwise the public useBackupHost flag selects the
 * backup host; otherwise the default host is used. The getters differ only in their path. All but
 * the score endpoint sit under /m/race/, and every one uses plain HTTP on port 9070.
 */
package com.garriro.moto.model;

import com.garriro.moto.config.GameConfig;

public class ServerUrls {
	/**
	 * Public and mutable. Changing it redirects every later call, unless testMode is on, since
	 * testMode takes precedence. A URL fetched earlier keeps its old host, so callers must call
	 * the getter again to pick up the change.
	 */
	public static boolean useBackupHost = false;

	/**
	 * With testMode false and useBackupHost true, this returns the host-two address; with both
	 * false, it returns the host-three address.
	 */
	public static String getPrimaryRaceUrl() {
		if (GameConfig.testMode) {
			return "http://staging.host-one.example:9070/m/race/u.jsp";
		}
		if (useBackupHost) {
			return "http://api.host-two.example:9070/m/race/u.jsp";
		}
		return "http://api.host-three.example:9070/m/race/u.jsp";
	}

	/**
	 * The page here is uu.jsp, while getPrimaryRaceUrl uses u.jsp; the host choice is identical.
	 */
	public static String getCheckResultUrl() {
		if (GameConfig.testMode) {
			return "http://staging.host-one.example:9070/m/race/uu.jsp";
		}
		if (useBackupHost) {
			return "http://api.host-two.example:9070/m/race/uu.jsp";
		}
		return "http://api.host-three.example:9070/m/race/uu.jsp";
	}

	public static String getAwardUrl() {
		if (GameConfig.testMode) {
			return "http://staging.host-one.example:9070/m/race/b.jsp";
		}
		if (useBackupHost) {
			return "http://api.host-two.example:9070/m/race/b.jsp";
		}
		return "http://api.host-three.example:9070/m/race/b.jsp";
	}

	public static String getConfigUrl() {
		if (GameConfig.testMode) {
			return "http://staging.host-one.example:9070/m/race/c.jsp";
		}
		if (useBackupHost) {
			return "http://api.host-two.example:9070/m/race/c.jsp";
		}
		return "http://api.host-three.example:9070/m/race/c.jsp";
	}

	public static String getRedeemUrl() {
		if (GameConfig.testMode) {
			return "http://staging.host-one.example:9070/m/race/e.jsp";
		}
		if (useBackupHost) {
			return "http://api.host-two.example:9070/m/race/e.jsp";
		}
		return "http://api.host-three.example:9070/m/race/e.jsp";
	}

	public static String getExcodeVerifyUrl() {
		if (GameConfig.testMode) {
			return "http://staging.host-one.example:9070/m/race/f.jsp";
		}
		if (useBackupHost) {
			return "http://api.host-two.example:9070/m/race/f.jsp";
		}
		return "http://api.host-three.example:9070/m/race/f.jsp";
	}

	/**
	 * The only getter whose path is under /m/moto/ rather than /m/race/, though its host choice is
	 * the same.
	 */
	public static String getScoreUrl() {
		if (GameConfig.testMode) {
			return "http://staging.host-one.example:9070/m/moto/g.jsp";
		}
		if (useBackupHost) {
			return "http://api.host-two.example:9070/m/moto/g.jsp";
		}
		return "http://api.host-three.example:9070/m/moto/g.jsp";
	}

	/**
	 * Same three-way host choice; only the page changes, here to update.jsp.
	 */
	public static String getUpdateUrl() {
		if (GameConfig.testMode) {
			return "http://staging.host-one.example:9070/m/race/update.jsp";
		}
		if (useBackupHost) {
			return "http://api.host-two.example:9070/m/race/update.jsp";
		}
		return "http://api.host-three.example:9070/m/race/update.jsp";
	}

	public static String getExceptionUrl() {
		if (GameConfig.testMode) {
			return "http://staging.host-one.example:9070/m/race/h.jsp";
		}
		if (useBackupHost) {
			return "http://api.host-two.example:9070/m/race/h.jsp";
		}
		return "http://api.host-three.example:9070/m/race/h.jsp";
	}

	public static String getCampaignTopUrl() {
		if (GameConfig.testMode) {
			return "http://staging.host-one.example:9070/m/race/campaignTop.jsp";
		}
		if (useBackupHost) {
			return "http://api.host-two.example:9070/m/race/campaignTop.jsp";
		}
		return "http://api.host-three.example:9070/m/race/campaignTop.jsp";
	}

	public static String getSignUrl() {
		if (GameConfig.testMode) {
			return "http://staging.host-one.example:9070/m/race/i.jsp";
		}
		if (useBackupHost) {
			return "http://api.host-two.example:9070/m/race/i.jsp";
		}
		return "http://api.host-three.example:9070/m/race/i.jsp";
	}

	public static String getFeedbackUrl() {
		if (GameConfig.testMode) {
			return "http://staging.host-one.example:9070/m/race/feedback.jsp";
		}
		if (useBackupHost) {
			return "http://api.host-two.example:9070/m/race/feedback.jsp";
		}
		return "http://api.host-three.example:9070/m/race/feedback.jsp";
	}

	public static String getPlayDataUrl() {
		if (GameConfig.testMode) {
			return "http://staging.host-one.example:9070/m/race/l.jsp";
		}
		if (useBackupHost) {
			return "http://api.host-two.example:9070/m/race/l.jsp";
		}
		return "http://api.host-three.example:9070/m/race/l.jsp";
	}

	public static String getRaceUrlAc() {
		if (GameConfig.testMode) {
			return "http://staging.host-one.example:9070/m/race/ac.jsp";
		}
		if (useBackupHost) {
			return "http://api.host-two.example:9070/m/race/ac.jsp";
		}
		return "http://api.host-three.example:9070/m/race/ac.jsp";
	}

	/**
	 * Same three-way host choice; as with every getter here, the flags are read on each call.
	 */
	public static String getCheckIdUrl() {
		if (GameConfig.testMode) {
			return "http://staging.host-one.example:9070/m/race/k.jsp";
		}
		if (useBackupHost) {
			return "http://api.host-two.example:9070/m/race/k.jsp";
		}
		return "http://api.host-three.example:9070/m/race/k.jsp";
	}
}
