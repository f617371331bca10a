/*
 * Receives success data, or on failure the handler type, error code, message and data.
 */
package com.ju.sdk.message.mqtt.dao.param.base;

import com.ju.sdk.message.mqtt.dao.param.handler.IHandler;

public interface ICallback<T> {

    void onSuccess(T data);

    void onFailure(IHandler.HandlerType type, int errCode, String errMsg, T data);

}
