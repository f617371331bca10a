package com.ju.lib.datacommunication.network.http.core.request;

import com.ju.lib.datacommunication.network.http.core.HiRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A request body made of parts. With a multipart/* type the parts go out as a multipart body of
 * that type; with another type (e.g. application/octet-stream) a single part goes out as it is,
 * and several parts as multipart/mixed.
 */
public class HiMultipartBody extends HiRequest.Body {

    private HiMultipartBody(RequestBody requestBody) {
        super(requestBody);
    }

    public static class Builder {
        private String mType;
        private final List<MultipartBody.Part> mParts = new ArrayList<>();
        private final List<HiRequest.Body> mPlainParts = new ArrayList<>();

        public Builder setType(String type) {
            mType = type;
            return this;
        }

        public Builder addPart(HiRequest.Body body) {
            mParts.add(MultipartBody.Part.create(body.getRequestBody()));
            mPlainParts.add(body);
            return this;
        }

        public Builder addFormDataPart(String name, String value) {
            mParts.add(MultipartBody.Part.createFormData(name, value));
            mPlainParts.add(null);
            return this;
        }

        public Builder addFormDataPart(String name, String fileName, HiRequest.Body body) {
            mParts.add(MultipartBody.Part.createFormData(name, fileName, body.getRequestBody()));
            mPlainParts.add(null);
            return this;
        }

        public HiMultipartBody build() {
            MediaType type = mType == null ? null : MediaType.parse(mType);
            boolean multipartType = type != null && "multipart".equals(type.type());
            if (!multipartType && mPlainParts.size() == 1 && mPlainParts.get(0) != null) {
                RequestBody single = mPlainParts.get(0).getRequestBody();
                if (type != null) {
                    single = new TypedBody(single, type);
                }
                return new HiMultipartBody(single);
            }
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(multipartType ? type : MultipartBody.MIXED);
            for (MultipartBody.Part part : mParts) {
                builder.addPart(part);
            }
            return new HiMultipartBody(builder.build());
        }
    }

    /**
     * A body sent with another content type than its own.
     */
    private static class TypedBody extends RequestBody {
        private final RequestBody mDelegate;
        private final MediaType mType;

        TypedBody(RequestBody delegate, MediaType type) {
            mDelegate = delegate;
            mType = type;
        }

        @Override
        public MediaType contentType() {
            return mType;
        }

        @Override
        public long contentLength() throws java.io.IOException {
            return mDelegate.contentLength();
        }

        @Override
        public void writeTo(okio.BufferedSink sink) throws java.io.IOException {
            mDelegate.writeTo(sink);
        }
    }
}
