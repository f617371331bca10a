package com.ju.lib.datacommunication.network.http.core;

/**
 * Failure of an HTTP request: no answer could be had (the cause and the trace of the attempts tell
 * why), or an answer could not be read. The code is the HTTP status where there was one, else
 * one of the negative codes below.
 */
public class HttpException extends Exception {
    /** The request could not be sent or no answer came (connect, timeout, DNS, I/O). */
    public static final int CODE_NETWORK = -1;
    /** The request was cancelled. */
    public static final int CODE_CANCELED = -2;
    /** The answer could not be read. */
    public static final int CODE_READ_BODY = -3;
    /** The request was malformed (no url, bad url). */
    public static final int CODE_BAD_REQUEST = -4;

    private final int mCode;
    private HiResponse.Trace mTrace;

    public HttpException(int code, String message) {
        super(message);
        mCode = code;
    }

    public HttpException(int code, String message, Throwable cause) {
        super(message, cause);
        mCode = code;
    }

    public HttpException(int code, String message, Throwable cause, HiResponse.Trace trace) {
        super(message, cause);
        mCode = code;
        mTrace = trace;
    }

    public int getCode() {
        return mCode;
    }

    /**
     * The attempts made for the request (first hop first), or null when none was made.
     */
    public HiResponse.Trace getTrace() {
        return mTrace;
    }

    @Override
    public String toString() {
        return "HttpException{code=" + mCode + ", message=" + getMessage() + ", cause=" + getCause() + "}";
    }
}
