/*
 * Turns card exposures on multi-tab pages into second-page recommendation events, code 208005.
 * formatOneData builds one JSON string per CardExposureLog, and doReport sends the info string
 * both as a structured log info through LogReporter and to LogReportManager with that log info's
 * sequence id. setProduct and setPageInfo supply the product and the extend-view map used in each
 * report.
 */
package com.ju.vod.main.detail.vod.reproter;

import android.view.View;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.SecondPageRecommendExposureLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.logreport.AbsJuExposureReporter;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.utils.ExposureHelper;
import com.ju.vod.utils.VodExposureUtil;
import com.ju.vod.utils.VodLogReportUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MultiTabExposureReporter extends AbsJuExposureReporter<CardExposureLog> {
    private static final String TAG = "MultiTabExposureReporter";

    /**
     * The debug pair is 5 entries and 10 s against 20 entries and 2 minutes.
     */
    public static final int NUMS = 20;
    public static final int NUMS_DEBUG = 5;
    public static final int REPORT_DELAY = 120000; //2 分钟
    public static final int REPORT_DELAY_DEBUG = 10000; //10 秒
    public static final int EVENTCODE_208005 = 208005;
    private Product mProduct;
    /**
     * Unlike the detail reporter, this map stays null until setPageInfo runs, so elementView
     * receives null before then.
     */
    private Map<String, String> mPageExtendViewMap;

    public MultiTabExposureReporter(int eventCode, int size, int delay) {
        super(eventCode, size, delay);
    }

    public void setProduct(Product product) {
        mProduct = product;
    }


    public void setProduct(String productCode) {
        mProduct = LogReportManager.transformProductCode(productCode);
    }

    @Override
    public void doReport(String info, View view) {
        // The info payload is logged only when ExposureHelper.DEBUG is on; otherwise only the call
        // itself is logged.
        if (ExposureHelper.DEBUG) {
            LogUtil.i(TAG, "doReport: ", info);
        } else {
            LogUtil.i(TAG, "doReport: ");
        }
        if (EVENTCODE == EVENTCODE_208005) {
            // The log info is built and reported first so its getSeqIdString can be handed to the
            // LogReportManager record.
            AbsLogInfo logInfo = new SecondPageRecommendExposureLogInfo.Builder()
                    .addition(VodLogReportUtils.getAddition()).columnlist(info).component("-1").userpkg("-1")
                    .elementView(view, "parentEleId", mPageExtendViewMap)
                    .pageHashCode(mPageHashCode)
                    .build();
            LogReporter.getInstance().report(logInfo);

            LogReportManager.getInstance().report_208005(info, mProduct, logInfo.getSeqIdString());
        } else {
            LogUtil.w(TAG, "doReport, EVENTCODE not match 208005, ", EVENTCODE);
        }
    }

    @Override
    protected String formatOneData(HashMap<String, String> param, CardExposureLog data) {
        // A null record or a null map returns an empty string.
        if (data == null || param == null) {
            return "";
        }
        String strValue = null;
        param.put("curpagetype", data.curpagetype);
        param.put("curpageid", data.curpageid);
        param.put("showts", data.showts);
        param.put("parenttype", data.parenttype);
        param.put("parentid", data.parentid);
        param.put("rowindex", data.rowindex);
        param.put("columnid", data.columnid);
        param.put("posindex", data.posindex);
        param.put("productcode", data.productCode);
        param.put("objecttype", data.objecttype);
        param.put("objectid", data.objectid);
        param.put("original", data.original);
        param.put("algid", data.algid);
        param.put("recinfo", data.recInfo);
        param.put("elementid", VodLogReportUtils.formatString(data.elementid));
        param.put("elementtype", VodLogReportUtils.formatString(data.elementtype));
        param.put("extendviewmsg", VodLogReportUtils.formatString(data.extendviewmsg));
        param.put("content_params", VodLogReportUtils.formatString(data.content_params));
        // templateId and title are added only when debug is on, so non-debug payloads omit them.
        if (ExposureHelper.DEBUG) {
            param.put("templateId", data.templateId);
            param.put("title", data.templateTitle);
        }
        // A JSON failure is logged and strValue stays null, so the method can return null rather
        // than an empty string.
        try {
            strValue = new JSONObject(param).toString();
        } catch (Exception e) {
            LogUtil.i(TAG, "formatOneData: e=", e);
        }
        if (ExposureHelper.DEBUG) {
            LogUtil.d(TAG, "formatOneData", strValue);
        }
        return strValue;
    }

    public void setPageInfo(String mtag, Map<String, String> initParam) {
        // Builds the map from the tag and initial parameters through VodExposureUtil.
        mPageExtendViewMap = VodExposureUtil.getExposureMap(mtag, initParam);
    }
}
