/*
 * Extends AdContentInfo with reward fields: inspire type and count, a button link, and a duration
 * in seconds stored as text.
 */
package com.ju.lib.adhelper.adReward;

import com.ju.lib.adhelper.admanager.bean.AdContentInfo;

public class RewardAdInfo extends AdContentInfo {

    /**
     * 1: 播放结束广告,2:点击广告,3:扫码广告
     */
    int inspireType;

    int inspireNum;

    /**
     * 点击按钮跳转的链接
     */
    String inspireUrl;

    /**
     * 激励时长（单位：秒）
     */
    String inspireDur;
}
