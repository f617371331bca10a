package com.ju.sdk.message.sdk;

/**
 * IM一般回调，用作于支持访问的回调
 *
 */
public interface HiImValueCallback<T> {

    /**
     * 有返回参数的回调
     *
     * @param data 数据
     */
    void onSuccess(T data);

    /**
     * 错误回调
     *
     * @param code 错误码
     * @param desc 错误描述
     */
    void onError(int code, String desc);

}
