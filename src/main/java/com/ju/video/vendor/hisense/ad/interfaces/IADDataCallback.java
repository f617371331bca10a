package com.ju.video.vendor.hisense.ad.interfaces;

import com.ju.video.play.model.MediaInfo;

/**
 * 广告类型数据获取回调接口
 */

public interface IADDataCallback<T,D> {

    /**
     * @param origin 请求时的原始对象
     * @param result 结果数据
     * @param media  视频信息
     */
    void onFinish(T origin, D result, MediaInfo media);

}
