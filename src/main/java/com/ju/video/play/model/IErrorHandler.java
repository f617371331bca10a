/*
 * Contract for intercepting playback errors: implementations turn an error into an int result, for
 * which the ERR_HANDLE_* constants name actions such as retry, report or ignore. They also keep a
 * retry counter that callers bump and clear.
 */
package com.ju.video.play.model;

import android.content.Context;

/**
 * 错误回调拦截器
 */
public interface IErrorHandler {
    public static final int ERR_HANDLE_RETRY = 0;
    public static final int ERR_HANDLE_REPORT = 1;
    public static final int ERR_HANDLE_IGNORE = 2;

    public static final int ERR_HANDLE_REBOOT = 3;
    public static final int ERR_HANDLE_CLEAR = 4;
    public static final int ERR_HANDLE_CHECK_NETWORK = 5;

    /**
     * 获取到错误码,根据错误码处理.比如 重试,重起,忽略,续播等操作.
     *
     * @param keyInfo 播放是重试,用到其中的license,播放上报用到其中的license.
     */
    int handleError(Context context, KeyInfo keyInfo, BaseErrorInfo info);

    /**
     * 处理非播放器的错误.比如解码,url有误,license有误
     */
    int handleOtherError(Context context, KeyInfo errorKey, BaseErrorInfo baseErrorInfo);

    /**
     * Callers raise the count with addRetryCount and clear it with resetRetryCount; how the count
     * limits retries is left to the implementation.
     */
    void resetRetryCount();
    void addRetryCount();
}
