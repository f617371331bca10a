/*
 * Process-wide holder for client configuration and session data, reached through a lazily created
 * singleton. init must run before getWorkModeInfo, which reads the environment JSON from the
 * assets through the stored application context and caches the parsed result. Session ID and
 * work-mode reads are synchronized on the instance. The performance debug switch is a static value
 * read once from a system property.
 */
package com.ju.middleware.helper.config;

import android.content.Context;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.ju.lib.utils.file.Assets;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.config.ConfigureInfo;

import java.util.UUID;

/**
 * 获取配置项的地方
 */
public class ConfigHelper  {

    private static final String TAG = "ConfigHelper";
    private static final String ENVIRONMENT_CONFIG_FILE = "configure/environment_configure.json";//客户端信息
    private static volatile ConfigHelper sInstance;
    // 设置当次会话的ID
    private String mSessionId = null;
    private Context mContext;
    private ConfigureInfo mWorkModeInfo;
    //性能调试开关
    private static final String PROP_MD_PERFORMANCE_DEBUG_SWITCH = "prop.md.perf.sw";
    private static Boolean sPerformanceDebugSwitch;

    /**
     * Double-checked locking; the volatile field makes the constructed instance visible to other
     * threads once it is published.
     */
    public static ConfigHelper getINSTANCE() {
        if (sInstance == null) {
            synchronized (ConfigHelper.class) {
                if (sInstance == null) {
                    sInstance = new ConfigHelper();
                }
            }
        }
        return sInstance;
    }


    public void init(Context context) {
        // Only the first non-null context is kept and later calls return here; storing the
        // application context avoids holding an Activity.
        if (mContext != null) {
            return;
        }
        synchronized (this) {
            if (mContext == null && context != null) {
                mContext = context.getApplicationContext();
            }
        }
        if (mContext == null) {
            LogUtil.e(TAG, "init(), mContext is null");
        }
    }

    /**
     * 获取配置的模式
     */
    public synchronized ConfigureInfo getWorkModeInfo() {
        // Cached after the first successful parse; if parsing yields null, the asset is read again
        // on the next call.
        if (mWorkModeInfo != null) {
            return mWorkModeInfo;
        }
        mWorkModeInfo = JsonUtil.parse(Assets.getFromAssets(mContext, ENVIRONMENT_CONFIG_FILE), ConfigureInfo.class);
        LogUtil.i(TAG, "getWorkModeInfo() mWorkModeInfo : ", mWorkModeInfo);
        return mWorkModeInfo;
    }

    public synchronized String getSessionId() {
        // A UUID with its dashes removed gives 32 hex characters; a null or empty value set
        // through setSessionId makes the next call generate a new one.
        if (!TextUtils.isEmpty(mSessionId)) {
            return mSessionId;
        }
        mSessionId = UUID.randomUUID().toString().replace("-", "");
        return mSessionId;
    }

    public synchronized void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }

    /**
     * 获取性能调试的开关
     */
    public static boolean getPerformanceDebugSwitch() {
        // The property is read once per process, so later changes to it are not seen.
        if (sPerformanceDebugSwitch == null) {
            sPerformanceDebugSwitch = SystemProperties.getBoolean(PROP_MD_PERFORMANCE_DEBUG_SWITCH, false);
        }
        return sPerformanceDebugSwitch;
    }
}
