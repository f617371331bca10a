package com.qihoo360.common.base;

/**
 * Base of the plugin framework's exceptions: a code and a message.
 */
public class RepluginException extends Exception {
    private final int code;

    public RepluginException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{code=" + code + ", message=" + getMessage() + "}";
    }
}
