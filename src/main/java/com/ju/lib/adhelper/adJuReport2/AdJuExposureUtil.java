/*
 * Static helpers for exposure reporting: starting and stopping exposure tracing, tagging a view
 * with its LogInfo, building the process-id addition string, and building the page parameter map
 * that AdExposureReporter keeps as its extend map. The trace and tag helpers match the ones in
 * AdExposureHelper and write under the same view tag id.
 */
package com.ju.lib.adhelper.adJuReport2;

import android.app.Activity;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;

import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.adhelper.util.Utils;
import com.ju.lib.datareportV2.utils.NullUtils;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.entity.LogInfo;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.IExposureExternalContainer;

import java.util.HashMap;
import java.util.Map;

public class AdJuExposureUtil {

    private static final String TAG = "AdJuExposureUtil";

    /**
     * 开始或结束追溯
     *
     * @param activity       页面activity
     * @param exposureTrace  外部曝光容器
     * @param isStartTracing true：开始追溯, false：结束追溯
     */
    public static void exposureTrace(Activity activity, IExposureExternalContainer exposureTrace, boolean isStartTracing) {
        // Null arguments are logged and ignored, so tracing is neither started nor stopped.
        if (activity == null || exposureTrace == null) {
            LogUtil.e(TAG, "exposureTrace, invalid param, activity:", activity, ", container:", exposureTrace);
            return;
        }
        LogUtil.i(TAG, "exposureTrace, activity:", activity, ", container:", exposureTrace, ", start:", isStartTracing);
        if (isStartTracing) {
            ExposureManager.startTrace(activity, exposureTrace);
        } else {
            ExposureManager.stopTrace(activity, exposureTrace);
        }
    }

    /**
     * 为对应的view设置log数据
     *
     * @param view
     * @param logInfo
     * @param tag
     */
    public static void setViewLogTag(View view, LogInfo logInfo, String tag) {
        // Null arguments are ignored without logging, unlike AdExposureHelper.setViewLogTag, which
        // logs an error.
        if (view == null || logInfo == null) {
            return;
        }
        view.setTag(IdHelp.getViewDataTag(), logInfo);
    }

    /**
     * 上报的附加信息（当前进程id），json格式
     *
     * @return
     */
    public static String getAddition() {
        try {
            // A fresh object is built on each call, so the addition holds the pid of the process
            // making the call.
            AdAdditionInfo addition = new AdAdditionInfo();
            addition.processId = String.valueOf(Process.myPid());
            return JsonUtil.serialize(addition);
        } catch (Throwable throwable) {
            LogUtil.e(TAG, "getAddition error!");
        }
        // Any failure, including an Error thrown during serialization, yields an empty string
        // instead of propagating.
        return "";
    }


    /**
     * 获取曝光的上报参数
     *
     * @param pageId
     * @param extendMap
     * @return
     */
    public static Map<String, String> getExposureMap(String pageId, Map<String, String> extendMap) {
        // A new map is made on each call; with an empty pageId and an empty extendMap it is
        // returned empty.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(pageId)) {
            map.put(AdJuReportParams.PAGE_ID, pageId);
        }

        if (!NullUtils.isMapEmpty(extendMap)) {
            // Example: getExposureMap("AdRewardHoldDialog", null) gives only the pageid entry,
            // because the extend map is empty.
            map.put(AdJuReportParams.PAGE_EXTEND_VIEW_MAP_STR, Utils.mapToStr(extendMap));
        }
        return map;
    }

}
