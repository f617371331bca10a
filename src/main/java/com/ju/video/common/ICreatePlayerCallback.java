package com.ju.video.common;

/**
 * 播放器创建后的回调
 */
public interface ICreatePlayerCallback<T,M> {
    /**
     *
     * Action ---- 返回处理后的数据
     */
    public void onResult(T t);

    /**
     *
     * Action ---- 返回错误信息
     */
    public void onError(M type,String errCode,String errInfo,String errExt);
}
