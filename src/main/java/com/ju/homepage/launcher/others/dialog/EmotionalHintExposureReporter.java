/*
 * Exposure reporter for the hint dialog's list. It turns each card exposure entry into a JSON
 * string and sends the batched strings to two reporting channels under event 208005. The batch
 * size and delay passed to the base class depend on ExposureHelper.DEBUG.
 */
package com.ju.homepage.launcher.others.dialog;

import android.text.TextUtils;
import android.view.View;

import com.ju.homepage.util.LogReportUtil;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.SecondPageRecommendExposureLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.logreport.AbsJuExposureReporter;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.utils.ExposureHelper;

import java.util.HashMap;

import org.json.JSONObject;

public class EmotionalHintExposureReporter extends AbsJuExposureReporter<CardExposureLog> {
    private static final String TAG = "EmotionalHintExposureReporter";
    private static final int NUMS_DEBUG = 5;
    private static final int NUMS = 20;
    private static final int REPORT_DELAY_DEBUG = 30 * 1000;
    private static final int REPORT_DELAY = 120 * 1000;

    public EmotionalHintExposureReporter() {
        // Debug mode passes 5 and 30,000 ms, otherwise 20 and 120,000 ms, along with event code
        // 208005.
        super(ExposureHelper.DEBUG ? NUMS_DEBUG : NUMS, ExposureHelper.DEBUG ? REPORT_DELAY_DEBUG : REPORT_DELAY, 208005);
    }

    @Override
    protected String formatOneData(HashMap<String, String> params, CardExposureLog data) {
        if (params != null && data != null) {
            params.put("curpagetype", data.curpagetype);
            params.put("curpageid", data.curpageid);
            params.put("parenttype", data.parenttype);
            params.put("parentid", data.parentid);
            params.put("objecttype", data.objecttype);
            params.put("objectid", data.objectid);
            params.put("columnid", data.columnid);
            params.put("showts", data.showts);
            params.put("rowindex", data.rowindex);
            params.put("posindex", data.posindex);

            params.put("productcode", data.productCode);
            params.put("original", data.original);
            params.put("algid", data.algid);
            params.put("recinfo", data.recInfo);

            if (ExposureHelper.DEBUG) {
                // The template title is added only in debug builds.
                params.put("title", data.templateTitle);
            }

            JSONObject jsonObject = new JSONObject(params);
            String str = jsonObject.toString();

            params.clear();
            return str;
        } else {
            return "";
        }
    }

    @Override
    public void doReport(String param, View itemView) {
        if (ExposureHelper.DEBUG) {
            LogUtil.i(TAG, "doReport: " , param);
        } else {
            LogUtil.i(TAG, "doReport: ");
        }

        if (EVENTCODE == 208005) {
            if (!TextUtils.isEmpty(param)) {
                SecondPageRecommendExposureLogInfo logInfo = new SecondPageRecommendExposureLogInfo.Builder()
                        .extraObjMethod(LogReportUtil.sCommonReportParams)
                        .columnlist(param)
                        .pageHashCode(mPageHashCode)
                        .build();
                LogReporter.getInstance().report(logInfo);
                // The sequence id of the log just built is reused as vsessionid for report_208005,
                // tying the two reports together.
                String vsessionid = logInfo.getSeqIdString();
                LogReportManager.getInstance().report_208005(param, Product.VOD, vsessionid);
            }
        } else {
            LogUtil.w(TAG, "doReport, EVENTCODE not match 208005, ", EVENTCODE);
        }
    }
}
