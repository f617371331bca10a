/*
 * Holds the reply to a sign-in: tokens, ids, the login name and several times. Ids and times are
 * stored as strings; their getters parse them to int or long, and their setters store the decimal
 * text. getLoginName picks between the two login-name fields.
 */
package com.ju.account.entity;

import android.text.TextUtils;

public class SignInResp extends BaseReply {

	private static final long serialVersionUID = -7343772129184299509L;
	public String token;
	public String loginName;
	public String loginname;
	public String subscriberId;
	public String customerId;
	public String tokenCreateTime;
	public String refreshToken;
	public String tokenExpiredTime;
	public String refreshTokenExpiredTime;
	public long loginTime;

	public SignInResp() {
	}

	public String getLoginName() {
		// A value that is null, empty or the literal text "null" counts as absent, so loginName
		// "null" with loginname "user1" returns "user1".
		if (null != loginName && !"null".equals(loginName) && !TextUtils.isEmpty(loginName)) {
			return loginName;
		}

		if (null != loginname && !"null".equals(loginname) && !TextUtils.isEmpty(loginname)) {
			return loginname;
		}
		return null;
	}

	public void setLoginName(String name) {
		this.loginName = name;
	}
	
	public int getSubscriberId(){
		// Throws NumberFormatException when subscriberId is null or not a decimal int; after
		// setSubscriberId(42) the field holds "42" and this returns 42.
		return Integer.parseInt(subscriberId);
	}

	public void setSubscriberId(int id) {
		this.subscriberId = String.valueOf(id);
	}
	
	public int getCustomerId(){
		return Integer.parseInt(customerId);
	}
	
	
	public void setCustomerId(int customerId) {
		this.customerId = String.valueOf(customerId);
	}

	public String getToken(){
		return token;
	}
	
	public void setToken(String token) {
		this.token = token;
	}

	public long getTokenCreateTime(){
		// Parsed as a long, while the expiry getters parse int and throw for values above
		// Integer.MAX_VALUE.
		return Long.parseLong(tokenCreateTime);
	}
	
	public void setTokenCreateTime(long tokenCreateTime) {
		this.tokenCreateTime = String.valueOf(tokenCreateTime);
	}
	
	public int getTokenExpireTime(){
		return Integer.parseInt(tokenExpiredTime);
	}
	
	public void setTokenExpireTime(int tokenExpiredTime) {
		this.tokenExpiredTime = String.valueOf(tokenExpiredTime);
	}
	
	public String getRefreshToken(){
		return refreshToken;
	}
	
	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public int getRefreshTokenExpiredTime(){
		return Integer.parseInt(refreshTokenExpiredTime);
	}

	public void setRefreshTokenExpiredTime(int refreshTokenExpiredTime) {
		this.refreshTokenExpiredTime = String.valueOf(refreshTokenExpiredTime);
	}

	public long getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(long loginTime) {
		this.loginTime = loginTime;
	}

	/**
	 * The only method shown that writes the loginname field; the JSON mapper fills loginName
	 * instead.
	 */
	public void setLoginname(String loginname) {
		this.loginname = loginname;
	}
}
