package com.ju.lib.datacommunication.network.http.impl;

import android.os.SystemClock;
import android.text.TextUtils;

import com.ju.lib.datacommunication.network.http.HttpConfig;
import com.ju.lib.datacommunication.network.http.IHttpApi;
import com.ju.lib.datacommunication.network.http.INetworkConnectDetector;
import com.ju.lib.datacommunication.network.http.builder.GetBuilder;
import com.ju.lib.datacommunication.network.http.builder.PostFormBuilder;
import com.ju.lib.datacommunication.network.http.builder.PostMultipartBuilder;
import com.ju.lib.datacommunication.network.http.builder.PostStringBuilder;
import com.ju.lib.datacommunication.network.http.builder.PutBuilder;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.HttpException;
import com.ju.lib.datacommunication.network.http.core.ICallback;
import com.ju.lib.datacommunication.network.http.error.IRequestFailedListener;
import com.ju.lib.datacommunication.network.http.error.RequestFailedBean;
import com.ju.lib.datacommunication.network.http.impl.interceptor.AbNormalInterceptor;
import com.ju.lib.datacommunication.network.http.impl.interceptor.ConnectionFailedInterceptor;
import com.ju.lib.datacommunication.network.http.impl.interceptor.HostReplaceInterceptor;
import com.ju.lib.datacommunication.network.http.impl.interceptor.RetryInterceptor;
import com.ju.lib.datacommunication.network.http.impl.networkinterceptor.RedirectHostReplaceInterceptor;
import com.ju.lib.datacommunication.network.http.utils.HttpLog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The HTTP stack on OkHttp, built from an HttpConfig: timeouts, cache, DNS, interceptors (ordered
 * by priority), SSL, pausing of requests until resume, and reporting of failed requests.
 */
public class HttpStackImpl implements IHttpApi {
    private static final String TAG = "HTTP2.HttpStackImpl";

    /**
     * Tag of every OkHttp request of this stack: the HiRequest it came from and the addresses it
     * connected to.
     */
    public static class RequestTag {
        public final HiRequest mRequest;
        final List<InetSocketAddress> mAddresses = Collections.synchronizedList(new ArrayList<InetSocketAddress>());

        RequestTag(HiRequest request) {
            mRequest = request;
        }

        HiResponse.Trace createTrace(int lastCode) {
            HiResponse.Trace first = null;
            HiResponse.Trace last = null;
            List<InetSocketAddress> addresses;
            synchronized (mAddresses) {
                addresses = new ArrayList<>(mAddresses);
            }
            for (int i = 0; i < addresses.size(); i++) {
                HiResponse.Trace trace = new HiResponse.Trace(addresses.get(i), i == addresses.size() - 1 ? lastCode : 0);
                if (first == null) {
                    first = trace;
                } else {
                    last.setNext(trace);
                }
                last = trace;
            }
            return first;
        }
    }

    private static final ExecutorService sPauseExecutor = Executors.newCachedThreadPool();

    private final HttpConfig mConfig;
    private final OkHttpClient mClient;
    private final SystemDns mDns;
    private final Map<HiRequest, Call> mCalls = new ConcurrentHashMap<>();
    private final Object mPauseLock = new Object();
    private volatile boolean mPaused;
    private final long mPauseDeadline;

    public HttpStackImpl(HttpConfig config, boolean paused) {
        mConfig = config;
        HttpLog.setEnable(config.isEnableLog(), config.isPrintDetailLog());
        mDns = new SystemDns(config.getGSLBListener(), config.getNetworkConnectDetector());

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(config.getConnectTimeOut(), TimeUnit.MILLISECONDS)
                .readTimeout(config.getReadTimeOut(), TimeUnit.MILLISECONDS)
                .writeTimeout(config.getReadTimeOut(), TimeUnit.MILLISECONDS)
                .dns(mDns)
                .eventListenerFactory(new EventListener.Factory() {
                    @Override
                    public EventListener create(Call call) {
                        return new TraceListener();
                    }
                });
        if (config.getCacheDirectory() != null && config.getCacheSize() > 0) {
            builder.cache(new Cache(config.getCacheDirectory(), config.getCacheSize()));
        }
        if (config.getSSLSocketFactory() != null && config.getX509TrustManager() != null) {
            builder.sslSocketFactory(config.getSSLSocketFactory(), config.getX509TrustManager());
        }

        List<AbsInterceptor> interceptors = new ArrayList<>();
        interceptors.add(new AbNormalInterceptor());
        if (!TextUtils.isEmpty(config.getCustomSettingsDomain())) {
            interceptors.add(new HostReplaceInterceptor(config.getCustomSettingsDomain()));
        }
        interceptors.addAll(config.getCustomInterceptors());
        interceptors.add(new RetryInterceptor(config.getBackoffRetry()));
        if (config.isHttpDnsFlag()) {
            interceptors.add(new ConnectionFailedInterceptor(mDns));
        }
        // stable sort: equal priorities keep the order above
        Collections.sort(interceptors, new Comparator<AbsInterceptor>() {
            @Override
            public int compare(AbsInterceptor a, AbsInterceptor b) {
                return a.getPriority().compareTo(b.getPriority());
            }
        });
        for (AbsInterceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        builder.addNetworkInterceptor(new RedirectHostReplaceInterceptor(config.getCustomSettingsDomain()));
        for (Interceptor interceptor : config.getCustomNetworkInterceptors()) {
            builder.addNetworkInterceptor(interceptor);
        }
        mClient = builder.build();

        HttpConfig.PauseNetworkRequestConfig pauseConfig = config.getPauseNetworkRequestConfig();
        mPaused = paused;
        mPauseDeadline = pauseConfig == null ? 0 : SystemClock.elapsedRealtime() + pauseConfig.maxResumeRequestDuration;
    }

    public HttpConfig getConfig() {
        return mConfig;
    }

    public SystemDns getDns() {
        return mDns;
    }

    @Override
    public OkHttpClient getOkHttpClient() {
        return mClient;
    }

    @Override
    public String getSystemSettingsHost() {
        return mConfig.getCustomSettingsDomain();
    }

    @Override
    public GetBuilder get() {
        return new GetBuilder(this);
    }

    @Override
    public PostFormBuilder postForm() {
        return new PostFormBuilder(this);
    }

    @Override
    public PostStringBuilder postString() {
        return new PostStringBuilder(this);
    }

    @Override
    public PutBuilder put() {
        return new PutBuilder(this);
    }

    @Override
    public PostMultipartBuilder postMultipart() {
        return new PostMultipartBuilder(this);
    }

    /**
     * Lets paused requests go.
     */
    public void resume() {
        synchronized (mPauseLock) {
            mPaused = false;
            mPauseLock.notifyAll();
        }
    }

    public boolean isPaused() {
        return mPaused;
    }

    /**
     * Holds the caller while requests are paused, at most until the pause deadline.
     */
    private void waitIfPaused() {
        if (!mPaused) {
            return;
        }
        synchronized (mPauseLock) {
            while (mPaused) {
                long left = mPauseDeadline - SystemClock.elapsedRealtime();
                if (left <= 0) {
                    HttpLog.w(TAG, "pause timeout, requests go on");
                    mPaused = false;
                    break;
                }
                try {
                    mPauseLock.wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    private Call newCall(HiRequest request) throws HttpException {
        if (request == null || TextUtils.isEmpty(request.getUrl())) {
            throw new HttpException(HttpException.CODE_BAD_REQUEST, "request has no url");
        }
        Request.Builder builder = new Request.Builder();
        try {
            builder.url(request.getUrl().trim());
        } catch (IllegalArgumentException e) {
            throw new HttpException(HttpException.CODE_BAD_REQUEST, "bad url: " + request.getUrl(), e);
        }
        for (Map.Entry<String, List<String>> entry : request.getHeaders().entrySet()) {
            for (String value : entry.getValue()) {
                builder.addHeader(entry.getKey(), value);
            }
        }
        RequestBody body = request.getBody() == null ? null : request.getBody().getRequestBody();
        builder.method(request.getMethod(), body);
        builder.tag(new RequestTag(request));
        if (HttpLog.isHttpStackLogAble()) {
            HttpLog.d(TAG, "request: ", request);
        }
        Call call = mClient.newCall(builder.build());
        mCalls.put(request, call);
        return call;
    }

    private HiResponse toHiResponse(HiRequest request, Response response) {
        RequestTag tag = (RequestTag) response.request().tag();
        HiResponse.Headers headers = new HiResponse.Headers(response.headers().toMultimap());
        HiResponse.Body body = new HiResponse.Body(response.body(), request.getSignature(), headers);
        HiResponse.Trace trace = tag == null ? null : tag.createTrace(response.code());
        if (!response.isSuccessful()) {
            reportFailed(request, response.code(), response.message());
        }
        return new HiResponse(request, response.code(), response.message(), headers, body, trace);
    }

    private HttpException toHttpException(HiRequest request, Call call, IOException e) {
        RequestTag tag = (RequestTag) call.request().tag();
        HiResponse.Trace trace = tag == null ? null : tag.createTrace(0);
        int code = call.isCanceled() ? HttpException.CODE_CANCELED : HttpException.CODE_NETWORK;
        if (code == HttpException.CODE_NETWORK) {
            reportFailed(request, code, String.valueOf(e));
        }
        return new HttpException(code, e.getMessage(), e, trace);
    }

    @Override
    public HiResponse execute(HiRequest request) throws HttpException {
        waitIfPaused();
        Call call = newCall(request);
        try {
            Response response = call.execute();
            return toHiResponse(request, response);
        } catch (IOException e) {
            HttpLog.w(TAG, "execute failed: ", request.getUrl(), ", ", e);
            throw toHttpException(request, call, e);
        } finally {
            mCalls.remove(request);
        }
    }

    @Override
    public void enqueue(final HiRequest request, final ICallback callback) {
        final Call call;
        try {
            call = newCall(request);
        } catch (HttpException e) {
            if (callback != null) {
                callback.failure(request, null, e);
            }
            return;
        }
        final Callback okCallback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mCalls.remove(request);
                HttpException exception = toHttpException(request, call, e);
                HttpLog.w(TAG, "enqueue failed: ", request.getUrl(), ", ", e);
                if (callback != null) {
                    callback.failure(request, exception.getTrace(), exception);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                mCalls.remove(request);
                HiResponse hiResponse = toHiResponse(request, response);
                if (callback == null) {
                    response.close();
                    return;
                }
                try {
                    callback.response(hiResponse);
                } catch (HttpException e) {
                    callback.failure(request, hiResponse.getTrace(), e);
                } finally {
                    response.close();
                }
            }
        };
        if (mPaused) {
            sPauseExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    waitIfPaused();
                    call.enqueue(okCallback);
                }
            });
        } else {
            call.enqueue(okCallback);
        }
    }

    @Override
    public void cancel(HiRequest request) {
        if (request == null) {
            return;
        }
        Call call = mCalls.remove(request);
        if (call != null) {
            call.cancel();
        }
    }

    private void reportFailed(HiRequest request, int code, String message) {
        IRequestFailedListener listener = mConfig.getRequestFailedListener();
        if (listener == null) {
            return;
        }
        try {
            HttpUrl url = HttpUrl.parse(request.getUrl().trim());
            HashMap<String, String> params = new HashMap<>();
            String plainUrl = request.getUrl();
            if (url != null) {
                for (String name : url.queryParameterNames()) {
                    params.put(name, url.queryParameter(name));
                }
                plainUrl = url.newBuilder().query(null).build().toString();
            }
            INetworkConnectDetector detector = mConfig.getNetworkConnectDetector();
            boolean disconnected = detector != null && !detector.isLocalNetworkConnected();
            long duration = request.getStartTime() > 0 ? SystemClock.elapsedRealtime() - request.getStartTime() : 0;
            listener.onException(new RequestFailedBean(plainUrl, request.getMethod(), params, code, message, duration, disconnected));
        } catch (Exception e) {
            HttpLog.e(TAG, "reportFailed error: ", e);
        }
    }

    /**
     * Writes the addresses each call connects to into its RequestTag.
     */
    private static class TraceListener extends EventListener {
        @Override
        public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
            add(call, inetSocketAddress);
        }

        @Override
        public void connectionAcquired(Call call, Connection connection) {
            InetSocketAddress address = connection.route().socketAddress();
            Object tag = call.request().tag();
            if (tag instanceof RequestTag) {
                List<InetSocketAddress> list = ((RequestTag) tag).mAddresses;
                synchronized (list) {
                    if (list.isEmpty() || !list.get(list.size() - 1).equals(address)) {
                        list.add(address);
                    }
                }
            }
        }

        private void add(Call call, InetSocketAddress address) {
            Object tag = call.request().tag();
            if (tag instanceof RequestTag) {
                ((RequestTag) tag).mAddresses.add(address);
            }
        }
    }
}
