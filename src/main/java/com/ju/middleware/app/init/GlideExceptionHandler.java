/*
 * Reports failed image URL loads to the log reporter as picture-load exception records; the other
 * failure callbacks only log. A URL is reported at most once per handler instance, and only if the
 * network was connected at the last check. Connectivity is re-checked at most once every
 * CHECK_MILLS and reused in between. The host application comes from the component context passed
 * to the constructor; without it, no URL failure is ever reported, since connectivity is never
 * found to be up.
 */
package com.ju.middleware.app.init;

import android.app.Application;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.ju.api.component.IComponentContext;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.glide.api.IGlideExceptionHandler;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.network.NetworkUtil;
import com.ju.loginfo.juui_exception.PicLoadExceptionLogInfo;

import java.util.HashSet;

/**
 * 图片加载异常，加载异常信息上报
 */
public class GlideExceptionHandler implements IGlideExceptionHandler {
    private static final String TAG = "GlideExceptionHandler";
    /**
     * Cap on the detail text: 100 × 1024 = 102,400 characters.
     */
    private static final int MAX_LEN = 100 * 1024;
    private static final String CODE_NET = "1";
    private static final String PIC_OPERATION_NAME = "GlideException";
    private static final String DEFAULT_VALUE = "-1";
    /**
     * Minimum gap in milliseconds between connectivity checks.
     */
    private static final long CHECK_MILLS = 3000;

    private Application mApplication;
    private IComponentContext mComponentContext;

    private boolean mIsSet = false;
    private boolean mIsNetOK = false;
    /**
     * Starts at 0, so the first failure normally triggers a connectivity check.
     */
    private long mLastTime = 0;
    /**
     * Grows by one entry for each reported URL and is never cleared.
     */
    private HashSet<String> mUrls = new HashSet<>();

    private String mPackageName;

    public GlideExceptionHandler(IComponentContext componentContext) {
        mComponentContext = componentContext;
        if (mComponentContext == null) {
            LogUtil.w(TAG, "mComponentContext is null");
            return;
        }
        mApplication = mComponentContext.getHostApplication();
    }

    @Override
    public void onLoadByteArrayFailed(String view, int loadType, View url, Exception glideException) {
        LogUtil.d(TAG, "onLoadByteArrayFailed: ");
    }

    @Override
    public void onLoadLocalResFailed(int view, int loadType, View resId, Exception glideException) {
        LogUtil.d(TAG, "onLoadLocalResFailed1 : ", resId, ", imageViewId = ", loadType);
    }

    @Override
    public void onLoadLocalResFailed(String view, int loadType, View resId, Exception glideException) {
        LogUtil.d(TAG, "onLoadLocalResFailed: ", resId, ", url = ", view);
    }

    @Override
    public void onLoadUrlFailed(String url, int loadType, View view, Exception glideException) {
        LogUtil.d(TAG, "onLoadUrlFailed: ", view, ", url = ", url, ", glideException = ", glideException);
        if (TextUtils.isEmpty(url)) { // url 为null
            return;
        }
        // Duplicates are dropped before the network check, so a repeated URL costs no check.
        if (mUrls.contains(url)) { // 这个url已经在本次启动中上报过了
            return;
        }
        // elapsedRealtime is monotonic, so changes to the wall clock do not affect the interval.
        long currentTimeMillis = SystemClock.elapsedRealtime();
        // With a check at 10,000 ms, a failure at 12,000 reuses the cached result; one at 13,500
        // checks again.
        if  (currentTimeMillis - mLastTime > CHECK_MILLS) {
            if (null == mApplication) {
                LogUtil.w(TAG, "application is null");
                return;
            }
            mIsNetOK = NetworkUtil.isNetConnect(mApplication);
            mLastTime = currentTimeMillis;
        }
        if (!mIsNetOK) { // 网络不可用，不上报
            LogUtil.d(TAG, "onLoadUrlFailed: network connected false");
            return;
        }
        // The URL is recorded only after the network check passes, so a URL that failed while
        // offline can still be reported later.
        mUrls.add(url);

        String extraMsg;
        String detailMsg;
        if (null == view) {
            extraMsg = DEFAULT_VALUE;
        } else {
            extraMsg = view.toString();
        }
        if (null == glideException) {
            detailMsg = DEFAULT_VALUE;
        } else {
            detailMsg = glideException.toString();
        }

        // Longer exception text is cut to its first 102,400 characters.
        if (detailMsg.length() > MAX_LEN) {
            detailMsg = detailMsg.substring(0, MAX_LEN);
        }

        PicLoadExceptionLogInfo logInfo = new PicLoadExceptionLogInfo.Builder()
                .exceptioncode(CODE_NET)
                .exceptionmessage(url)
                .extramessage(extraMsg)
                .operationname(PIC_OPERATION_NAME)
                .detailmessage(detailMsg)
                .packagename(getPackageName())
                .build();
        LogReporter.getInstance().report(logInfo);
    }

    /**
     * Caches the package name after the first lookup; without an application it returns an empty
     * string and does not cache, so a later call tries again.
     */
    private final String getPackageName() {
        if (mPackageName != null) {
            return mPackageName;
        }
        if (null == mApplication) {
            return "";
        }
        mPackageName = mApplication.getPackageName();
        return mPackageName;
    }
}
