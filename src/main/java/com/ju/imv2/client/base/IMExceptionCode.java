package com.ju.imv2.client.base;

/**
 * Codes of the ImException the IM parsers throw. Each carries its numeric code and message.
 * This enum is separate from com.ju.middleware.data.im.IMExceptionCode.
 */
public enum IMExceptionCode {

    /**
     * 参数为空
     */
    PARAMETERS_IS_NULL(2, "parameters is null");

    private final int code;
    private final String msg;

    IMExceptionCode(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
