/*
 * Ad playback event with its own no-argument timing. begin marks the start on the relative clock,
 * and end turns the elapsed time into whole seconds, but only for an end action. collectParams
 * adds the ad fields on top of the common ones and forces isad to "1".
 */
package com.ju.video.stat.event;

import android.text.TextUtils;

import com.ju.video.stat.Tools;

import java.util.HashMap;

public class AdEvent extends Event {

    /**
     * Values for actionType; only AD_ACTION_TYPE_END makes end compute adTimeLength.
     */
    public static final int AD_ACTION_TYPE_START = 1;
    public static final int AD_ACTION_TYPE_END = 2;

    public static final int AD_STATE_PLAYING = 12;
    public static final int AD_STATE_COMPLETE = 14;

    public int actionType; // 开始/结束 @see AD_ACTION_TYPE_START
    public long adDuration;
    public int adType; // 广告类型
    public String adVendorId; // 广告供应商标识
    public long adTimeLength; // 广告播放时长（秒）
    public int adEndType; // 广告结束方式
    public String mediaId; // 视频id
    public String adVideoId; // 广告第三方视频id
    public String productCode; // 产品编码，为空时不上报

    /**
     * Overloads rather than overrides the base begin, so timeStart2 and videoPosition keep their
     * previous values.
     */
    public void begin() {
        timeStart = Tools.getRelTime();
    }

    public void end() {
        if (actionType == AD_ACTION_TYPE_END) {
            // Integer division truncates: for example, 2500 ms elapsed gives 2 seconds.
            adTimeLength = (Tools.getRelTime() - timeStart)/ MILLISECOND;
        }
    }

    @Override
    protected int getEventLevel() {
        return LEVEL_0;
    }

    @Override
    protected String getEventPos() {
        return "200";
    }

    @Override
    public void collectParams(HashMap<String, String> params) {
        super.collectParams(params);
        params.put(KEY_AD_ACTION_TYPE, "" + actionType);
        params.put(KEY_AD_DURATION, "" + adDuration);
        params.put(KEY_AD_TYPE, "" + adType);
        params.put(KEY_AD_VENDOR_ID, "" + adVendorId);
        params.put(KEY_AD_TIME_LENGTH, "" + adTimeLength);
        params.put(KEY_AD_END_TYPE, "" + adEndType);
        params.put(KEY_MEDIA_ID, "" + mediaId);
        // Overwrites the "0" that the common params wrote from isAD.
        params.put(KEY_IS_AD, "1");
        // When non-empty, replaces the productcode that the common params took from productName.
        if (!TextUtils.isEmpty(productCode)) {
            params.put("productcode", "" + productCode);
        }
        // When non-empty, replaces the videoid that the common params set from videoId.
        if (!TextUtils.isEmpty(adVideoId)) {
            params.put(KEY_VIDEO_ID, "" + adVideoId);
        }
    }

    @Override
    public String toString() {
        return "AdEvent{" +
                "actionType=" + actionType +
                ", adDuration=" + adDuration +
                ", adType=" + adType +
                ", adVendorId=" + adVendorId +
                ", adTimeLength=" + adTimeLength +
                ", adEndType=" + adEndType +
                ", mediaId=" + mediaId +
                ", super=" + super.toString() +
                '}';
    }

}
