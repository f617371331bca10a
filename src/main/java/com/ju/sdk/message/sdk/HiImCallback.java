package com.ju.sdk.message.sdk;

/**
 * IM回调
 *
 */
public interface HiImCallback {

    /**
     * 无返回参数的回调
     */
    void onSuccess();

    /**
     * 错误回调
     *
     * @param code 错误码
     * @param desc 错误描述
     */
    void onError(int code, String desc);

}
