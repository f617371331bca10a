/*
 * Polls server methods over HTTP on a private HandlerThread. onCreate must run first, because it
 * starts the thread, the Handler on its looper and the runnable map. registerListener keys a
 * PollingRunnable by the request's string param and runs it after 100 ms. The runnable then
 * reposts itself every getPollingInterval ms until unregisterListener or onDestroy takes it out of
 * the map. registerParamListener posts a single one-shot parameter request. Before calling the
 * base module's request, both request paths rebuild the shared mSpecialParamMap and lazily create
 * one shared callback per path.
 */
package com.ju.component.search.unified.phonesearch.qrcode;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.ju.component.search.old.base.SearchBaseModule;
import com.ju.component.search.unified.CommonHelper;
import com.ju.component.search.unified.init.ParamUtils;
import com.ju.component.search.unified.phonesearch.PollingParamResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.IRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PollingModule extends SearchBaseModule {

    private static final String TAG = "PollingModule";

    private HandlerThread mPollingThread;
    private Handler mPollingHandler;
    private PollingCallback mPollingCallback;
    private PollParamCallback mPollParamCallback;
    private Map<String, PollingRunnable> mPollingRunnableMap;
    /**
     * Extra query parameters shared by both request paths; they are rebuilt before every request
     * inside the synchronized getters.
     */
    private Map<String, String> mSpecialParamMap = new HashMap<>(2);

    private static final long DEFAULT_FREQUENCY = 3 * 1000;
    /**
     * Static, so the interval is shared by every PollingModule instance.
     */
    private static long mFrequency = DEFAULT_FREQUENCY;

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        LogUtil.i(TAG, "onCreate(), ", hashCode());
        mPollingThread = new HandlerThread(TAG);
        mPollingThread.start();
        mPollingHandler = new Handler(mPollingThread.getLooper());
        // A concurrent map, because runnables read it on the polling thread while register and
        // unregister change it from whatever thread calls them.
        mPollingRunnableMap = new ConcurrentHashMap<>();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.i(TAG, "onDestroy(), ", hashCode());
        // Emptying the map makes a runnable that is still queued return at its containsValue check
        // without polling.
        mPollingRunnableMap.clear();
        mSpecialParamMap.clear();
        mPollingHandler.removeCallbacks(null);
        // Quitting the looper also drops any messages still queued on it.
        mPollingThread.quit();
        mPollingCallback = null;
        mPollParamCallback = null;
    }

    public void registerListener(final IRequest request) throws BusinessLogicException {
        Object param = request.getParam();
        if (!(param instanceof String)) {
            return;
        }

        // Both are null until onCreate has run, and in that case the call does nothing.
        if (mPollingRunnableMap == null || mPollingHandler == null) {
            return;
        }

        String method = (String) param;
        // Only one loop runs per method. The existing runnable is unscheduled and removed, so a
        // new instance replaces it, and the old one stops at its next containsValue check.
        if (mPollingRunnableMap.containsKey(method)) {
            mPollingHandler.removeCallbacks(mPollingRunnableMap.get(method));
            mPollingRunnableMap.remove(method);
        }

        PollingRunnable runnable = mPollingRunnableMap.get(method);
        if (runnable == null) {
            runnable = new PollingRunnable();
            mPollingRunnableMap.put(method, runnable);
        }
        runnable.setRequest(request);
        mPollingHandler.removeCallbacks(runnable);
        // The first poll runs after 100 ms; afterwards the runnable reposts itself at the polling
        // interval.
        mPollingHandler.postDelayed(runnable, 100);
    }

    /**
     * One-shot: the runnable isn't kept in the map, so unregisterListener can't cancel it.
     */
    public void registerParamListener(final IRequest request) {
        if (mPollingHandler == null || request == null) {
            return;
        }
        PollParamRunnable runnable = new PollParamRunnable();
        runnable.setRequest(request);
        mPollingHandler.post(runnable);
    }

    public void unregisterListener(final IRequest request) throws BusinessLogicException {
        Object param = request.getParam();
        if (!(param instanceof String)) {
            return;
        }

        if (mPollingRunnableMap == null || mPollingHandler == null) {
            return;
        }

        String method = (String) param;
        if (mPollingRunnableMap.containsKey(method)) {
            mPollingHandler.removeCallbacks(mPollingRunnableMap.get(method));
            mPollingRunnableMap.remove(method);
        }
    }

    /**
     * 设置轮询间隔
     */
    public static void setPollingInterval(long frequency) {
        // Only values above the 3000 ms default are kept: 5000 is stored, while 2000 is ignored
        // and the previous interval stays.
        if (frequency > DEFAULT_FREQUENCY) {
            mFrequency = frequency;
        }
    }

    /**
     * 获取轮询间隔
     */
    public static long getPollingInterval() {
        return mFrequency;
    }

    /**
     * Synchronized together with getPollingRequest, since both reuse mSpecialParamMap and lazily
     * create their callbacks; non-string params are ignored.
     */
    public synchronized void getPollParamRequest(IRequest request) {
        Object param = request.getParam();
        if (!(param instanceof String)) {
            return;
        }

        String method = (String) param;
        if (mPollParamCallback == null) {
            mPollParamCallback = new PollParamCallback<>(PollingParamResponse.class);
        }

        mPollParamCallback.addRequest(request);
        updateSpecialMap();
        request(method, request, mPollParamCallback, mSpecialParamMap);
    }

    public synchronized void getPollingRequest(IRequest request) {
        Object param = request.getParam();
        if (!(param instanceof String)) {
            return;
        }

        String method = (String) param;
        if (mPollingCallback == null) {
            mPollingCallback = new PollingCallback<>(PollingResponse.class);
        }

        mPollingCallback.addRequest(request);
        updateSpecialMap();
        request(method, request, mPollingCallback, mSpecialParamMap);
    }

    /**
     * appType is added only when positive and sceneMode only when non-empty, so the map can end up
     * empty; both values come from the current mode at each request.
     */
    private void updateSpecialMap() {
        mSpecialParamMap.clear();
        int mode = CommonHelper.getInstance().getCommonRequestParam().mCurrentMode;
        int appType = ParamUtils.getSpecialAppTypeByMode(mode, CommonHelper.getInstance().getCommonRequestParam().getSceneMode());
        if (appType > 0)
            mSpecialParamMap.put("appType", String.valueOf(appType));

        String mScanMode = ParamUtils.getSpecialMode(mode);
        if (!TextUtils.isEmpty(mScanMode))
            mSpecialParamMap.put("sceneMode", mScanMode);
    }

    private class PollingRunnable implements Runnable {

        private IRequest mRequest;

        public void setRequest(IRequest request) {
            mRequest = request;
        }

        @Override
        public void run() {
            if (!mPollingRunnableMap.containsValue(this)) {
                return;
            }
            // Errors are caught so the runnable still reposts itself and polling continues.
            try {
                getPollingRequest(mRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The interval is read on every cycle, so setPollingInterval takes effect at the next
            // repost.
            mPollingHandler.postDelayed(this, getPollingInterval());
        }
    }

    private class PollParamRunnable implements Runnable {

        private IRequest mRequest;

        public void setRequest(IRequest request) {
            mRequest = request;
        }

        @Override
        public void run() {
            try {
                getPollParamRequest(mRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
