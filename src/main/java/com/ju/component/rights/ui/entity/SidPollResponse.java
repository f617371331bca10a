package com.ju.component.rights.ui.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * resultCode starts at 1, not 0, so a reply that omits it never passes isSuccess(). Success also
 * needs a non-empty orderId.
 */
public class SidPollResponse implements Serializable {
    // resultCode	int	是	返回结果，正常返回为0，失败请查看errorMsg
    // errorCode	int	否	错误码
    // errorMsg	String	否	服务端返回的错误描述，用于提示用户
    // orderId	String	是	订单id
    public int resultCode = 1;
    public int errorCode;
    public String errorMsg;
    public String orderId;
    /**
     * 是否成功 code = 0 并且有orderId说明成功
     */
    public boolean isSuccess() {
        return resultCode == 0
                && !TextUtils.isEmpty(orderId);
    }
    @Override
    public String toString() {
        return "SidPollResponse{" +
                "resultCode=" + resultCode +
                ", errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", orderId='" + orderId + '\'' +
                '}';
    }
}
