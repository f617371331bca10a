package com.ju.lib.utils.glide.imp.loader;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.ju.lib.utils.log.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 用 OkHttp 的 Call.Factory 下载 GlideUrl。forbidStoreCache 为 true 时请求带 Cache-Control: no-store,
 * 不让 OkHttp 的 HTTP 缓存保存图片 (Glide 自己有磁盘缓存)。
 */
class OkHttpStreamFetcher implements DataFetcher<InputStream>, Callback {

    private static final String TAG = "OkHttpStreamFetcher";

    private final Call.Factory mClient;
    private final GlideUrl mUrl;
    private final boolean mForbidStoreCache;
    private InputStream mStream;
    private ResponseBody mResponseBody;
    private DataCallback<? super InputStream> mCallback;
    private volatile Call mCall;

    OkHttpStreamFetcher(Call.Factory client, GlideUrl url, boolean forbidStoreCache) {
        mClient = client;
        mUrl = url;
        mForbidStoreCache = forbidStoreCache;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
        Request.Builder requestBuilder = new Request.Builder().url(mUrl.toStringUrl());
        for (Map.Entry<String, String> header : mUrl.getHeaders().entrySet()) {
            requestBuilder.addHeader(header.getKey(), header.getValue());
        }
        if (mForbidStoreCache) {
            requestBuilder.cacheControl(new CacheControl.Builder().noStore().build());
        }
        mCallback = callback;
        mCall = mClient.newCall(requestBuilder.build());
        mCall.enqueue(this);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        LogUtil.d(TAG, "onFailure url:", mUrl, ", ", e);
        mCallback.onLoadFailed(e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        mResponseBody = response.body();
        if (response.isSuccessful() && mResponseBody != null) {
            long contentLength = mResponseBody.contentLength();
            mStream = ContentLengthInputStream.obtain(mResponseBody.byteStream(), contentLength);
            mCallback.onDataReady(mStream);
        } else {
            mCallback.onLoadFailed(new HttpException(response.message(), response.code()));
        }
    }

    @Override
    public void cleanup() {
        try {
            if (mStream != null) {
                mStream.close();
            }
        } catch (IOException e) {
            // Ignored
        }
        if (mResponseBody != null) {
            mResponseBody.close();
        }
        mCallback = null;
    }

    @Override
    public void cancel() {
        Call call = mCall;
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }
}
