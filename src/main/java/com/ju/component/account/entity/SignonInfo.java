/*
 * Plain holder of sign-on results: access and refresh tokens with their times, subscriber and
 * customer ids, and a limit flag with its title, content and rule id.
 */
package com.ju.component.account.entity;

public class SignonInfo {
	public boolean isLimit;
	public int reply = 3;
	public String token;
	public int subscriberId;
	public int customerId;
	public int tokenExpireTime;
	public int tokenCreateTime;
	public String refreshToken;
	public int refreshTokenExpiredTime;
	public String limitTitle;
	public String limitContent;
	public String limitRuleId;

	/**
	 * Prints every field, including the token and refreshToken values as they are, so any log of
	 * this string carries them.
	 */
	@Override
	public String toString() {
		return "SignonInfo{" +
		"isLimit=" + isLimit +
		", reply=" + reply +
		", token='" + token + '\'' +
		", subscriberId=" + subscriberId +
		", customerId=" + customerId +
		", tokenExpireTime=" + tokenExpireTime +
		", tokenCreateTime=" + tokenCreateTime +
		", refreshToken='" + refreshToken + '\'' +
		", refreshTokenExpiredTime=" + refreshTokenExpiredTime +
		", limitTitle='" + limitTitle + '\'' +
		", limitContent='" + limitContent + '\'' +
		", limitRuleId='" + limitRuleId + '\'' +
		'}';
	}
}
