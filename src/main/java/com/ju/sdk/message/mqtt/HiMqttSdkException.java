/*
 * Checked exception for the messaging SDK. It pairs a message, and optionally a cause, with an
 * ExceptionCode category that getCode returns.
 */
package com.ju.sdk.message.mqtt;

public class HiMqttSdkException extends Exception {

    /**
     * The thrower picks the category; Other is the fallback for failures that none of the other
     * codes describe.
     */
    public enum ExceptionCode {
        SdkNotInit,//sdk没有初始化
        ParameterInvalid,//参数非法
        ClientCreateFail,//客户端创建失败
        ConnectFail,//连接失败
        ConnectLost,//连接丢失
        Other//其它错误
    }

    private ExceptionCode mExceptionCode;

    public HiMqttSdkException(ExceptionCode exceptionCode, String detailMessage) {
        super(detailMessage);
        this.mExceptionCode = exceptionCode;
    }

    public HiMqttSdkException(ExceptionCode exceptionCode, String msg, Throwable cause) {
        super(msg, cause);
        this.mExceptionCode = exceptionCode;
    }

    public ExceptionCode getCode() {
        return mExceptionCode;
    }

    @Override
    public void printStackTrace() {
        super.printStackTrace();
    }

    @Override
    public String toString() {
        // For code ConnectFail and message timeout, this yields
        // HiMqttSdkException{mExceptionCode=ConnectFailmsg=timeout}.
        final StringBuffer sb = new StringBuffer("HiMqttSdkException{");
        sb.append("mExceptionCode=").append(mExceptionCode);
        sb.append("msg=").append(getMessage());
        sb.append('}');
        return sb.toString();
    }
}
