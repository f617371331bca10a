package com.ju.video.vendor.hisense.ad.interfaces;

import android.content.Context;

import com.ju.video.play.model.MediaInfo;

import java.util.Map;

/**
 * 广告事件需要监听的各种回调，如skip等
 */
public interface IAD {

    //广告显示
    void onShow(Context context, MediaInfo media, Map<String, String> extra);

    //跳过
    void onSkip(Context context, MediaInfo media, Map<String, String> extra);

    //进入
    void onEnter(Context context, MediaInfo media, Map<String, String> extra);

    //结束
    void onEnd(Context context, MediaInfo media, Map<String, String> extra);
}
