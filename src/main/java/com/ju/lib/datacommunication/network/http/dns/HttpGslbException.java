package com.ju.lib.datacommunication.network.http.dns;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * A failed resolution of a host name by the HTTP stack's DNS.
 */
public class HttpGslbException extends UnknownHostException {

    public enum Status {
        Success(0),
        /** the device has no network */
        NetworkNotConnected(1),
        /** the name is not one the resolvers serve */
        ParsedListUnsupported(2),
        /** every resolver failed */
        ParsedFailed(3),
        /** something failed before any resolver was asked */
        PrepareFailed(4);

        private final int mValue;

        Status(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

    /**
     * Failure of one resolver.
     */
    public static class GslbException {
        public final String gslbHost;
        private final int mErrorCode;
        private final String mErrorMessage;

        public GslbException(String gslbHost, int errorCode, String errorMessage) {
            this.gslbHost = gslbHost;
            mErrorCode = errorCode;
            mErrorMessage = errorMessage;
        }

        public int getErrorCode() {
            return mErrorCode;
        }

        public String getErrorMessage() {
            return mErrorMessage;
        }

        @Override
        public String toString() {
            return "GslbException{" + gslbHost + ", " + mErrorCode + ", " + mErrorMessage + "}";
        }
    }

    private final String mParsedHost;
    private final Status mStatus;
    private final Exception mPrepareException;
    private final List<GslbException> mGslbExceptions = new ArrayList<>();

    public HttpGslbException(String parsedHost, Status status, Exception prepareException, List<GslbException> gslbExceptions) {
        super("resolve " + parsedHost + " failed: " + status);
        mParsedHost = parsedHost;
        mStatus = status;
        mPrepareException = prepareException;
        if (gslbExceptions != null) {
            mGslbExceptions.addAll(gslbExceptions);
        }
    }

    public String getParsedHost() {
        return mParsedHost;
    }

    public Status getStatus() {
        return mStatus;
    }

    public Exception getPrepareException() {
        return mPrepareException;
    }

    public List<GslbException> getGslbExceptions() {
        return mGslbExceptions;
    }
}
