/*
 * Defines the data shared by the search result cards: a type code, poster and title texts, a
 * corner icon, a jump target, vendor, media and ad ids, app details and an attached DataAppInfo,
 * all kept in plain fields behind getters and setters. The app, education, kid and news beans
 * extend it with their own fields. The nested CardType holds the int codes that go into type.
 * toString builds the debug text that EduBean cuts apart and extends.
 */
package com.ju.component.common.filterpage.search.unified.ui.bean;

import com.ju.sysonline.homepage.entity.DataAppInfo;

/**
 * 卡片基类
 */
public class BaseBean {

    //当前卡片类型
    private int type;
    //卡片海报Url
    private String mPosterUrl;
    //卡片标题
    private String mTitle;
    //卡片副标题
    private String mSubTitle;
    //卡片左上角角标url
    private String mLeftTopIconUrl;
    //跳转Uri
    private String jumpUrl;
    //是否为三方应用
    private boolean isOtherApp;
    //卡片id
    private int categoryId;
    //厂商信息
    private String venderd;
    //外部媒体Id
    private String mediaId;
    /**
     * adPosId, isTopic and special have no notes of their own. EduBean and KidBean compare isTopic
     * against 1 to choose the topic icon, and special is held as a bare Object with no type check.
     */
    private String adPosId;
    private int isTopic;
    private Object special;
    private String appName;
    private String appVersioncode;
    private String appPoster;
    private String slogan;
    /**
     * isThirdApp is an int kept apart from the boolean isOtherApp; each has its own setter, and
     * nothing here keeps the two in agreement.
     */
    private int isThirdApp;
    private int appType;
    private String typecode;

    /**
     * appInfo, like the app fields from appName through typecode, is left out of toString.
     */
    private DataAppInfo appInfo;


    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getmPosterUrl() {
        return mPosterUrl;
    }

    public void setmPosterUrl(String mPosterUrl) {
        this.mPosterUrl = mPosterUrl;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getmSubTitle() {
        return mSubTitle;
    }

    public void setmSubTitle(String mSubTitle) {
        this.mSubTitle = mSubTitle;
    }

    public String getmLeftTopIconUrl() {
        return mLeftTopIconUrl;
    }

    public void setmLeftTopIconUrl(String mLeftTopIconUrl) {
        this.mLeftTopIconUrl = mLeftTopIconUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public boolean isOtherApp() {
        return isOtherApp;
    }

    public void setOtherApp(boolean otherApp) {
        isOtherApp = otherApp;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public int getIsTopic() {
        return isTopic;
    }

    public void setIsTopic(int isTopic) {
        this.isTopic = isTopic;
    }

    public Object getSpecial() {
        return special;
    }

    public void setSpecial(Object special) {
        this.special = special;
    }

    public String getVenderd() {
        return venderd;
    }

    public void setVenderd(String venderd) {
        this.venderd = venderd;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppVersioncode() {
        return appVersioncode;
    }

    public void setAppVersioncode(String appVersioncode) {
        this.appVersioncode = appVersioncode;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setAppPoster(String appPoster) {
        this.appPoster = appPoster;
    }

    public String getAppPoster() {
        return appPoster;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public int getIsThirdApp() {
        return isThirdApp;
    }

    public void setIsThirdApp(int isThirdApp) {
        this.isThirdApp = isThirdApp;
    }

    public DataAppInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(DataAppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public String getTypecode() {
        return typecode;
    }

    public void setTypecode(String typecode) {
        this.typecode = typecode;
    }

    /**
     * Prints a fixed subset of fields, type through special, as BaseBean{type:0,
     * mPosterUrl:'null', ...}. String fields are wrapped in quotes, so a null title shows as
     * mTitle:'null', and special prints through its own toString or as null. EduBean strips the
     * leading Base and the final brace from this text, so that prefix and closing brace must stay
     * as they are.
     */
    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("BaseBean{");
        sb.append("type:").append(type);
        sb.append(", mPosterUrl:'").append(mPosterUrl).append('\'');
        sb.append(", mTitle:'").append(mTitle).append('\'');
        sb.append(", mSubTitle:'").append(mSubTitle).append('\'');
        sb.append(", mLeftTopIconUrl:'").append(mLeftTopIconUrl).append('\'');
        sb.append(", jumpUrl:'").append(jumpUrl).append('\'');
        sb.append(", isOtherApp:").append(isOtherApp);
        sb.append(", categoryId:").append(categoryId);
        sb.append(", venderd:'").append(venderd).append('\'');
        sb.append(", mediaId:'").append(mediaId).append('\'');
        sb.append(", adPosId:'").append(adPosId).append('\'');
        sb.append(", isTopic:").append(isTopic);
        sb.append(", special:").append(special);
        sb.append('}');
        return sb.toString();
    }

    /**
     * 卡片类型
     */
    public static class CardType {
        /**
         * Codes up to 800 name content domains and step by 100, with 101 for artist. Codes from
         * 3000 up name layout or special rows such as title, not found, history and loading. The
         * list is not in numeric order, so check the whole set for a clash before adding a code.
         */
        public static final int ALL = 0;
        public static final int VOD = 100;
        public static final int ARTIST = 101;
        public static final int EDU = 200;
        public static final int GAME = 300;
        public static final int SHOP = 400;
        public static final int APP = 500;
        public static final int SPEC_KID = 600;
        public static final int USER_SEARCH_RECOMMEND = 700;
        public static final int HISLISTEN = 800;//听书历史

        public static final int TITLE = 3000;
        public static final int NOT_FOUND = 3001;
        public static final int HISTORY = 3002;
        public static final int LOADING = 3005;
        public static final int SPEC_WEATHER = 3101;
        public static final int SPEC_STOCK = 3102;
        public static final int SPEC_POEM = 3103;
        /**
         * NewsBean's constructor writes the literal 3006 instead of this constant, so the two must
         * be changed together.
         */
        public static final int NEWS = 3006; // 新闻广播
        public static final int SONG = 3004;//假卡片 为了包装Rcmd 歌手头和歌曲头
        public static final int RECOMMEND_BUSINESS_1 = 3007;
        public static final int RECOMMEND_BUSINESS_2 = 3008;
        public static final int USER_SEARCH_RECOMMEND_TITLE = 3009;
    }

}
