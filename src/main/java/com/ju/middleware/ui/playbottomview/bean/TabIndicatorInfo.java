/*
 * Carries the data for one tab indicator: its ids, label, type, images, colors, ad position ids
 * and attached ad contents. The constructor fills eleven fields, and callers assign the other
 * public fields directly. The default-tab flag and the data column are private and change only
 * through their setters. Serializing an instance succeeds only if its AdContentInfo and
 * ColumnShowBean values are serializable or null.
 */
package com.ju.middleware.ui.playbottomview.bean;

import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.middleware.data.showbean.ColumnShowBean;

import java.io.Serializable;

public class TabIndicatorInfo implements Serializable  {
	public long mTabId;
	public long mParentTabId;
	public String mTabTypeName;
	public int mIndex;
	public long mType;
	public String mLabel;
	public int width;
	public String mPicUrl;
	public String mSelectUrl;
	public String mUnFocusUrl;
	public String mAdPosId;
	public int mChanStyle;
	//广告信息类
	public AdContentInfo mAdContentInfo;
	//背景图广告信息类
	public AdContentInfo mAdContentInfoBg;

	public int mIsSupportBar; // 支持顶部navigation bar的动画收放效果
	public String mNaviHeaderImage;
	public String mNaviHeaderColour;

	public String mBgUrl;
	public String mBgColor;
	public String mChannelFullBg;
	public String mChannelHoleBg;
	public String mAdPosFloatId;

	public int auditFlag = 0;
	public String mAdPosBgId;
	/**
	 * 默认选中标签
	 */
	private boolean isDefaultTab = false;
	/**
	 * 数据获取后可以自带数据列
	 */
	private ColumnShowBean mDataColumn;


	/**
	 * Stores each argument as given, with no null or range checks.
	 */
	public TabIndicatorInfo(String label, long type, long tagId, String adPosId, String adPosBgId,
                            String tabTypeName, String bgUrl, String bgColor, String channelFullBg,
                            String channelHoleBg, String adPosFloatId){
		this.mLabel = label;
		this.mType = type;
		// The parameter tagId becomes the tab id, mTabId.
		this.mTabId = tagId;
		this.mAdPosId = adPosId;
		this.mAdPosBgId = adPosBgId;
		this.mTabTypeName = tabTypeName;
		this.mBgUrl = bgUrl;
		this.mBgColor = bgColor;
		this.mChannelFullBg = channelFullBg;
		this.mChannelHoleBg = channelHoleBg;
		this.mAdPosFloatId = adPosFloatId;
	}


	public ColumnShowBean getDataColumn() {
		return mDataColumn;
	}

	/**
	 * Although named in the plural, it sets the single value that getDataColumn returns; that
	 * value is null until this is called.
	 */
	public void setDataColumns(ColumnShowBean dataColumn) {
		this.mDataColumn = dataColumn;
	}

	/**
	 * False unless setDefaultTab(true) has been called.
	 */
	public boolean isDefaultTab() {
		return isDefaultTab;
	}

	/**
	 * 设置默认选中的标签
	 * @param defaultTab
	 */
	public void setDefaultTab(boolean defaultTab) {
		isDefaultTab = defaultTab;
	}
}
