/*
 * Holds one coupon tile: coupon type and text, activity name, poster URL, a background URL with a
 * background type, a fallback background as a ResourceIdBean, a template id, an icon URL and a
 * login type. The constructor fills eight fields; loginType and iconUrl are set only through
 * setters, and roundStyle is a public field. getPosterUrl returns the stored poster, while
 * getTitle, getSpecialPosterUrl and getVoiceTitle always return null.
 */
package com.ju.middleware.ui.uitemplate.bean;

import com.ju.api.resource.ResourceIdBean;
import com.ju.middleware.data.extra.template.IShowInfo;

/**
 * 提供私人专区的优惠券数据
 */
public class PersonalCouponInfo extends AbstractShowInfo implements IShowInfo {

    /**
     * Public with no accessor and not set by any constructor, so it starts at 0.
     */
    public int roundStyle;
    private String couponType; //优惠券类型
    private String couponInfo; //优惠券信息
    private String activityName; //优惠活动
    private String posterUrl; //海报地址
    /**
     * Not a constructor parameter; it stays 0 unless setLoginType is called.
     */
    private int loginType; //登入状态
    /**
     * Java assigns the reference, so this field and the caller share the same ResourceIdBean
     * object.
     */
    private ResourceIdBean defaultBackground;//默认优惠券背景
    private String backUrl; //海报图片地址
    private int type; //背景类型
    private int templateId;
    private String iconUrl;

    public PersonalCouponInfo() {
    }

    /**
     * backUrl comes before posterUrl here; both are strings, so swapped arguments still compile.
     * loginType and iconUrl are not among the arguments.
     */
    public PersonalCouponInfo(String couponType, String couponInfo, String backUrl, String posterUrl, int type, ResourceIdBean defaultBackground, String activityName, int templateId) {
        this.couponType = couponType;
        this.couponInfo = couponInfo;
        this.backUrl = backUrl;
        this.type = type;
        this.defaultBackground = defaultBackground;
        this.posterUrl = posterUrl;
        this.activityName = activityName;
        this.templateId = templateId;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(String couponInfo) {
        this.couponInfo = couponInfo;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public ResourceIdBean getDefaultBackground() {
        return defaultBackground;
    }

    public void setDefaultBackground(ResourceIdBean defaultBackground) {
        this.defaultBackground = defaultBackground;
    }

    @Override
    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    @Override
    public String getVoiceTitle() {
         return null;
    }

    @Override
    public String getSpecialPosterUrl() {
        return null;
    }

    /**
     * No title field exists here, so the text for a coupon tile lives in couponType, couponInfo
     * and activityName.
     */
    @Override
    public String getTitle() {
        return null;
    }

    /**
     * Prints only eight fields and omits templateId, iconUrl and roundStyle. defaultBackground is
     * printed through its own toString.
     */
    @Override
    public String toString() {
        return "PersonalCouponInfo{" +
                "couponType='" + couponType + '\'' +
                ", couponInfo='" + couponInfo + '\'' +
                ", activityName='" + activityName + '\'' +
                ", loginType=" + loginType +
                ", defaultBackground=" + defaultBackground +
                ", backUrl='" + backUrl + '\'' +
                ", posterUrl='" + posterUrl + '\'' +
                ", type=" + type +
                '}';
    }

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    /**
     * Filled only by setIconUrl; it is null after either constructor.
     */
    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
