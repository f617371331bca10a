/*
 * Reads three on/off switches from Android system properties, each defaulting to true when the
 * property is absent. Each getter reads its property once, caches the result in a static Boolean
 * and logs it. Later calls return the cached value, so a property changed while the process runs
 * is not seen until it restarts.
 */
package com.ju.middleware.config;

import android.os.SystemProperties;

import com.ju.lib.utils.log.LogUtil;

/**
 * 中间层配置类
 */
public class MiddlewareConfig {
    private static final String TAG = "MiddlewareConfig";

    private static final String PROP_IS_CREATE_SERVICE_IN_THREAD = "persist.md.service_in_thread";
    /**
     * Null means not yet read; the field is boxed so that false can be told apart from unread.
     */
    private static Boolean mIsCreateServiceInThread;

    public static boolean isCreateServiceInThread() {
        if (mIsCreateServiceInThread == null) {
            // Example: with the property unset, getBoolean returns the default true, and that is
            // cached.
            mIsCreateServiceInThread = SystemProperties.getBoolean(PROP_IS_CREATE_SERVICE_IN_THREAD, true);
            LogUtil.i(TAG, "mIsCreateServiceInThread=", mIsCreateServiceInThread);
        }
        return mIsCreateServiceInThread;
    }

    private static final String PROP_IS_READ_CACHE_IN_THREAD = "persist.md.cache_in_thread";
    private static Boolean mIsReadCacheInThread;

    public static boolean isReadCacheInThread() {
        if (mIsReadCacheInThread == null) {
            mIsReadCacheInThread = SystemProperties.getBoolean(PROP_IS_READ_CACHE_IN_THREAD, true);
            LogUtil.i(TAG, "mIsReadCacheInThread=", mIsReadCacheInThread);
        }
        return mIsReadCacheInThread;
    }

    private static final String PROP_IS_DELAY_START_SPEECH = "persist.md.delay_speech";
    private static Boolean mIsDelayStartSpeech;

    public static boolean isDelayStartSpeech() {
        if (mIsDelayStartSpeech == null) {
            mIsDelayStartSpeech = SystemProperties.getBoolean(PROP_IS_DELAY_START_SPEECH, true);
            LogUtil.i(TAG, "mIsDelayStartSpeech=", mIsDelayStartSpeech);
        }
        return mIsDelayStartSpeech;
    }
}
