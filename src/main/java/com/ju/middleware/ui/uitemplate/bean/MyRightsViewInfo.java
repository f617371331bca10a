/*
 * Holds one member-rights card: poster, title, corner icon, activity flags and codes, membership
 * name and description, expiry text, birthday flag and a launch URL. Two constructors fill
 * different subsets. The five-argument one builds a simple poster card with a slogan, and the long
 * one builds an activity card and leaves slogan null. Both write the show type into mShowType,
 * which is inherited from AbstractShowInfo. getTitle, getPosterUrl and getVoiceTitle return stored
 * fields, and getSpecialPosterUrl always returns null.
 */
package com.ju.middleware.ui.uitemplate.bean;

import com.ju.middleware.data.extra.template.IShowInfo;

/**
 * @Description:我的权益信息
 */
public class MyRightsViewInfo extends AbstractShowInfo implements IShowInfo {
    /**
     * Public with no accessor and no constructor parameter, so it is read and written directly and
     * starts at 0.
     */
    public int roundStyle;

    private String posterUrl;//海报

    private String rightBottomUrl;//角落icon标
    /**
     * The int flags below default to 0 when not passed in; this class stores them without
     * interpreting any value.
     */
    private int isOpenFlag;//是否开卡标识
    private int activityShowType;//活动状态
    private String title;

    private int drawedFlag;

    private int activityType;

    private String activityCode;

    private String activityInsCode;

    /**
     * Kept as a string beside startVipLevelName; the two are separate constructor arguments and
     * are never derived from each other here.
     */
    private String startVipLevel;

    private String startAppUrl;

    private String memberName;

    private String memberDesc;

    private String invalidDate;

    private int bornToday;

    private String startVipLevelName;

    /**
     * Protected and without a setter, so outside subclasses and the package only the constructors
     * can fill it.
     */
    protected String voiceTitle;

    /**
     * Filled only by the five-argument constructor or setSlogan; the long constructor leaves it
     * null.
     */
    private String slogan;

    /**
     * Leaves every field at its default: references null and ints 0.
     */
    public MyRightsViewInfo() {
    }

    /**
     * Builds a plain poster card, so rightBottomUrl, startAppUrl and every activity and member
     * field stay null or 0. slogan comes before title here; both are strings, so swapped arguments
     * still compile.
     */
    public MyRightsViewInfo(String posterUrl, String slogan, String title
            , int mShowType, String voiceTitle) {
        this.posterUrl = posterUrl;
        this.title = title;
        this.slogan = slogan;
        this.mShowType = mShowType;
        this.voiceTitle = voiceTitle;
    }

    /**
     * The argument order does not follow the field order. For example, startVipLevelName is the
     * second argument but is assigned last, and runs of adjacent String and int parameters mean a
     * misordered call still compiles. slogan is not among the arguments.
     */
    public MyRightsViewInfo(String posterUrl, String startVipLevelName, String rightBottomUrl, int isOpenFlag, int activityShowType, int mShowType, int drawedFlag,
                            int activityType, String activityCode, String activityInsCode, String startVipLevel,
                            String startAppUrl,String title, String memberName, String memberDesc, String invalidDate,
                            int bornToday, String voiceTitle) {
        this.posterUrl = posterUrl;
        this.rightBottomUrl = rightBottomUrl;
        this.isOpenFlag = isOpenFlag;
        this.activityShowType = activityShowType;
        // mShowType is declared in AbstractShowInfo, not here; both constructors set it.
        this.mShowType = mShowType;
        this.title = title;
        this.drawedFlag = drawedFlag;
        this.activityType = activityType;
        this.activityCode = activityCode;
        this.activityInsCode = activityInsCode;
        this.startVipLevel = startVipLevel;
        this.startAppUrl = startAppUrl;
        this.memberName = memberName;
        this.memberDesc = memberDesc;
        this.invalidDate = invalidDate;
        this.bornToday = bornToday;
        this.startVipLevelName = startVipLevelName;
        this.voiceTitle = voiceTitle;
    }

    /**
     * 获取title
     */
    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns posterUrl as stored, which is null after the no-argument constructor.
     */
    @Override
    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public int getIsOpenFlag() {
        return isOpenFlag;
    }

    public void setIsOpenFlag(int isOpenFlag) {
        this.isOpenFlag = isOpenFlag;
    }

    public int getActivityShowType() {
        return activityShowType;
    }

    public void setActivityShowType(int activityShowType) {
        this.activityShowType = activityShowType;
    }

    public String getRightBottomUrl() {
        return rightBottomUrl;
    }

    public void setRightBottomUrl(String rightBottomUrl) {
        this.rightBottomUrl = rightBottomUrl;
    }

    public int getDrawedFlag() {
        return drawedFlag;
    }

    public void setDrawedFlag(int drawedFlag) {
        this.drawedFlag = drawedFlag;
    }

    public String getStartAppUrl() {
        return startAppUrl;
    }

    public void setStartAppUrl(String startAppUrl) {
        this.startAppUrl = startAppUrl;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public String getActivityInsCode() {
        return activityInsCode;
    }

    public void setActivityInsCode(String activityInsCode) {
        this.activityInsCode = activityInsCode;
    }

    public String getStartVipLevel() {
        return startVipLevel;
    }

    public void setStartVipLevel(String startVipLevel) {
        this.startVipLevel = startVipLevel;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberDesc() {
        return memberDesc;
    }

    public void setMemberDesc(String memberDesc) {
        this.memberDesc = memberDesc;
    }

    public String getInvalidDate() {
        return invalidDate;
    }

    public void setInvalidDate(String invalidDate) {
        this.invalidDate = invalidDate;
    }

    public int getBornToday() {
        return bornToday;
    }

    public void setBornToday(int bornToday) {
        this.bornToday = bornToday;
    }

    public String getStartVipLevelName() {
        return startVipLevelName;
    }

    public void setStartVipLevelName(String startVipLevelName) {
        this.startVipLevelName = startVipLevelName;
    }

    /**
     * No special poster is kept for rights cards, so this is always null.
     */
    @Override
    public String getSpecialPosterUrl() {
        return null;
    }

    /**
     * Returns the voiceTitle given to either constructor; there is no setter to change it later.
     */
    @Override
    public String getVoiceTitle() {
        return voiceTitle;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

}
