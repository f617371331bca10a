/*
 * Holds one parsed reply from status polling: result and error codes, the live status, an update
 * time and two polling intervals, all kept as plain fields behind getters and setters.
 */
package com.ju.lb.scene.channel.live.liveInfo;

/**
 * 轮询返回的解析数据
 */
public class PollInfo {
    private int resultCode;
    private int errorCode;
    private String errorDesc;
    private int mLivingStatus;//当前直播状态
    private long mUpdateTime; // 存储直播时间
    /**
     * Two separate intervals, one for warm-up polling and one for live polling. Their getters drop
     * the m prefix, as in getWarmInterval and getLiveInterval, while the other getters keep it.
     */
    private long mWarmInterval;//告警轮询间隔
    private long mLiveInterval; // 轮询间隔

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public int getmLivingStatus() {
        return mLivingStatus;
    }

    public void setmLivingStatus(int mLivingStatus) {
        this.mLivingStatus = mLivingStatus;
    }

    public long getLiveInterval() {
        return mLiveInterval;
    }

    public void setLiveInterval(long mLiveInterval) {
        this.mLiveInterval = mLiveInterval;
    }

    public void setWarmInterval(long warmInterval) {
        this.mWarmInterval = warmInterval;
    }

    public long getWarmInterval() {
        return mWarmInterval;
    }

    public void setmUpdateTime(long mUpdateTime) {
        this.mUpdateTime = mUpdateTime;
    }

    public long getmUpdateTime() {
        return mUpdateTime;
    }

    /**
     * Prints only the status, the update time and the two intervals, using the labels
     * warm_interval and live_interval rather than the field names. resultCode, errorCode and
     * errorDesc are not included.
     */
    @Override
    public String toString() {
        return "PollInfo{" +
                "mLivingStatus=" + mLivingStatus +
                ", mUpdateTime=" + mUpdateTime +
                ", warm_interval=" + mWarmInterval +
                ", live_interval=" + mLiveInterval +
                '}';
    }
}
