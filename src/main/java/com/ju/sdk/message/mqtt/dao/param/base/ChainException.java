/*
 * Exception that records which handler type raised it and an integer code alongside the message,
 * with toString appending both to the standard exception text; the nested Code class holds integer
 * constants 0 through 5 for that code field.
 */
package com.ju.sdk.message.mqtt.dao.param.base;

import com.ju.sdk.message.mqtt.dao.param.handler.IHandler;

public class ChainException extends Exception {
    private IHandler.HandlerType type;
    private int code;

    public ChainException(IHandler.HandlerType type, int code, String msg) {
        super(msg);
        this.type = type;
        this.code = code;
    }

    public IHandler.HandlerType getType() {
        return type;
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
        return "ChainException{" +
                "type=" + type +
                ", code=" + code +
                "} " + super.toString();
    }

    /**
     * Constant holder only; the values are plain ints, so nothing stops a caller passing a code
     * outside this set.
     */
    public static final class Code {

        public static final int SUCCESS = 0;
        public static final int FAILURE = 1;
        public static final int PARAMETER_INVALID = 2;
        public static final int TOKEN_EXPIRED = 3;
        public static final int RESULT_ERROR = 4;
        public static final int ACTIVE_INTERRUPT = 5;

    }
}
