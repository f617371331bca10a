/*
 * Runs control of the HLS proxy held in Utils on one background worker thread. startUrl, stop,
 * setSpeed and seek only log and enqueue a task; the matching internal methods then run on that
 * thread in submission order, calling the proxy and updating the shared mUsingProxy, mCurrentUrl
 * and mCurrentSpeed state. startUrl and stop first discard tasks still waiting, so stale requests
 * never run ahead of them. Proxy callbacks reach the caller through a SoftReference that startUrl
 * sets. When the proxy declines a URL, a definition JSON carrying the original URL is reported
 * instead, and getUrl can parse that URL back out.
 */
package com.zalmevik.himediaplayer;

import android.text.TextUtils;

import com.zalmevik.hproxy.IErrorLister;
import com.zalmevik.unifiedplayer.Utils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.JuThread;
import com.ju.lib.utils.thread.JuThreadFactory;
import com.ju.lib.utils.thread.JuThreadPoolExecutor;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class HlsProxy {
    private static final String TAG = "HlsProxy";

    public static final int PLAY_TYPE_VOD = 0;
    public static final int PLAY_TYPE_LIVE = 1;
    public static final int PLAY_TYPE_CAROUSEL = 2;
    public static final int PLAY_TYPE_TIME_SHILT = 3;
    public static final int PLAY_TYPE_PLAYBACK = 4;

    public static final int SPEED_80 = 80;
    public static final int SPEED_100 = 100;
    public static final int SPEED_125 = 125;
    public static final int SPEED_150 = 150;
    public static final int SPEED_200 = 200;
    /**
     * Shared proxy instance, fetched once; every call into it happens inside the internal methods,
     * which run on the worker thread.
     */
    private Utils mProxy = Utils.getmInstance();
    /**
     * Set only when a start succeeds through the proxy and never cleared; the shown code reads it
     * only for logging.
     */
    private String mCurrentUrl;
    /**
     * At most 20 tasks can wait. Because the pool uses AbortPolicy, a 21st waiting task is
     * rejected, and execute logs and drops it.
     */
    private LinkedBlockingQueue<Runnable> mPoolWorkQueue = new LinkedBlockingQueue<>(20);
    /**
     * Built lazily by createWorkThread on the first execute call, with a single thread and the
     * bounded queue above.
     */
    private ThreadPoolExecutor mSingleThreadPoolExecutor;
    /**
     * Replaced on every startUrl and held softly, so the caller's listener may be collected;
     * callbacks then log an error instead of forwarding.
     */
    private SoftReference<IErrorLister> mErrListenerSoftRef;

    /**
     * True only between a successful proxy start and the next internalStop; speed, seek, stop and
     * definition callbacks are ignored while it is false.
     */
    private boolean mUsingProxy = false;
    /**
     * Last speed the proxy accepted (playSpeed returned 0); internalStop reads it to decide
     * whether SPEED_100 must be restored.
     */
    private int mCurrentSpeed = SPEED_100;

    /**
     * Passed to the proxy on each start, it forwards callbacks to whichever listener startUrl
     * stored last; onMediaDownloadError is delivered as onError with the URL as the description.
     */
    private IErrorLister mErrorListener = new IErrorLister() {
        @Override
        public void onError(int errId, String descrip) {
            IErrorLister listener = getSoftRefListener();
            if (listener != null) {
                listener.onError(errId, descrip);
            } else {
                LogUtil.e(TAG, "onError getSoftRefListener is null");
            }
        }

        @Override
        public void onLogevent(int eventID, String msg) {
            IErrorLister listener = getSoftRefListener();
            if (listener != null) {
                listener.onLogevent(eventID, msg);
            } else {
                LogUtil.e(TAG, "onLogevent getSoftRefListener is null");
            }
        }

        @Override
        public void onMediaDownloadError(int errcode, String url) {
            IErrorLister listener = getSoftRefListener();
            if (listener != null) {
                listener.onError(errcode, url);
            } else {
                LogUtil.e(TAG, "onMediaDownloadError getSoftRefListener is null");
            }
        }

        @Override
        public void onFileDownloadError(String url, int errorCode, String description) {
        }

        @Override
        public void reportFileDownloadProgress(String url, long downloadedKb, long downloadTimeMs,
                                               double speed, boolean completed) {
        }

        @Override
        public void onLogReport(int eventID, String msg) {

        }

        @Override
        public void onHproxyVideoDefinition(String msgJson) {
            LogUtil.i(TAG, "onHproxyVideoDefinition ", " ", mUsingProxy, " ", mCurrentUrl);
            // Runs on the worker, so the mUsingProxy check sees the state left by starts and stops
            // queued earlier; a definition arriving after a queued stop is dropped.
            execute(new Runnable() {
                @Override
                public void run() {
                    LogUtil.i(TAG, "onHproxyVideoDefinition internal ", " ", mUsingProxy, " ", mCurrentUrl);
                    if (!mUsingProxy) {
                        return;
                    }
                    IErrorLister listener = getSoftRefListener();
                    if (listener != null) {
                        listener.onHproxyVideoDefinition(msgJson);
                    } else {
                        LogUtil.e(TAG, "onHproxyVideoDefinition getSoftRefListener is null");
                    }
                    LogUtil.i(TAG, "onHproxyVideoDefinition internal end");
                }
            });

        }

        @Override
        public void onHproxyInfo(String infoJson, String jsonVideoInfo, double stream_dur_ms) {
            IErrorLister listener = getSoftRefListener();
            if (listener != null) {
                listener.onHproxyInfo(infoJson, jsonVideoInfo, stream_dur_ms);
            } else {
                LogUtil.e(TAG, "onHproxyInfo getSoftRefListener is null");
            }
        }
    };
    /**
     * Used only when the proxy is not in use; play_type stays 1 whatever playType startUrl
     * received, and getUrl reads current_media_player_url back out.
     */
    private static final String DEFINITION_FORMAT = "{\"version\":\"v1\"," +
            "\"current_media_player_url\":\"%s\",\"play_type\":1}";
    private static HlsProxy sInstance = new HlsProxy();

    static HlsProxy getInstance(){
        return sInstance;
    }

    private HlsProxy() {
    }

    void startUrl(final String url, final int playType, final long playStartPos,
                          final long liveStartUtc, final long liveEndUtc, final String providerInfo,
                          IErrorLister errorListener) {
        LogUtil.i(TAG, "startUrl ", url, " ", playType, " ", playStartPos, " ", providerInfo);
        // The listener is swapped before pending tasks are dropped and the start is queued, so
        // every callback from here on goes to the new listener.
        mErrListenerSoftRef = new SoftReference<>(errorListener);
        // Discards any waiting setSpeed, seek, stop or definition delivery; a task already running
        // is not interrupted and finishes first.
        clearTasks();
        execute(new Runnable() {
            @Override
            public void run() {
                internalStartUrl(url, playType, playStartPos, liveStartUtc, liveEndUtc, providerInfo);
            }
        });
    }

    private void internalStartUrl(String url, int playType, long playStartPos,
                                  long liveStartUtc, long liveEndUtc, String providerInfo) {
        LogUtil.i(TAG, "internalStartUrl ", url, " ", playType, " ",
                playStartPos, " ", providerInfo);
        // The proxy's boolean decides the mode: true routes later speed, seek and stop calls to
        // the proxy, false hands the player its original URL.
        mUsingProxy = mProxy.startURL(url, playType, playStartPos, liveStartUtc,
                liveEndUtc, providerInfo, mErrorListener);
        LogUtil.i(TAG, "internalStartUrl result = ", mUsingProxy);
        if (mUsingProxy) {
            mCurrentUrl = url;
        } else {
            // Proxy not in use: hand the original url back to the listener
            IErrorLister listener = getSoftRefListener();
            LogUtil.i(TAG, "call back with origin url ", listener);
            if (listener != null) {
                listener.onHproxyVideoDefinition(String.format(DEFINITION_FORMAT, url));
            }
        }
    }

    void stop() {
        LogUtil.i(TAG, "stop ", " ", mUsingProxy, " ", mCurrentUrl);
        // Clears the queue the same way startUrl does, so the stop does not wait behind queued
        // speed or seek requests.
        clearTasks();
        execute(new Runnable() {
            @Override
            public void run() {
                internalStop();
            }
        });
    }

    private void internalStop() {
        LogUtil.i(TAG, "internalStop ", " ", mUsingProxy, " ", mCurrentUrl);
        if (!mUsingProxy) {
            return;
        }
        // Restores SPEED_100 through the proxy only if another speed was accepted earlier; a
        // non-zero result leaves mCurrentSpeed at the old value.
        if (mCurrentSpeed != SPEED_100) {
            int setResult = mProxy.playSpeed(SPEED_100);
            if (setResult == 0) {
                mCurrentSpeed = SPEED_100;
            }
        }
        HashMap<String, Long> map = new HashMap<>(1);
        // The map is passed in empty, and its contents after the call are not read here.
        int result = mProxy.stop(map);
        // Cleared whatever the stop result was, so setSpeed and seek are ignored until the next
        // successful start.
        mUsingProxy = false;
        LogUtil.i(TAG, "internalStop result = ", result);
    }

    /**
     * @param speed must be one of SPEED_XXX
     */
    void setSpeed(final int speed) {
        LogUtil.i(TAG, "setSpeed ", speed, " ", mUsingProxy, " ", mCurrentUrl);
        execute(new Runnable() {
            @Override
            public void run() {
                internalSetSpeed(speed);
            }
        });
    }

    private void internalSetSpeed(int speed) {
        LogUtil.i(TAG, "internalSetSpeed ", speed,
                " ", mUsingProxy, " ", mCurrentUrl);
        if (!mUsingProxy) {
            return;
        }
        // Zero means success; any other result leaves mCurrentSpeed unchanged, e.g. a rejected 150
        // keeps 100.
        int result = mProxy.playSpeed(speed);
        if (result == 0) {
            mCurrentSpeed = speed;
        }
        LogUtil.i(TAG, "internalSetSpeed result = ", result);
    }

    void seek() {
        LogUtil.i(TAG, "seek ", " ", mUsingProxy, " ", mCurrentUrl);
        execute(new Runnable() {
            @Override
            public void run() {
                internalSeek();
            }
        });
    }

    private void internalSeek() {
        LogUtil.i(TAG, "internalSeek ", " ", mUsingProxy, " ", mCurrentUrl);
        if (!mUsingProxy) {
            return;
        }
        int result = mProxy.seek();
        LogUtil.i(TAG, "internalSetSpeed result = ", result);
    }

    private void execute(Runnable runnable) {

        // Unlocked check; createWorkThread checks again under the lock so that only one executor
        // is ever built.
        if (mSingleThreadPoolExecutor == null) {
            createWorkThread();
        }
        try {
            mSingleThreadPoolExecutor.execute(runnable);
        } catch (RejectedExecutionException e) {
            LogUtil.e(TAG, "execute rejected ", runnable);
        }
    }


    // Drops the tasks still waiting in the queue
    private void clearTasks() {
        LogUtil.i(TAG, "clearTasks queue ", mPoolWorkQueue.size());
        // Before the executor exists the queue is empty, so this loop never touches the null
        // field.
        for (Runnable t : mPoolWorkQueue) {
            mSingleThreadPoolExecutor.remove(t);
        }
    }

    private void createWorkThread() {
        synchronized (this) {
            if (mSingleThreadPoolExecutor == null) {
                LogUtil.i(TAG, "create work thread pool");
                // Core and maximum sizes are both 1, so tasks run one at a time in queue order;
                // the overrides only add logging around execute and remove.
                mSingleThreadPoolExecutor = new JuThreadPoolExecutor(1, 1,
                        10, TimeUnit.SECONDS, mPoolWorkQueue, (JuThreadFactory) mThreadFactory,
                        new ThreadPoolExecutor.AbortPolicy()) {
                    @Override
                    public void execute(Runnable command) {
                        LogUtil.i(TAG, "ThreadPoolExecutor execute : ",
                                getQueue().size(), " ", command);
                        super.execute(command);
                    }

                    @Override
                    public boolean remove(Runnable task) {
                        boolean result = super.remove(task);
                        LogUtil.i(TAG, "ThreadPoolExecutor remove : ",
                                getQueue().size(), " ", task, " ", result);
                        return result;
                    }
                };

            }
        }
    }

    /**
     * Names worker threads HlsProxy#1, HlsProxy#2 and so on; the cast in createWorkThread holds
     * because this object is a JuThreadFactory subclass.
     */
    private ThreadFactory mThreadFactory = new JuThreadFactory(TAG + "#") {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new JuThread(r, TAG + "#" + mCount.getAndIncrement());
            LogUtil.i(TAG, "new thread ", t);
            return t;
        }
    };

    private IErrorLister getSoftRefListener() {
        // Null when startUrl has not run yet or the referent was collected; every forwarding path
        // checks for this.
        return this.mErrListenerSoftRef != null ? this.mErrListenerSoftRef.get() : null;
    }

    static String formatProviderInfo(String productId, String providerId, String assertId,
                                     int assertType) {
        // Example: ("p1", "", "m9", 2) gives providerid:p1,venderid:unknown,mediaid:m9,playtype:2.
        return String.format("providerid:%s,venderid:%s,mediaid:%s,playtype:%s",
                fixString(productId), fixString(providerId), fixString(assertId), assertType);
    }

    private static String fixString(String productId) {
        // Maps both null and empty input to the literal unknown, so every field in the provider
        // string is non-empty.
        return TextUtils.isEmpty(productId) ? "unknown" : productId;
    }

    /**
     * Returns null when the text is not valid JSON or lacks current_media_player_url, because
     * getString throws JSONException for a missing key.
     */
    static String getUrl(String jsonDefinition) {
        String result = null;
        JSONObject object;
        try {
            object = new JSONObject(jsonDefinition);
            result = object.getString("current_media_player_url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
