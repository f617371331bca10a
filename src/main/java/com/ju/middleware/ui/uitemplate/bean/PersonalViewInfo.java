/*
 * Holds the user header of a personal center: avatar, nickname, current and next level names,
 * experience counters, VIP image URLs, background colour, login and offline state, medal,
 * background image, point value, subtitle and a third-party user id. The full constructor fills
 * every field except vipId and roundStyle, so vipId comes only from setVipId. The class does no
 * arithmetic on the experience values; each is stored and returned as given. getSubTitle returns
 * the stored subtitle, and the poster, title, voice title and special poster getters always return
 * null.
 */
package com.ju.middleware.ui.uitemplate.bean;

import com.ju.middleware.data.extra.template.IShowInfo;

import java.util.Arrays;

/**
 * @Description: 提供个人中心头像界面信息
 */
public class PersonalViewInfo extends AbstractShowInfo implements IShowInfo {
    /**
     * Public with no accessor and not set by any constructor, so it starts at 0.
     */
    public int roundStyle;

    /**
     * Not a constructor parameter; it is filled only through setVipId and is 0 otherwise.
     */
    private int vipId;

    //头像图片地址
    private String headImagUrl;
    //用户昵称
    private String nickName;

    //当前等级
    private String currentLevel;
    //下一等级
    private String nextLevel;
    //经验值
    private int expValue;
    //升级经验
    private int upgradeExp;
    //VIP图片地址
    private String[] vips;
    //背景色
    private int backgroundColor;
    //登陆状态
    private int loginStatus;
    //勋章地址
    private String medalIconUrl;
    //私人专区背景图地址
    private String backUrl;

    //离线状态
    private boolean isOffline = false;
    //EXP加成
    private int expDod;
    //当前等级经验值
    private int currentLevelExp;
    //下一等级经验值
    private int nextLevelExp;

    /**
     * Filled by the full constructor or setSubTitle and returned by the getSubTitle override.
     */
    private String subTitle;

    //金额，默认为 -1
    private int pointValue = -1;

    private String thirdPlatformUserId; // 第三方平台用户ID

    /**
     * Keeps the field initialisers, so isOffline is false and pointValue is -1, while all other
     * fields are null or 0.
     */
    public PersonalViewInfo() {

    }

    public String getThirdPlatformUserId() {
        return thirdPlatformUserId;
    }

    public void setThirdPlatformUserId(String thirdPlatformUserId) {
        this.thirdPlatformUserId = thirdPlatformUserId;
    }

    /**
     * Takes 18 arguments and assigns each one, so pointValue is overwritten with whatever is
     * passed in. The -1 default survives only through the no-argument constructor, unless the
     * caller passes -1 itself.
     */
    public PersonalViewInfo(String headImagUrl, String nickName,
                            String currentLevel, String nextLevel, int expValue, int upgradeExp,
                            String[] vips, int backgroundColor, int loginStatus, String medalIconUrl, String backUrl,
                            boolean isOffline, int expDod, int currentLevelExp, int nextLevelExp, int pointValue
            , String subTitle, String thirdPlatformUserId) {
        this.headImagUrl = headImagUrl;
        this.nickName = nickName;
        this.currentLevel = currentLevel;
        this.nextLevel = nextLevel;
        this.expValue = expValue;
        this.upgradeExp = upgradeExp;
        // Stores the caller's array reference, so later changes to that array show up in this
        // object.
        this.vips = vips;
        this.backgroundColor = backgroundColor;
        this.loginStatus = loginStatus;
        this.medalIconUrl = medalIconUrl;
        this.backUrl = backUrl;

        this.isOffline = isOffline;
        this.expDod = expDod;
        this.currentLevelExp = currentLevelExp;
        this.nextLevelExp = nextLevelExp;
        this.pointValue = pointValue;

        this.subTitle = subTitle;
        this.thirdPlatformUserId = thirdPlatformUserId;
    }

    public int getVipId() {
        return vipId;
    }

    public void setVipId(int vipId) {
        this.vipId = vipId;
    }

    public String getHeadImagUrl() {
        return headImagUrl;
    }

    public void setHeadImagUrl(String headImagUrl) {
        this.headImagUrl = headImagUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(String currentLevel) {
        this.currentLevel = currentLevel;
    }

    public String getNextLevel() {
        return nextLevel;
    }

    public void setNextLevel(String nextLevel) {
        this.nextLevel = nextLevel;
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

    /**
     * Returns the stored array itself, so edits to the result change this object's vips.
     */
    public String[] getVips() {
        return vips;
    }

    public void setVips(String[] vips) {
        this.vips = vips;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(int loginStatus) {
        this.loginStatus = loginStatus;
    }

    public String getMedalIconUrl() {
        return medalIconUrl;
    }

    public void setMedalIconUrl(String medalIconUrl) {
        this.medalIconUrl = medalIconUrl;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    /**
     * isOffline and setOffline form a bean property named offline.
     */
    public boolean isOffline() {
        return isOffline;
    }

    /**
     * The parameter is named offline, so the field can be assigned without this.
     */
    public void setOffline(boolean offline) {
        isOffline = offline;
    }

    public int getExpDod() {
        return expDod;
    }

    public void setExpDod(int expDod) {
        this.expDod = expDod;
    }

    public int getCurrentLevelExp() {
        return currentLevelExp;
    }

    public void setCurrentLevelExp(int currentLevelExp) {
        this.currentLevelExp = currentLevelExp;
    }

    public int getNextLevelExp() {
        return nextLevelExp;
    }

    public void setNextLevelExp(int nextLevelExp) {
        this.nextLevelExp = nextLevelExp;
    }


    /**
     * Returns -1 when the object came from the no-argument constructor and setPointValue was never
     * called.
     */
    public int getPointValue() {
        return pointValue;
    }

    public void setPointValue(int pointValue) {
        this.pointValue = pointValue;
    }

    @Override
    public String getPosterUrl() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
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
     * Overrides the subtitle getter; it is the only display getter in this class that returns
     * data.
     */
    @Override
    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * Prints vips through Arrays.toString, so an array holding a and b prints as [a, b] and a null
     * array prints as null. vipId is wrapped in quotes even though it is an int, so 7 prints as
     * vipId='7'. thirdPlatformUserId prints without quotes, and roundStyle is left out.
     */
    @Override
    public String toString() {
        return "PersonalViewInfo{" +
                "loginStatus=" + loginStatus +
                ", isOffline=" + isOffline +
                ", headImagUrl='" + headImagUrl + '\'' +
                ", nickName='" + nickName + '\'' +
                ", backgroundColor=" + backgroundColor +
                ", backUrl='" + backUrl + '\'' +
                ", currentLevel='" + currentLevel + '\'' +
                ", nextLevel='" + nextLevel + '\'' +
                ", expValue=" + expValue +
                ", upgradeExp=" + upgradeExp +
                ", expDod=" + expDod +
                ", currentLevelExp=" + currentLevelExp +
                ", nextLevelExp=" + nextLevelExp +
                ", pointValue=" + pointValue +
                ", thirdPlatformUserId=" + thirdPlatformUserId +
                ", vips=" + Arrays.toString(vips) +
                ", medalIconUrl='" + medalIconUrl + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", vipId='" + vipId + '\'' +
                '}';
    }
}
