package com.ju.lib.datacommunication.network.http.core;

import com.ju.lib.datacommunication.network.http.core.signature.ISignature;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.ResponseBody;

/**
 * Answer of the server to a HiRequest: status, headers, body, and the trace of the attempts.
 */
public class HiResponse {
    private final HiRequest mRequest;
    private final int mCode;
    private final String mMessage;
    private final Headers mHeaders;
    private final Body mBody;
    private final Trace mTrace;

    public HiResponse(HiRequest request, int code, String message, Headers headers, Body body, Trace trace) {
        mRequest = request;
        mCode = code;
        mMessage = message;
        mHeaders = headers == null ? new Headers(null) : headers;
        mBody = body;
        mTrace = trace;
    }

    public HiRequest getRequest() {
        return mRequest;
    }

    public int getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }

    /**
     * True for a status in 200..299.
     */
    public boolean isSuccessful() {
        return mCode >= 200 && mCode < 300;
    }

    public Headers getHeaders() {
        return mHeaders;
    }

    public Body getBody() {
        return mBody;
    }

    public Trace getTrace() {
        return mTrace;
    }

    @Override
    public String toString() {
        return "HiResponse{code=" + mCode + ", message=" + mMessage + ", url="
                + (mRequest == null ? null : mRequest.getUrl()) + "}";
    }

    /**
     * Response headers as a map of name to (last) value, names matched without regard to case;
     * getValues gives every value of a name.
     */
    public static class Headers extends TreeMap<String, String> {
        private final Map<String, List<String>> mValues = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

        public Headers(Map<String, List<String>> values) {
            super(String.CASE_INSENSITIVE_ORDER);
            if (values != null) {
                for (Map.Entry<String, List<String>> entry : values.entrySet()) {
                    if (entry.getKey() == null || entry.getValue() == null || entry.getValue().isEmpty()) {
                        continue;
                    }
                    List<String> list = mValues.get(entry.getKey());
                    if (list == null) {
                        list = new ArrayList<>();
                        mValues.put(entry.getKey(), list);
                    }
                    list.addAll(entry.getValue());
                    put(entry.getKey(), list.get(list.size() - 1));
                }
            }
        }

        /**
         * All values of the header, empty if it is absent.
         */
        public List<String> getValues(String name) {
            List<String> values = mValues.get(name);
            return values == null ? Collections.<String>emptyList() : Collections.unmodifiableList(values);
        }

        /**
         * The last value of the header, or null.
         */
        public String getValue(String name) {
            return get(name);
        }
    }

    /**
     * Body of the answer. It can be read once, as a stream or as text; the text is kept, and a
     * signature set on the request is checked on it.
     */
    public static class Body {
        private final ResponseBody mResponseBody;
        private final ISignature mSignature;
        private final Headers mHeaders;
        private String mString;

        public Body(ResponseBody responseBody, ISignature signature, Headers headers) {
            mResponseBody = responseBody;
            mSignature = signature;
            mHeaders = headers;
        }

        public InputStream getInputStream() {
            return mResponseBody.byteStream();
        }

        /**
         * Length of the body in bytes, -1 when unknown.
         */
        public long contentLength() {
            return mResponseBody.contentLength();
        }

        public String contentType() {
            return mResponseBody.contentType() == null ? null : mResponseBody.contentType().toString();
        }

        /**
         * The body as text. With a signature on the request, the text is what the signature let
         * through (see ISignature.verify).
         */
        public synchronized String string() throws HttpException {
            if (mString == null) {
                String raw;
                try {
                    raw = mResponseBody.string();
                } catch (IOException e) {
                    throw new HttpException(HttpException.CODE_READ_BODY, "read body failed: " + e.getMessage(), e);
                } finally {
                    mResponseBody.close();
                }
                mString = mSignature == null ? raw : mSignature.verify(raw, mHeaders);
            }
            return mString;
        }

        @Override
        public String toString() {
            return mString != null ? mString : "Body{" + contentType() + ", " + contentLength() + "}";
        }
    }

    /**
     * One attempt of a request: the address it connected to, the status it got (0 for none) and
     * the next attempt (after a redirect or retry).
     */
    public static class Trace {
        private final InetSocketAddress mAddress;
        private final int mCode;
        private Trace mNext;

        public Trace(InetSocketAddress address, int code) {
            mAddress = address;
            mCode = code;
        }

        public InetSocketAddress getAddress() {
            return mAddress;
        }

        public int getCode() {
            return mCode;
        }

        public Trace getNext() {
            return mNext;
        }

        public void setNext(Trace next) {
            mNext = next;
        }

        @Override
        public String toString() {
            return "Trace{address=" + mAddress + ", code=" + mCode + (mNext == null ? "" : ", next=" + mNext) + "}";
        }
    }
}
