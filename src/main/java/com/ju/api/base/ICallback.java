package com.ju.api.base;

/**
 * 异步结果回调: 成功时带回结果, 失败时带回错误码和错误信息。
 */
public interface ICallback<T> {

    void onSuccess(T result);

    void onFailure(int errorCode, String errorMsg);
}
