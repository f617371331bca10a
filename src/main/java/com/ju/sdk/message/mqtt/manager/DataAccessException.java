/*
 * Checked exception for server access failures carrying one of the ErrorCode values; the
 * hub-config handler uses the code to tell a final error from a retriable one.
 */
package com.ju.sdk.message.mqtt.manager;

/**
 * 访问服务器时抛出的数据异常
 */
public class DataAccessException extends Exception {
    // 异常码集合
    public static final class ErrorCode {
        // response.body() is null
        public static final int RESPONSE_BODY_IS_NULL = 1;
        // response is fail
        public static final int RESPONSE_IS_FAILURE = 2;
        // io exception
        public static final int IO_EXCEPTION = 3;
        // parameter is invalid
        public static final int PARAMETER_IS_INVALID = 4;
    }

    private int code = 0;

    public DataAccessException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public void printStackTrace() {
        super.printStackTrace();
    }

    /**
     * Prefixes the code so logs show it next to the message.
     */
    @Override
    public String toString() {
        return "DataAccessException{" +
                "code=" + code +
                "} " + super.toString();
    }
}
