/*
 * Holds one VIP level and experience reply: result and error fields, current and next level codes
 * with their names and icons, experience counts and a time value. Each field has a plain getter
 * and setter with no checks. The JSON mapper in this package fills the object and reads it back
 * only through these accessors.
 */
package com.ju.sysmember.entity;

import java.io.Serializable;

public class VipLevelExpReply implements Serializable{
	/**
	 * Starts at Integer.MIN_VALUE rather than 0, so a reply whose JSON had no resultCode can be
	 * told apart from one that carried 0.
	 */
	private int resultCode = Integer.MIN_VALUE;
	private String errorDesc;
	private String errorCode;
	/**
	 * Level codes are kept as text, so the mapper reads them with getValueAsString and a numeric
	 * JSON value such as 3 is stored as "3".
	 */
	private String vipLevel;
	private String upVipLevel;
	private String upVipLevelName;
	private String vipName;
	/**
	 * These int fields default to 0, so a missing key and an explicit 0 look the same after
	 * parsing.
	 */
	private int vipDrawable;	
	private int expValue;	
	private int upgradeExp;	
	/**
	 * The initializer only repeats Java's default of 0 for a long, so a reply without initTime
	 * holds 0.
	 */
	private long initTime = 0;
	private String textIcon;
	private String upLevelTextIcon;
	public int getResultCode() {
		return resultCode;
	}
	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}
	public String getErrorDesc() {
		return errorDesc;
	}
	public void setErrorDesc(String errorDesc) {
		this.errorDesc = errorDesc;
	}
	public String getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
	public String getVipLevel() {
		return vipLevel;
	}
	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}
	public String getUpVipLevel() {
		return upVipLevel;
	}
	public void setUpVipLevel(String upVipLevel) {
		this.upVipLevel = upVipLevel;
	}

	public String getUpVipLevelName() {
		return upVipLevelName;
	}
	public void setUpVipLevelName(String upVipLevelName) {
		this.upVipLevelName = upVipLevelName;
	}
	public String getVipName() {
		return vipName;
	}
	public void setVipName(String vipName) {
		this.vipName = vipName;
	}
	public int getVipDrawable() {
		return vipDrawable;
	}
	public void setVipDrawable(int vipDrawable) {
		this.vipDrawable = vipDrawable;
	}
	public int getExpValue() {
		return expValue;
	}
	public void setExpValue(int expValue) {
		this.expValue = expValue;
	}
	public int getUpgradeExp() {
		return upgradeExp;
	}
	public void setUpgradeExp(int upgradeExp) {
		this.upgradeExp = upgradeExp;
	}
	public long getInitTime() {
		return initTime;
	}
	public void setInitTime(long initTime) {
		this.initTime = initTime;
	}
	public String getTextIcon() {
		return textIcon;
	}
	public void setTextIcon(String textIcon) {
		this.textIcon = textIcon;
	}
	public String getUpLevelTextIcon() {
		return upLevelTextIcon;
	}
	public void setUpLevelTextIcon(String upLevelTextIcon) {
		this.upLevelTextIcon = upLevelTextIcon;
	}
}
