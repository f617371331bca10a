/*
 * Fetches ad content on its own HandlerThread, delivers it to listeners keyed by a caller tag, and
 * sends show reports. getADContent stores the listener under its tag, drops any request still
 * queued and posts doGetContent. doGetContent asks AdProviderImpl for the content and calls
 * whatever listener holds that tag when it runs. dstory stops the thread and clears the singleton,
 * so the next getInstance builds a fresh instance with a new thread.
 */
package com.ju.lib.adhelper.manager;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.ju.lib.adhelper.adbean.AdMediaInfo;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.IAdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdReportParam;
import com.ju.lib.adhelper.admanager.impl.AdProviderImpl;
import com.ju.lib.utils.log.LogUtil;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class ADSeekADManger {
    private static final String TAG = "ADSeekADManger";
    private static volatile ADSeekADManger mADSeekADManger = null;

    public static ADSeekADManger getInstance() {
        if (mADSeekADManger == null) {
            synchronized (ADSeekADManger.class) {
                if (mADSeekADManger == null) {
                    mADSeekADManger = new ADSeekADManger();
                }
            }
        }
        return mADSeekADManger;
    }

    /**
     * One listener per tag; registering again under the same tag replaces the earlier one.
     */
    private ConcurrentMap<String, IAdHelper.OnLoadingListener> mOnLoadingListeners = new ConcurrentHashMap<>();
    private Handler mHandler;
    private HandlerThread mHandlerThread;

    /**
     * Each instance starts its own thread, and its handler runs every fetch there.
     */
    public ADSeekADManger() {
        mHandlerThread = new HandlerThread("ADSeekADManger");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
    }

    public void getADContent(final AdMediaInfo mediaInfo, final String adCode, final String tag, IAdHelper.OnLoadingListener adListener,
            final Context context) {
        if (TextUtils.isEmpty(adCode) || mediaInfo == null) {
            LogUtil.e(TAG, " seekad  mediaInfo or adCode is null");
            return;
        }
        if (context == null) {
            LogUtil.e(TAG, "seekad getADContent  context is null!");
            return;
        }
        // A null adListener leaves any listener already stored for the tag in place.
        if (adListener != null) {
            mOnLoadingListeners.put(tag, adListener);
        }

        // Pending requests from every tag are dropped, so only the latest queued request runs; one
        // already running is not interrupted.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                doGetContent(mediaInfo, adCode, tag, context);
            }
        });
    }

    /**
     * 上报展示
     *
     * @param adContentInfo 广告信息
     */
    public void reportADShow(AdContentInfo adContentInfo, Context context) {
        // Both arguments are required; with either null nothing is reported.
        if (adContentInfo == null || context == null) {
            LogUtil.e(TAG, "seekad reportADShow adContentInfo is null or context is null");
            return;
        }
        LogUtil.d(TAG, "seekad reportADShow adContentInfo:", adContentInfo);
        // The report is built from the content's ids plus the caller's package name.
        AdReportParam reportParam = new AdReportParam();
        reportParam.setPackageName(context.getPackageName());
        reportParam.setAdCode(adContentInfo.getAdCode());
        reportParam.setObjectId(adContentInfo.getObjectId());
        reportParam.setAdId(adContentInfo.getAdId());
        reportParam.setPolicyId(adContentInfo.getPolicyId());
        reportParam.setRecordType(27); //展示
        AdHelper.getInstance(context).reportLog(reportParam);
    }

    /**
     * 注销监听
     *
     * @param tag 调用tag
     */
    public void unregisterListener(String tag) {
        LogUtil.i(TAG, "seekad unregisterListener tag:", tag);
        mOnLoadingListeners.remove(tag);
    }

    /**
     * After quit, the thread stops and posts to this instance's handler no longer run; getInstance
     * then creates a new instance.
     */
    public void dstory() {
        mOnLoadingListeners.clear();
        mHandler.removeCallbacksAndMessages(null);
        mHandlerThread.quit();
        mADSeekADManger = null;
    }

    private void doGetContent(final AdMediaInfo mediaInfo, final String adCode, final String tag, Context context) {
        LogUtil.i(TAG, "seekad doGetContent  tag:", tag, ",adCode:", adCode);
        try {
            if (context == null) {
                LogUtil.e(TAG, "seekad doGetContent  context is null!");
                return;
            }
            AdContentInfo adContentInfo = AdProviderImpl.getInstance(context).getContent(mediaInfo, adCode);
            // The listener is looked up when the fetch runs, so one unregistered in the meantime
            // is not called. Whatever getContent returns is passed on without a null check.
            IAdHelper.OnLoadingListener listener = mOnLoadingListeners.get(tag);
            if (listener != null) {
                listener.onResourceReady(adContentInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
