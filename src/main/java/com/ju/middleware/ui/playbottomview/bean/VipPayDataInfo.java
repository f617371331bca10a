/*
 * Carries a set of VIP purchase and display settings as public mutable fields that callers read
 * and write directly, with no getters. reset puts only seven of the fields back to starting values
 * and leaves all the others as they were. A reused instance therefore keeps its image, strategy
 * and trailer settings. toString builds one line of text listing most of the fields.
 */
package com.ju.middleware.ui.playbottomview.bean;

import com.ju.sysbos.entity.scene.UserProfileResp;

public class VipPayDataInfo {
    /**
     * Set back to 0 by reset, as are mVipCode and mEntranceGotoType.
     */
    public long mVipId;
    public int mVipCode;
    /**
     * reset sets this field and mEntranceGotoParams to an empty string rather than null, so after
     * reset they print as '' in toString, while mUserStatus prints as 'null'.
     */
    public String mVipTitle;
    public String mEntranceGotoParams;
    public int mEntranceGotoType;//0，appPromotion,1,replay

    public int mSecondVender;

    public String mRightTopFreeTitle;//价格

    public String mRightTopFeeTtitle;//原价划线

    public int mVenderId;
    /**
     * A status string; reset sets it to null.
     */
    public String mUserStatus;
    public String mDetailBottomImageV7;
    public String mDetailMidImageV7;
    public String floatQRCodeBgUrl;
    public String promotionShortDesc;
    /**
     * 详情面板付费logo
     */
    public String logo;
    /**
     * 详情面板bottom区域背景
     */
    public String retainBgImg;


    public String nearDateDesc;  /**临近到期相关数据，并判断是否由后台控制临近到期的显示**/

    public String playBannerImg;      /**付费点播暂停广告图,并判断是否由后台控制显示**/

    public int vipOfflineStatus;   //灰度开关 0关闭-不走离线逻辑 1打开-走离线逻辑

    public int mResourceId;
    public String mTvMultiSettings;
    /**
     * Three separate string fields declared on one line; of these, only detailBottomImageV8 does
     * not appear in toString.
     */
    public String mDetailsVipButtonImg, mTitle, detailBottomImageV8;
    /**
     * These four strategy strings are kept as raw text and are not touched by reset.
     */
    public String strategySetUserstatus, strategySetId;
    public String strategyId, strategyUserstatus;
    public String moroductCode;

    //**************片花相关数据**************
    public String takeLookSwitch;

    public int floatQRCodeTrailerNum;


    public String detailTrailerTooltip;

    public int showDetailFloatPVIP; // 详情页底部 PVIP 筹码 = 0 不显示，= 1 显示


    public int floatQRCodeAdNum;

    /**
     * Neither focus image field is cleared by reset or printed by toString.
     */
    public String detailBottomFocusImageV7; //vip详情页付费按钮获焦背景
    public String detailBottomFocusImageV8; //vip详情页付费按钮获焦背景

    public String dv742Button, mDetailsVipTopTitle, mDetailsVideoAdTitle;

    public String mDetailsVipButtonTitle;

    /**
     * Cleared to null by reset; toString appends it through its own toString, or as the text null
     * when unset.
     */
    public UserProfileResp.PackageVipList mUserProfile;
    public String resourceType;

    /**
     * Clears only the VIP identity, the entry route, the user profile and the user status; price
     * titles, images, switches and strategy fields keep their current values.
     */
    public void reset() {
        mVipId = 0;
        mVipCode = 0;
        mVipTitle = "";
        mEntranceGotoParams = "";
        mEntranceGotoType = 0;
        mUserProfile = null;
        mUserStatus = null;
    }


    @Override
    public String toString() {
        // Null fields are appended as the text null; for example, an unset mTitle gives
        // mTitle='null'.
        final StringBuffer sb = new StringBuffer("VipPayDataInfo{");
        sb.append("mVipId=").append(mVipId);
        sb.append(", mVipCode=").append(mVipCode);
        sb.append(", mVipTitle='").append(mVipTitle).append('\'');
        sb.append(", mEntranceGotoParams='").append(mEntranceGotoParams).append('\'');
        sb.append(", mEntranceGotoType=").append(mEntranceGotoType);
        sb.append(", mUserProfile=").append(mUserProfile);
        sb.append(", mUserStatus='").append(mUserStatus).append('\'');
        sb.append(", mResourceId=").append(mResourceId);
        sb.append(", mVenderId=").append(mVenderId);
        sb.append(", mSecondVender=").append(mSecondVender);
        sb.append(", mTitle='").append(mTitle).append('\'');
        sb.append(", moroductCode='").append(moroductCode).append('\'');

        sb.append(", mDetailsVipButtonTitle='").append(mDetailsVipButtonTitle).append('\'');
        sb.append(", resourceType='").append(resourceType).append('\'');
        sb.append(", mDetailsVipButtonImg='").append(mDetailsVipButtonImg).append('\'');
        sb.append(", mDetailsVipTopTitle='").append(mDetailsVipTopTitle).append('\'');
        sb.append(", mDetailsVideoAdTitle='").append(mDetailsVideoAdTitle).append('\'');
        sb.append(", mTvMultiSettings='").append(mTvMultiSettings).append('\'');

        sb.append(", mRightTopFreeTitle='").append(mRightTopFreeTitle).append('\'');
        sb.append(", mRightTopFeeTtitle='").append(mRightTopFeeTtitle).append('\'');
        sb.append(", mDetailMidImageV7='").append(mDetailMidImageV7).append('\'');
        sb.append(", mDetailBottomImageV7='").append(mDetailBottomImageV7).append('\'');
        sb.append(", floatQRCodeBgUrl='").append(floatQRCodeBgUrl).append('\'');
        sb.append(", promotionShortDesc='").append(promotionShortDesc).append('\'');

        sb.append(", detailTrailerTooltip='").append(detailTrailerTooltip).append('\'');
        sb.append(", floatQRCodeTrailerNum=").append(floatQRCodeTrailerNum);
        sb.append(", showDetailFloatPVIP=").append(showDetailFloatPVIP);
        sb.append(", floatQRCodeAdNum=").append(floatQRCodeAdNum);
        sb.append(", dv742Button=").append(dv742Button);
        sb.append(", logo=").append(logo);
        sb.append(", retainBgImg=").append(retainBgImg);
        sb.append(", vipOfflineStatus=").append(vipOfflineStatus);
        sb.append(", takeLookSwitch=").append(takeLookSwitch);

        sb.append(", strategySetUserstatus=").append(strategySetUserstatus);
        sb.append(", strategySetId=").append(strategySetId);
        sb.append(", strategyId=").append(strategyId);
        sb.append(", strategyUserstatus=").append(strategyUserstatus);
        sb.append(", nearDateDesc=").append(nearDateDesc);
        sb.append(", playBannerImg=").append(playBannerImg);
        sb.append('}');
        return sb.toString();
    }
}
