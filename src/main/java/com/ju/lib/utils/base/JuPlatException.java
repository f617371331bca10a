package com.ju.lib.utils.base;

/**
 * 平台层的业务异常, 带一个错误码。
 */
public class JuPlatException extends Exception {

    private final int mCode;

    public JuPlatException(int code, String msg) {
        super(msg);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }

    @Override
    public String toString() {
        return "JuPlatException{code=" + mCode + ", msg=" + getMessage() + "}";
    }
}
