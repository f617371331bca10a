package com.ju.lib.adhelper.adReward;

/**
 * 激励广告类型
 */
public class RewardAdType {
    /**
     * 播放结束广告
     */
    public static final int REWARD_AD_TYPE_PLAY_END = 1;
    /**
     * 点击广告
     */
    public static final int REWARD_AD_TYPE_CLICK = 2;
    /**
     * 扫码广告
     */
    public static final int REWARD_AD_TYPE_SCAN = 3;

}
