package com.ju.lb.scene.channel.live.liveInfo;

/**
 * 签名查询的解析数据. The error fields are only meaningful when resultCode is not 0.
 */
public class LiveQueryItem {
    private int resultCode;
    private int errorCode;
    private String errorDesc;

    public int getResultCode() {
        return resultCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    @Override
    public String toString() {
        return "LiveQueryItem{resultCode=" + resultCode + ", errorCode=" + errorCode + ", errorDesc=" + errorDesc + '}';
    }
}
