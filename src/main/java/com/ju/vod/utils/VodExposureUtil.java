/*
 * Builds CardExposureLog records for button and card exposure reports, and drives ExposureManager
 * tracing for an activity's container. Most buildBtnExposureLog overloads fill the arguments they
 * lack with "" and funnel into the full button builder, which can also take ids and params from a
 * LogElementBean. A separate builder adds card position, id, name, type and page. startTrace stops
 * tracing before starting it, and changeContinuousStateImmediately toggles the continuous state on
 * and then off. getExposureMap packs the page id and extra page data into a map of report fields.
 */
package com.ju.vod.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ju.lib.datareportV2.utils.NullUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.init.viewnode.PageNode;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.vod.bean.LogElementBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 曝光埋点
 */
public class VodExposureUtil {

    private static final String TAG = "VodExposureUtil";

    /**
     * Shortest form: page name, page id, content name and common params are "" and it reaches the
     * full builder through the 11-argument overload, which adds an element id of "".
     */
    public static CardExposureLog buildBtnExposureLog(String eventName, String eventPosition,
                                                      String contentId, String videoName,
                                                      String backgroundUrl, LogElementBean elementBean,
                                                      String elementName) {
        return buildBtnExposureLog(eventName, eventPosition, contentId, videoName,
                backgroundUrl, "", "", "", "", elementBean,
                elementName);
    }

    /**
     * Passes page id, content name and common params as "" and forwards elementId straight to the
     * full button builder.
     */
    public static CardExposureLog buildBtnExposureLog(String eventName, String eventPosition,
                                                      String contentId, String videoName,
                                                      String backgroundUrl, String pageName,
                                                      LogElementBean elementBean, String elementName, String elementId) {
        return buildBtnExposureLog(eventName, eventPosition, contentId, videoName,
                backgroundUrl, pageName, "", "", "", elementBean,
                elementName, elementId);
    }

    /**
     * Same as the overload above but without an element id, which ends up as "".
     */
    public static CardExposureLog buildBtnExposureLog(String eventName, String eventPosition,
                                                      String contentId, String videoName,
                                                      String backgroundUrl, String pageName,
                                                      LogElementBean elementBean, String elementName) {
        return buildBtnExposureLog(eventName, eventPosition, contentId, videoName,
                backgroundUrl, pageName, "", "", "", elementBean,
                elementName);
    }

    public static CardExposureLog buildBtnExposureLog(String eventName, String eventPosition,
                                                      String contentId, String videoName,
                                                      String backgroundUrl, String pageName, String pageId, String contentName, String commonParams,
                                                      LogElementBean elementBean, String elementName) {
        // Adds an element id of "" and delegates to the full button builder.
        return buildBtnExposureLog(eventName, eventPosition, contentId, videoName, backgroundUrl, pageName, pageId, contentName, commonParams, elementBean,
                elementName, "");

    }

    public static CardExposureLog buildBtnExposureLog(String eventName, String eventPosition,
                                                      String contentId, String videoName,
                                                      String backgroundUrl, String pageName,
                                                      String pageId,
                                                      String contentName, String commonParams,
                                                      LogElementBean elementBean,
                                                      String elementName, String elementId) {
        // Positional constructor call: argument order must match CardExposureLog's parameters. The
        // slot holding elementId here is the one the card builder below fills with cardType.
        CardExposureLog traceLog = new CardExposureLog(
                "", "", "", eventName, eventPosition, elementName,
                pageId, contentName, "", "", "", elementId, "1", contentId, videoName, "",
                "", "", "", "", pageName, true, "");
        // Only a non-empty value replaces what the constructor set.
        if (!TextUtils.isEmpty(commonParams)) {
            traceLog.common_params = commonParams;
        }

        traceLog.backgroundurl = VodLogReportUtils.formatString(backgroundUrl);
        // When a bean is given, its element type and id are assigned unconditionally, so they
        // replace the elementId argument even if the bean returns empty values.
        if (elementBean != null) {
            traceLog.elementtype = elementBean.getElementType();
            traceLog.elementid = elementBean.getElementId();
            if (!TextUtils.isEmpty(elementBean.getContentParam())) {
                traceLog.content_params = elementBean.getContentParam();
            }
            if (!TextUtils.isEmpty(elementBean.getVideoId())) {
                traceLog.videoid = elementBean.getVideoId();
            }
            // Applied after the commonParams argument, so a non-empty bean value wins over it.
            if(!TextUtils.isEmpty(elementBean.getCommonParam())){
                traceLog.common_params = elementBean.getCommonParam();
            }
        }
        return traceLog;
    }

    public static CardExposureLog buildBtnExposureLog(String eventName, String eventPosition,
                                                      String contentId, String videoName,
                                                      String backgroundUrl, String pageName,
                                                      String pageId, String contentName, String commonParams,
                                                      String cardPosition, String cardId, String cardName,
                                                      String cardType, String cardPage, LogElementBean elementBean,
                                                      String elementName) {
        // Card variant: card name, position, type, id and page fill the slots the button builder
        // leaves empty.
        CardExposureLog traceLog = new CardExposureLog(
                "", "", "", eventName, eventPosition, elementName,
                pageId, contentName, "", cardName, cardPosition, cardType, "1", contentId, videoName, cardId,
                "", cardPage, "", "", pageName, true, "");
        traceLog.backgroundurl = VodLogReportUtils.formatString(backgroundUrl);
        if (!TextUtils.isEmpty(commonParams)) {
            traceLog.common_params = commonParams;
        }

        // Unlike the button builder, this one does not copy the video id or common params from the
        // bean.
        if (elementBean != null) {
            traceLog.elementtype = elementBean.getElementType();
            traceLog.elementid = elementBean.getElementId();
            if (!TextUtils.isEmpty(elementBean.getContentParam())) {
                traceLog.content_params = elementBean.getContentParam();
            }
        }
        return traceLog;
    }

    public static void startTrace(Activity activity, IExposureExternalContainer container) {
        LogUtil.d(TAG, "startTrace|activity=", activity, ", container=", container);
        try {
            // With a null activity or container it only logs and changes no tracing state.
            if (activity == null || container == null) {
                LogUtil.e(TAG, "startTrace|The param is null! activity=", activity, ", container=", container);
            } else {
                // Stop runs before start on every call, so calling startTrace again acts as a
                // restart for this activity and container.
                ExposureManager.stopTrace(activity, container);
                ExposureManager.startTrace(activity, container);
            }
        } catch (Exception ex) {
            LogUtil.e(TAG, "startTrace Exception");
        }
    }

    /**
     * 先开启再关闭连续状态，立即触发曝光上报
     */
    public static void changeContinuousStateImmediately(Context activity, IExposureExternalContainer container) {
        LogUtil.d(TAG, "changeContinuousStateImmediately activity=", activity);
        try {
            // Non-Activity contexts, null included, do nothing; the container itself is not
            // checked here.
            if (activity instanceof Activity) {
                ExposureManager.changeContinuousState((Activity) activity, container, 11, true);
                ExposureManager.changeContinuousState((Activity) activity, container, 11, false);
            }
        } catch (Throwable throwable) {
            LogUtil.i(TAG, "changeContinuousStateImmediately error\n", Log.getStackTraceString(throwable));
        }
    }

    /**
     * Always returns a new map that the caller owns; for example, an empty pageId and a null page
     * map give an empty map.
     */
    public static Map<String, String> getExposureMap(String pageId, Map<String, String> pageExposureMap) {
        Map<String, String> exposureMap = new HashMap<>();

        // Each key is added only when there is data for it, so absent fields are omitted rather
        // than sent as "".
        if (!TextUtils.isEmpty(pageId)) {
            exposureMap.put("pageid", pageId);
        }

        if (!NullUtils.isMapEmpty(pageExposureMap)) {
            // The whole page map is flattened by PageNode.mapToStr into a single string value
            // under one key.
            exposureMap.put("pageextendviewmapstr", PageNode.mapToStr(pageExposureMap));
        }

        return exposureMap;
    }
}
