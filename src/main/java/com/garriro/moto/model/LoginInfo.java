/*
 * Serializable value object holding a user's login state and profile, with plain accessors and
 * three derived checks. UpdateManager also carries a server's update reply in this type. In that
 * reply, getRegion and getAvatarUrl supply the prompt's button labels and getAuthCode goes into
 * result reports, and UpdateInfoCodec encodes the whole object for storage.
 */
package com.garriro.moto.model;

import com.garriro.moto.base.StringUtils;

import java.io.Serializable;
import java.util.UUID;

/**
 * deviceId and nickName can be set, but deviceId is read only through getDeviceIdOrUuid, and
 * nickName has no getter.
 */
public class LoginInfo implements Serializable {
	private String userName;
	private int userId;
	private String sessionToken;
	private long loginTime;
	private String deviceId;
	private String nickName;
	private String phone;
	private String email;
	private String authCode;
	private String region;
	private int score;
	private String avatarUrl;
	private int status;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setLoginTime(long time) {
		loginTime = time;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getSessionToken() {
		return sessionToken;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setSessionToken(String sessionToken) {
		this.sessionToken = sessionToken;
	}

	public String getPhone() {
		return phone;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * Both userName and sessionToken must be non-empty by StringUtils.isEmpty; a name with a null
	 * token yields false.
	 */
	public boolean hasCredentials() {
		return !StringUtils.isEmpty(userName) && !StringUtils.isEmpty(sessionToken);
	}

	public String getEmail() {
		return email;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public long getLoginTime() {
		return loginTime;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	// falls back to a fresh random UUID when no device id is set
	public String getDeviceIdOrUuid() {
		// A UUID is generated on every call, even when deviceId is set. When deviceId is empty,
		// the UUID is not stored, so two calls return different values.
		return (String) StringUtils.firstNonEmpty(deviceId, UUID.randomUUID().toString());
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public int getStatus() {
		return status;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getUserName() {
		return userName;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public int getScore() {
		return score;
	}
	
	public String getAuthCode() {
		return authCode;
	}
	
	/**
	 * Applies the same emptiness test as hasCredentials, to authCode alone.
	 */
	public boolean hasAuthCode() {
		return !StringUtils.isEmpty(authCode);
	}

	public String getRegion() {
		return region;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}
}
