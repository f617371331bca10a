package com.ju.component.hising.api;

/**
 * 我喜欢状态检查回调
 * */
public interface IFavoriteCheckCallback {

    /**
     * @param isSuccess 是否成功
     * @param error 失败时内容
     * */
    void checkResult(boolean isSuccess,String hashValue, String error,String songTitle);
}
