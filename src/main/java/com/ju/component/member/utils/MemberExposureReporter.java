/*
 * Formats each card exposure as a JSON object string and reports batches of them under event code
 * 208005. The base reporter supplies batching, EVENTCODE and mPageHashCode; this class fills in
 * formatOneData to build one entry and doReport to send the collected info string. setProductCode
 * and setExtendViewMap store values that doReport reads later, so they should be called before
 * reports fire.
 */
package com.ju.component.member.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.ju.component.member.exposure.ExposureUtils;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.SecondPageRecommendExposureLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.ui.logreport.AbsJuExposureReporter;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.utils.ExposureHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Json格式参数的上报
 */
public class MemberExposureReporter extends AbsJuExposureReporter<CardExposureLog> {
    private static final String TAG = "MemberExposureReporter";
    /**
     * The only event code doReport acts on; any other EVENTCODE is just logged.
     */
    public static final int EVENTCODE_208005 = 208005;
    /**
     * Count and delay presets; REPORT_DELAY evaluates to 120000 and its debug counterpart to 20.
     */
    public static final int NUMS = 20;
    public static final int NUMS_DEBUG = 1;
    public static final int REPORT_DELAY = 2 * 60 * 1000;
    public static final int REPORT_DELAY_DEBUG = 20;
    private String mProductCode;
    /**
     * Built by setExtendViewMap and passed to the event builder's elementView; null until that
     * setter runs.
     */
    private Map<String, String> mExtendViewMap;

    /**
     * All three values go straight to AbsJuExposureReporter, which decides how they are used.
     */
    public MemberExposureReporter(int N, int REPORTDELAY, int SCROLL_DEBOUNCING_DELAY) {
        super(N, REPORTDELAY, SCROLL_DEBOUNCING_DELAY);
    }

    @Override
    protected String formatOneData(HashMap<String, String> param, CardExposureLog cardExposureLog) {
        JSONObject object;
        String output;
        // A missing map or log yields an empty string rather than an exception.
        if (param == null || cardExposureLog == null) {
            LogUtil.i(TAG, " formatOneData|param is null");
            output = "";
        } else {
            param.put("navid", cardExposureLog.navid);
            param.put("channelid", cardExposureLog.channelid);
            param.put("channelrequestid", cardExposureLog.channelrequestid);
            param.put("curpagetype", cardExposureLog.curpagetype);
            param.put("curpageid", cardExposureLog.curpageid);
            param.put("showts", cardExposureLog.showts);
            param.put("parenttype", cardExposureLog.parenttype);
            param.put("parentid", cardExposureLog.parentid);
            param.put("rowindex", cardExposureLog.rowindex);
            param.put("columnid", cardExposureLog.columnid);
            param.put("posindex", cardExposureLog.posindex);
            param.put("productcode", cardExposureLog.productCode);
            param.put("objecttype", cardExposureLog.objecttype);
            param.put("objectid", cardExposureLog.objectid);
            param.put("original", cardExposureLog.original);
            param.put("algid", cardExposureLog.algid);
            param.put("recinfo", cardExposureLog.recInfo);
            param.put("extra", cardExposureLog.extra);
            param.put("mtype", cardExposureLog.mtype);
            param.put("elementid", cardExposureLog.elementid);
            param.put("elementtype", cardExposureLog.elementtype);
            param.put("extendviewmsg", cardExposureLog.extendviewmsg);
            param.put("content_params", cardExposureLog.content_params);
            param.put("sourcetype", cardExposureLog.sourcetype);
            param.put("sourceid", cardExposureLog.sourceid);
            param.put("common_params", cardExposureLog.common_params);

            // Template id and title are added only when ExposureHelper.DEBUG is set.
            if (ExposureHelper.DEBUG) {
                param.put("templateId", cardExposureLog.templateId);
                param.put("title", cardExposureLog.templateTitle);
            }
            object = new JSONObject(param);
            output = object.toString();
            LogUtil.i(TAG, "formatOneData, result:", output);
        }
        return output;
    }

    @Override
    public void doReport(String info, View containerView) {
        String productCode = mProductCode;
        if (TextUtils.isEmpty(productCode)) {
            // An empty or null product code falls back to "8" for the 208005 call; the event
            // builder itself does not use it.
            productCode = "8";//默认
        }
        LogUtil.d(TAG, "doReport|info=", info, ", containerView:", containerView, ", productCode:", productCode,
                ", mProductCode:", mProductCode, ", mExtendViewMap:", mExtendViewMap);
        if (EVENTCODE == EVENTCODE_208005) {
            // The info string becomes the column list, with user package and component fixed at
            // "-1".
            AbsLogInfo eventInfo = new SecondPageRecommendExposureLogInfo.Builder()
                    .columnlist(info).userpkg("-1").component("-1")
                    .elementView(containerView, "parentEleId", mExtendViewMap)
                    .pageHashCode(mPageHashCode).build();
            LogReporter.getInstance().report(eventInfo);
            // The same info is reported a second time through LogReportManager, carrying the
            // sequence id of the event just built and the transformed product code.
            LogReportManager.getInstance().report_208005(info, LogReportManager.transformProductCode(productCode), eventInfo.getSeqIdString());
        } else {
            LogUtil.w(TAG, "doReport, EVENTCODE not match 208005, ", EVENTCODE);
        }
    }

    public void setProductCode(String productCode) {
        this.mProductCode = productCode;
    }

    public void setExtendViewMap(Activity activity, String pageClassSimpleName, Map<String, String> resultMap) {
        // When no page name is given the activity's simple class name is used, so activity must be
        // non-null in that case.
        String className = TextUtils.isEmpty(pageClassSimpleName) ? activity.getClass().getSimpleName() : pageClassSimpleName;
        this.mExtendViewMap = ExposureUtils.getExposureExMap(className, resultMap);
    }
}
