package com.ju.component.hising.api;

/**
 * 他唱音乐我喜欢项的设置回调
 * */
public interface IFavoriteSetCallback {

    /**
     * 设置成功回调
     * @param status
     * */
    void onResult(Integer status);

    /**
     * 设置失败回调
     * @param error 错误内容
     *             hashValue
     * */
    void onError(String error,String hashValue);
}
