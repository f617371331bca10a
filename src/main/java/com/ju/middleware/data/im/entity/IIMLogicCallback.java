/*
 * Callback pair that reports either success or a failure with an error code and message.
 */
package com.ju.middleware.data.im.entity;

public interface IIMLogicCallback {
    void onSuccess();
    void onFailure(int errorCode, String errorMsg);
}
