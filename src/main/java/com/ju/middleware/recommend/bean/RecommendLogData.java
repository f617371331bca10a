/*
 * Carries the source details of a recommendation log entry: position, package name, event code,
 * product code, algorithm id, business id and an extra string. Each sits behind a plain getter and
 * setter with no checks. The two constants name the related and guess-you-like recommendation
 * kinds.
 */
package com.ju.middleware.recommend.bean;

/**
 * 类说明:推荐相关日志的实体类
 */
public class RecommendLogData {

    //相关推荐
    public static final String EDU_RELATIVE = "relative";

    //猜你喜欢推荐的
    public static final String EDU_GUESS = "guess";

    //====================
    //srcOriginal	来源位置
    private int srcOriginal;

    //srcPackageName	来源包名
    private String srcPackageName;

    //srcEventCode	事件码
    private String srcEventCode;

    //srcProductCode 产品ID
    private String srcProductCode;

    //算法ID
    private String srcAlgId;

    //businessID	算法返回的businessID，有则传
    private String mBusinessID;

    private String extra;

    public String getSrcAlgId() {
        return srcAlgId;
    }

    public void setSrcAlgId(String srcAlgId) {
        this.srcAlgId = srcAlgId;
    }

    public String getSrcEventCode() {
        return srcEventCode;
    }

    public void setSrcEventCode(String srcEventCode) {
        this.srcEventCode = srcEventCode;
    }

    public String getSrcPackageName() {
        return srcPackageName;
    }

    public void setSrcPackageName(String srcPackageName) {
        this.srcPackageName = srcPackageName;
    }

    /**
     * The accessor names drop the m prefix of the backing field mBusinessID.
     */
    public String getBusinessID() {
        return mBusinessID;
    }

    public void setBusinessID(String mBusinessID) {
        this.mBusinessID = mBusinessID;
    }

    /**
     * srcOriginal is a primitive, so an unset position reads as 0.
     */
    public int getSrcOriginal() {
        return srcOriginal;
    }

    public void setSrcOriginal(int srcOriginal) {
        this.srcOriginal = srcOriginal;
    }

    public String getSrcProductCode() {
        return srcProductCode;
    }

    public void setSrcProductCode(String srcProductCode) {
        this.srcProductCode = srcProductCode;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
