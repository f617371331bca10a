/*
 * Holds one ad report: its report type, the ad, a copy of the played media and extra string
 * parameters.
 */
package com.ju.video.vendor.hisense.ad.models;

import com.ju.video.play.model.MediaInfo;
import com.ju.video.util.Tools;

import java.util.HashMap;
import java.util.Map;

/**
 * 封装一次广告上报事件
 */
public class ADEvent {
    public static final String EXT_PLAY_URL = "playUrl";
    public static final String EXT_EFFECTIVE_DURATION = "effectiveDuration";
    public static final String EXT_EXTRA_MSG = "extraMsg";

    //原始的广告对象
    public AD ad;

    //播放的视频信息
    public MediaInfo mediaInfo;

    //上报类型
    public int recordType;

    //其他参数传递
    public Map<String, String> extras;

    /**
     * The ad is kept by reference, while media is set into a new MediaInfo and extras are copied
     * into a new map; a null or empty supportExtras leaves extras empty, never null.
     */
    public ADEvent(int type, AD adRPE, MediaInfo playedMedia, Map<String, String> supportExtras) {
        mediaInfo = new MediaInfo();
        extras = new HashMap<>();
        recordType = type;
        ad = adRPE;
        mediaInfo.set(playedMedia);

        if (supportExtras != null && !supportExtras.isEmpty()) {
            extras.putAll(supportExtras);
        }

    }


    @Override
    public String toString() {
        return "ADEvent{" +
                "recordType=" + Tools.getADReportTypeString(recordType) +
                ", ad=" + ad +
                ", mediaInfo=" + mediaInfo +
                ", event_extras=" + extras +
                '}';
    }


}
