/*
 * Checked exception that carries an int code from the nested Code constants alongside its message,
 * and getCode returns that code. toString puts a fixed label in front of the standard exception
 * string.
 */
package com.ju.sdk.message.mqtt;

/**
 * desc   : Mqtt验证额外信息异常，比如：token过期
 */

public class ExtraException extends Exception {
    public static final class Code {
        //参数异常
        public static final int PARAMETER_INVALID = 0;
        //token过期
        public static final int TOKEN_EXPIRED = 1;
    }

    private int code;

    public ExtraException(int code, String detailMessage) {
        super(detailMessage);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public void printStackTrace() {
        super.printStackTrace();
    }

    @Override
    public String toString() {
        return "ChainException{} " + super.toString();
    }
}
