/*
 * Value holder for preloading patch ad videos: an array of URLs, an array of info strings, a
 * session ID and an optional definition for an HProxy player preload. The constructor sets the
 * first three; the definition stays null until setHProxyVideoDefinition is called. Arrays are
 * stored and returned as given, so later changes to them are shared with the caller.
 */
package com.ju.video.vendor.hisense.ad;

/**
 * 视频充气垫视频预加载封装类
 */
public class ADPatchPreloadParam {
    /** 影片url数组 */
    private String[] mUrls;
    /** 影片infos数组 */
    private String[] mInfos;
    /** 会话ID */
    private String mSession;
    /** HProxy 播放器预加载的视频清晰度 */
    private String mHProxyVideoDefinition;

    public ADPatchPreloadParam(String[] urls, String[] infos, String session) {
        mUrls = urls;
        mInfos = infos;
        mSession = session;
    }

    public String[] getUrls() {
        return mUrls;
    }

    public void setUrls(String[] mUrls) {
        this.mUrls = mUrls;
    }

    public String[] getInfos() {
        return mInfos;
    }

    public void setInfos(String[] mInfos) {
        this.mInfos = mInfos;
    }

    public String getSession() {
        return mSession;
    }

    public void setSession(String mSession) {
        this.mSession = mSession;
    }

    public String getHProxyVideoDefinition() {
        return mHProxyVideoDefinition;
    }

    public void setHProxyVideoDefinition(String mHProxyVideoDefinition) {
        this.mHProxyVideoDefinition = mHProxyVideoDefinition;
    }
}
