/*
 * Mutable per-VIP record of half-screen pay popup counters: remaining shows, last show time in
 * seconds, and the number-interval countdown, plus the strategy values the counters were last
 * reset from. HalfPayStrategyManager compares those saved values with each new strategy and resets
 * the counters only when they differ. All fields start at zero and are public, so the setters are
 * not the only way to change them.
 */
package com.ju.vod.component.pay;

/**
 * A fresh instance has zero saved values, so the first strategy with any non-zero value always
 * triggers a reset.
 */
public class HalfPayStrategyBean {
    /**
     * 总展示次数
     */
    public int mDisplayTotalTime = 0;
    /**
     * 上次展示时间
     */
    public long mLastDisplayTime = 0;
    /**
     * 空播放间段轮播
     */
    public int mDisplaySpaceNumber = 0;

    /**
     * 上一次的总展示次数 如果出现数据变动 要更新一下
     */
    public int mPreDisplayTotalTime = 0;
    /**
     * 上一次的间隔类型 如果出现数据变动 要更新一下
     */
    public int mPreDisplaySpaceType = 0;
    /**
     * 上一次的间隔时长 如果出现数据变动 要更新一下
     */
    public int mPreDisplayInterval = 0;

    public int getDisplayTotalTime() {
        return mDisplayTotalTime;
    }

    public void setDisplayTotalTime(int mDisplayTotalTime) {
        this.mDisplayTotalTime = mDisplayTotalTime;
    }

    public long getLastDisplayTime() {
        return mLastDisplayTime;
    }

    public void setLastDisplayTime(long mLastDisplayTime) {
        this.mLastDisplayTime = mLastDisplayTime;
    }

    public int getDisplaySpaceNumber() {
        return mDisplaySpaceNumber;
    }

    public void setDisplaySpaceNumber(int mDisplaySpaceNumber) {
        this.mDisplaySpaceNumber = mDisplaySpaceNumber;
    }

    public int getPreDisplayTotalTime() {
        return mPreDisplayTotalTime;
    }

    public void setPreDisplayTotalTime(int mPreDisplayTotalTime) {
        this.mPreDisplayTotalTime = mPreDisplayTotalTime;
    }

    public int getPreDisplaySpaceType() {
        return mPreDisplaySpaceType;
    }

    public void setPreDisplaySpaceType(int mPreDisplaySpaceType) {
        this.mPreDisplaySpaceType = mPreDisplaySpaceType;
    }

    public int getPreDisplayInterval() {
        return mPreDisplayInterval;
    }

    public void setPreDisplayInterval(int mPreDisplayInterval) {
        this.mPreDisplayInterval = mPreDisplayInterval;
    }
}
