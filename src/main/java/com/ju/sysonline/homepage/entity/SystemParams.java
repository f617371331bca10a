/*
 * Carries one set of system parameters as plain fields with getters and setters. The
 * SystemParams$$JsonObjectMapper fills it from JSON, and it can be written to and rebuilt from an
 * Android Parcel. Int fields start from the defaults given at their declarations, and those
 * defaults survive JSON parsing only when the key is absent. writeToParcel and the Parcel
 * constructor must handle every field in exactly the same sequence, since a Parcel carries no
 * field names. getCategoryListId is the only accessor that changes the stored value on the way
 * out.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 系统参数描述
 */
public class SystemParams implements Serializable, Parcelable {

    private String logo;
    private String repayNotice;
    private String payParams;
    private String repayParams;
    private String logo2;
    private String wechatIcon;
    private String wechatParams;
    private String payNotice;
    private String categoryListId;  //为空时按"0"返回
    private String payNoticePic;
    private String repayNoticePic;
    private int refreshInterval = 0;

    private NavMgmtEntranceInfo navMgmtEntranceInfo;

    private List<EduChannel> customEduChannelRange;

    private int eduVipBalanceTopMargin;
    private String eduVipBalanceColor;
    private String floatTabAdInterval;

    private List<ModeBean> viewModeList;
    private List<ModeBean> viewModeRichedList;

    private String blackHomeSwitch;

    /**
     * Both groups of three start at waitTime 1 and templateNum 7 but differ in secondary wait
     * time, 0 for the MainPage variant versus 6. A JSON null for any of them becomes 0 through the
     * mapper, not these defaults.
     */
    private int     waitTimeMainPage = 1;
    private int     templateNumMainPage = 7;
    private int     secondaryPageWaitTimeMainPage = 0;

    private int     waitTime = 1;
    private int     templateNum = 7;
    private int     secondaryPageWaitTime = 6;

    private int naviNum = 30;

    private PreRequestConfigFV preRequestConfigFV;

    public SystemParams() {}

    /**
     * Rebuilds an instance in the order writeToParcel used. The three lists are created empty
     * before readList fills them, because readList adds into an existing list. As a result, a list
     * that was null when written comes back as an empty list, not null.
     */
    protected SystemParams(Parcel in) {
        customEduChannelRange = new ArrayList<>();
        // readList needs a class loader to resolve the element classes recorded in the Parcel, so
        // the EduChannel loader is passed.
        in.readList(customEduChannelRange, EduChannel.class.getClassLoader());

        logo = in.readString();
        repayNotice = in.readString();
        payParams = in.readString();
        repayParams = in.readString();
        logo2 = in.readString();
        wechatIcon = in.readString();
        wechatParams = in.readString();
        payNotice = in.readString();
        categoryListId = in.readString();
        payNoticePic = in.readString();
        repayNoticePic = in.readString();
        refreshInterval = in.readInt();

        eduVipBalanceColor = in.readString();
        eduVipBalanceTopMargin = in.readInt();
        floatTabAdInterval = in.readString();

        viewModeList = new ArrayList<>();
        in.readList(viewModeList,ModeBean.class.getClassLoader());
        viewModeRichedList = new ArrayList<>();
        in.readList(viewModeRichedList,ModeBean.class.getClassLoader());

        blackHomeSwitch = in.readString();

        // These six ints are read in their written order, which differs from declaration order
        // (templateNumMainPage comes first). Moving one read without its matching write shifts
        // every later value.
        templateNumMainPage = in.readInt();
        waitTimeMainPage = in.readInt();
        secondaryPageWaitTimeMainPage = in.readInt();
        templateNum = in.readInt();
        waitTime = in.readInt();
        secondaryPageWaitTime = in.readInt();

        naviNum = in.readInt();

        navMgmtEntranceInfo = in.readParcelable(NavMgmtEntranceInfo.class.getClassLoader());

        preRequestConfigFV = in.readParcelable(PreRequestConfigFV.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field to rebuild SystemParams objects and arrays from a
     * Parcel. createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<SystemParams> CREATOR = new Creator<SystemParams>() {
        @Override
        public SystemParams createFromParcel(Parcel in) {
            return new SystemParams(in);
        }

        @Override
        public SystemParams[] newArray(int size) {
            return new SystemParams[size];
        }
    };

    public int getTemplateNumMainPage() {
        return templateNumMainPage;
    }

    public void setTemplateNumMainPage(int templateNumMainPage) {
        this.templateNumMainPage = templateNumMainPage;
    }

    public int getWaitTimeMainPage() {
        return waitTimeMainPage;
    }

    public void setWaitTimeMainPage(int waitTimeMainPage) {
        this.waitTimeMainPage = waitTimeMainPage;
    }

    public int getSecondaryPageWaitTimeMainPage() {
        return secondaryPageWaitTimeMainPage;
    }

    public void setSecondaryPageWaitTimeMainPage(int secondaryPageWaitTimeMainPage) {
        this.secondaryPageWaitTimeMainPage = secondaryPageWaitTimeMainPage;
    }

    public int getTemplateNum() {
        return templateNum;
    }

    public void setTemplateNum(int templateNum) {
        this.templateNum = templateNum;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }

    public int getSecondaryPageWaitTime() {
        return secondaryPageWaitTime;
    }

    public void setSecondaryPageWaitTime(int secondaryPageWaitTime) {
        this.secondaryPageWaitTime = secondaryPageWaitTime;
    }



    public String getEduVipBalanceColor() {
        return eduVipBalanceColor;
    }

    public void setEduVipBalanceColor(String eduVipBalanceColor) {
        this.eduVipBalanceColor = eduVipBalanceColor;
    }

    public int getEduVipBalanceTopMargin() {
        return eduVipBalanceTopMargin;
    }

    public void setEduVipBalanceTopMargin(int eduVipBalanceTopMargin) {
        this.eduVipBalanceTopMargin = eduVipBalanceTopMargin;
    }

    public String getPayNoticePic() {
        return payNoticePic;
    }

    public void setPayNoticePic(String payNoticePic) {
        this.payNoticePic = payNoticePic;
    }

    public String getRepayNoticePic() {
        return repayNoticePic;
    }

    public void setRepayNoticePic(String repayNoticePic) {
        this.repayNoticePic = repayNoticePic;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getRepayNotice() {
        return repayNotice;
    }

    public void setRepayNotice(String repayNotice) {
        this.repayNotice = repayNotice;
    }

    public String getPayParams() {
        return payParams;
    }

    public void setPayParams(String payParams) {
        this.payParams = payParams;
    }

    public String getRepayParams() {
        return repayParams;
    }

    public void setRepayParams(String repayParams) {
        this.repayParams = repayParams;
    }

    public String getLogo2() {
        return logo2;
    }

    public void setLogo2(String logo2) {
        this.logo2 = logo2;
    }

    public String getWechatIcon() {
        return wechatIcon;
    }

    public void setWechatIcon(String wechatIcon) {
        this.wechatIcon = wechatIcon;
    }

    public String getWechatParams() {
        return wechatParams;
    }

    public void setWechatParams(String wechatParams) {
        this.wechatParams = wechatParams;
    }

    public String getPayNotice() {
        return payNotice;
    }

    public void setPayNotice(String payNotice) {
        this.payNotice = payNotice;
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }

    public void setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so callers never see null here. The raw
     * field, which writeToParcel and toString use, can still be null.
     */
    public String getCategoryListId() {
        if (TextUtils.isEmpty(categoryListId)) {
            return "0";
        }
        return categoryListId;
    }

    public void setCategoryListId(String categoryListId) {
        this.categoryListId = categoryListId;
    }

    /**
     * Returns the stored list itself, so a caller's changes affect this object. It can be null
     * after JSON parsing when the value was not an array, but not after unparcelling.
     */
    public List<EduChannel> getCustomEduChannelRange() {
        return customEduChannelRange;
    }

    public void setCustomEduChannelRange(List<EduChannel> customEduChannelRange) {
        this.customEduChannelRange = customEduChannelRange;
    }

    public String getFloatTabAdInterval() {
        return floatTabAdInterval;
    }

    public void setFloatTabAdInterval(String floatTabAdInterval) {
        this.floatTabAdInterval = floatTabAdInterval;
    }

    public List<ModeBean> getViewModeList() {
        return viewModeList;
    }

    public void setViewModeList(List<ModeBean> viewModeList) {
        this.viewModeList = viewModeList;
    }

    public List<ModeBean> getViewModeRichedList() {
        return viewModeRichedList;
    }

    public void setViewModeRichedList(List<ModeBean> viewModeRichedList) {
        this.viewModeRichedList = viewModeRichedList;
    }

    public NavMgmtEntranceInfo getNavMgmtEntranceInfo() {
        return navMgmtEntranceInfo;
    }

    public void setNavMgmtEntranceInfo(NavMgmtEntranceInfo navMgmtEntranceInfo) {
        this.navMgmtEntranceInfo = navMgmtEntranceInfo;
    }


    public int getNaviNum() {
        return naviNum;
    }

    public void setNaviNum(int naviNum) {
        this.naviNum = naviNum;
    }


    public void setPreRequestConfigFV(PreRequestConfigFV preRequestConfigFV) {
        this.preRequestConfigFV = preRequestConfigFV;
    }

    public PreRequestConfigFV getPreRequestConfigFV() {
        return preRequestConfigFV;
    }

    /**
     * Shows the string fields, the two nested objects and refreshInterval. The lists and the other
     * int fields do not appear. categoryListId is printed raw, so an unset value shows as null
     * rather than "0".
     */
    @Override
    public String toString() {
        return "SystemParams{" +
                "logo='" + logo +
                "', navMgmtEntranceInfo='" + navMgmtEntranceInfo +
                "', repayNotice='" + repayNotice +
                "', preRequestConfigFV=" + preRequestConfigFV +
                ", payParams='" + payParams +
                "', repayParams='" + repayParams +
                "', logo2='" + logo2 +
                "', wechatIcon='" + wechatIcon +
                "', wechatParams='" + wechatParams +
                "', payNotice='" + payNotice +
                "', categoryListId='" + categoryListId +
                "', payNoticePic='" + payNoticePic +
                "', floatTabAdInterval='" + floatTabAdInterval +
                "', repayNoticePic='" + repayNoticePic +
                "', refreshInterval=" + refreshInterval +
                '}';
    }

    public String getBlackHomeSwitch() {
        return blackHomeSwitch;
    }

    public void setBlackHomeSwitch(String blackHomeSwitch) {
        this.blackHomeSwitch = blackHomeSwitch;
    }

    /**
     * 0 declares that the parcelled content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags are passed through to the nested parcelables. writeList stores each element by its
     * runtime type, so list elements must be types a Parcel can write.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(customEduChannelRange);

        dest.writeString(logo);
        dest.writeString(repayNotice);
        dest.writeString(payParams);
        dest.writeString(repayParams);
        dest.writeString(logo2);
        dest.writeString(wechatIcon);
        dest.writeString(wechatParams);
        dest.writeString(payNotice);
        // The raw field is written, not the getter's "0", so an unset id stays unset after
        // unparcelling.
        dest.writeString(categoryListId);
        dest.writeString(payNoticePic);
        dest.writeString(repayNoticePic);
        dest.writeInt(refreshInterval);

        dest.writeString(eduVipBalanceColor);
        dest.writeInt(eduVipBalanceTopMargin);
        dest.writeString(floatTabAdInterval);
        dest.writeList(viewModeList);
        dest.writeList(viewModeRichedList);

        dest.writeString(blackHomeSwitch);

        dest.writeInt(templateNumMainPage);    // 写入顺序须与读取顺序一致
        dest.writeInt(waitTimeMainPage);
        dest.writeInt(secondaryPageWaitTimeMainPage);
        dest.writeInt(templateNum);
        dest.writeInt(waitTime);
        dest.writeInt(secondaryPageWaitTime);

        dest.writeInt(naviNum);
        // A null nested object is written as a null marker and readParcelable returns null for it.
        dest.writeParcelable(navMgmtEntranceInfo,flags);

        dest.writeParcelable(preRequestConfigFV,flags);
    }
}
