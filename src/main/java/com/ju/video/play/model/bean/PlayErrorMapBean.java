/*
 * Holds the play-error configuration: a two-level string map in mPlayErrorCodeToTip and a
 * PlayErrorReportStrategy that holds the error-report settings for vendors and devices. Both are
 * kept as plain references, set and returned as given, with no copying or checks.
 */
package com.ju.video.play.model.bean;

import java.util.HashMap;

public class PlayErrorMapBean {
    /**
     * 错误码到错误请求码的映射
     */
    private HashMap<String, HashMap<String, String>> mPlayErrorCodeToTip;
    /**
     * 播放错误上报的策略
     */
    private PlayErrorReportStrategy mPlayErrorReportStrategy;

    /**
     * Stores the caller's map itself, so later changes the caller makes to it show through
     * getPlayErrorCodeToTip; null is accepted.
     */
    public void setPlayErrorCodeToTip(HashMap<String, HashMap<String, String>> playErrorCodeToTip) {
        mPlayErrorCodeToTip = playErrorCodeToTip;
    }

    public HashMap<String, HashMap<String, String>> getPlayErrorCodeToTip() {
        return mPlayErrorCodeToTip;
    }

    public void setPlayErrorReportStrategy(PlayErrorReportStrategy playErrorReportStrategy) {
        mPlayErrorReportStrategy = playErrorReportStrategy;
    }

    public PlayErrorReportStrategy getPlayErrorReportStrategy() {
        return mPlayErrorReportStrategy;
    }

    @Override
    public String toString() {
        return "PlayErrorMapBean{" +
            "mPlayErrorCodeToTip=" + mPlayErrorCodeToTip +
            ", mPlayErrorReportStrategy=" + mPlayErrorReportStrategy +
            '}';
    }
}
