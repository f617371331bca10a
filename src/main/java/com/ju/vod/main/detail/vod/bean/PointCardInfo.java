/*
 * Holds a point card's picture URLs, reminder texts, title, platform and package VIP id behind
 * plain getter/setter pairs, each storing its argument exactly as given.
 */
package com.ju.vod.main.detail.vod.bean;

import java.io.Serializable;

public class PointCardInfo implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Public and static, so one value is shared by every instance, and as a static field it is not
	 * written when an instance is serialized.
	 */
	public static String sUserBgUrl;

	private String mPointCardPicUrl;

	private String mCardParentRemind;

	private String mCardRemind;

	private String mCardTitle;

	private String mPlayPlatForm;

	/**
	 * An int that reads 0 until set, whereas SingleDetailRelatedPackageInfo keeps its package VIP
	 * id as a String.
	 */
	private int mPackageVipId;


	private String mCardDescPic;

	public String getPointCardPicUrl() {
		return mPointCardPicUrl;
	}


	public void setPointCardPicUrl(String mPointCardPicUrl) {
		this.mPointCardPicUrl = mPointCardPicUrl;
	}

	public String getCardParentRemind() {
		return mCardParentRemind;
	}


	public void setCardParentRemind(String mCardParentRemind) {
		this.mCardParentRemind = mCardParentRemind;
	}


	public String getCardRemind() {
		return mCardRemind;
	}


	public void setCardRemind(String mCardRemind) {
		this.mCardRemind = mCardRemind;
	}


	public String getCardTitle() {
		return mCardTitle;
	}


	public void setCardTitle(String mCardTitle) {
		this.mCardTitle = mCardTitle;
	}


	public String getPlayPlatForm() {
		return mPlayPlatForm;
	}

	public void setPlayPlatForm(String mPlayPlatForm) {
		this.mPlayPlatForm = mPlayPlatForm;
	}

	public int getPackageVipId() {
		return mPackageVipId;
	}

	public void setPackageVipId(int mPackageVipId) {
		this.mPackageVipId = mPackageVipId;
	}

	public String getCardDescPic() {
		return mCardDescPic;
	}

	public void setCardDescPic(String mCardDescPic) {
		this.mCardDescPic = mCardDescPic;
	}


}
