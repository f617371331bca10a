package com.ju.lib.adhelper.floatad;

import android.view.View;

import com.ju.lib.adhelper.admanager.bean.AdContentInfo;

/**
 * 悬浮框广告接口类
 */
public interface FloatAdInterface {
    /**
     * 播放广告
     * @param data 广告数据类
     * @param listener 状态回调接口
     * @param floatView 广告区域View
     */
    void playFloatAd(AdContentInfo data, FloatAdListener listener, View floatView);

    /**
     * 结束广告
     */
    void stopFloatAd();

    /**
     * 播放完成，广告区域停止播放。
     */
    void timeOut();

    /**
     * 销毁
     */
    void release();
}
