/*
 * Links views to their log data and turns that data into exposure items. setViewLogTag stores a
 * LogInfo on a view under the shared data tag id. getExposureData reads it back, copies its fields
 * into an AdCardExposureLog and wraps that in an AdCardExposureInfo; it returns null when no
 * LogInfo is stored or when building fails. exposureTrace starts or stops exposure tracing for an
 * activity's external container through ExposureManager.
 */
package com.ju.lib.adhelper.adJuReport2;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.entity.LogInfo;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureInfo;

/**
 * 曝光帮助类
 */
public class AdExposureHelper {

    private static final String TAG = "AdExposureHelper";

    // 可通过 adb shell setprop log.tag.adExposure [DEBUG|INFO|ERROR|WARN|...] 开启曝光log (开启DEBUG级别以上)
    public static final boolean DEBUG = Log.isLoggable("adExposure", Log.DEBUG);

    public static IExposureInfo getExposureData(View view) {
        // view must not be null here, and the tag id must be the same one setViewLogTag writes
        // with.
        Object dataObj = view.getTag(IdHelp.getViewDataTag());
        // A missing tag, or a tag holding any other type, yields null rather than an exception.
        if (!(dataObj instanceof LogInfo)) {
            LogUtil.d(TAG, "getExposureData not set logData");
            return null;
        }

        return getExposureInfo((LogInfo) dataObj);    //通过逻辑解析获取曝光内容
    }

    private static IExposureInfo getExposureInfo(LogInfo logData) {
        if (logData == null) return null;

        // Any exception thrown while copying fields or building the log is logged and turned into
        // a null result.
        try {
            AdCardExposureLog log = createExposureLog(logData);
            return new AdCardExposureInfo(log);
        } catch (Exception e) {
            LogUtil.w(TAG, "getExposureInfo: ", e.getMessage());
            return null;
        }
    }

    private static AdCardExposureLog createExposureLog(LogInfo logData) {
        // The argument order must match the AdCardExposureLog constructor exactly; every parameter
        // except the map is a String, so a swap still compiles.
        return new AdCardExposureLog(
                logData.getCurpagetype(),
                logData.getCurpageid(),
                logData.getShowts(),
                logData.getParenttype(),
                logData.getParentid(),
                logData.getCurpageproductcode(),
                logData.getObjecttype(),
                logData.getObjectid(),
                logData.getOriginal(),
                logData.getAlgid(),
                logData.getRecInfo(),
                logData.qrcodeid,
                logData.uniqueid,
                logData.common_params,
                logData.elementid,
                logData.elementType,
                logData.extendViewMap,
                logData.getExtra(),
                logData.userpkg,
                logData.videoid);
    }

    public static void exposureTrace(Activity activity, IExposureExternalContainer container, boolean isStart) {
        // A null activity or container is logged as an error and ignored, so nothing is started or
        // stopped.
        if (activity == null || container == null) {
            LogUtil.e(TAG, "exposureTrace, invalid param, activity:", activity, ", container:", container);
            return;
        }
        LogUtil.i(TAG, "exposureTrace, activity:", activity, ", container:", container, ", start:", isStart);
        if (isStart) {
            ExposureManager.startTrace(activity, container);
        } else {
            ExposureManager.stopTrace(activity, container);
        }
    }

    /**
     * 为对应的view设置log数据
     *
     * @param view
     * @param logInfo
     */
    public static void setViewLogTag(View view, LogInfo logInfo) {
        if (view == null || logInfo == null) {
            LogUtil.e(TAG, "setViewLogTag data null!");
            return;
        }
        // Overwrites any LogInfo already stored on this view; getExposureData later reads it back
        // from the same tag.
        view.setTag(IdHelp.getViewDataTag(), logInfo);
    }
}
