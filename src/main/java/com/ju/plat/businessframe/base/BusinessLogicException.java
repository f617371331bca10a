package com.ju.plat.businessframe.base;

/**
 * Failure of the business framework or of a business logic, with its result code (see
 * ICallback.ResultCode). Unchecked, so callbacks and handlers may pass it on from any thread.
 */
public class BusinessLogicException extends RuntimeException {
    private final int mCode;

    public BusinessLogicException(int code, String message) {
        super(message);
        mCode = code;
    }

    public BusinessLogicException(int code, String message, Throwable cause) {
        super(message, cause);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }

    @Override
    public String toString() {
        return "BusinessLogicException{code=" + mCode + ", message=" + getMessage() + "}";
    }
}
