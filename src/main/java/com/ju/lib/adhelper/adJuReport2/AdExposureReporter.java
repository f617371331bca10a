/*
 * Turns each AdCardExposureLog into one JSON string and sends report strings as an exposure
 * record. formatOneData fills the given map from one log and serializes it. doReport builds a
 * DetailPageRecommendExposureLogInfo that carries the process addition, the page hash captured by
 * the base class and the extend map, then hands it to LogReporter. Only event code 208004 is sent;
 * any other code is logged and nothing is sent.
 */
package com.ju.lib.adhelper.adJuReport2;

import android.text.TextUtils;
import android.view.View;

import com.ju.lib.adhelper.util.Utils;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.DetailPageRecommendExposureLogInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 托管管理曝光页面，用于向服务提交上报
 */
public class AdExposureReporter extends AbsAdExposureReporter<AdCardExposureLog> {

    private static final String TAG = "AdExposureReporter";

    public static final int REPORT_DELAY_DEBUG = 30;
    /**
     * REPORT_DELAY is 30 * 4 * 1000 = 120000.
     */
    public static final int REPORT_DELAY = REPORT_DELAY_DEBUG * 4 * 1000;

    public static final int NUMS_DEBUG = 1;
    /**
     * NUMS is 1 * 20 = 20.
     */
    public static final int NUMS = NUMS_DEBUG * 20;


    /**
     * Starts as a map holding only the page id "AdRewardHoldDialog". setExtendMap can replace it
     * or set it to null, and doReport passes it on as it stands.
     */
    private Map<String, String> mExtendMap;
    /**
     * Overwritten by each formatted item's product code and by setProduct; doReport only logs it.
     */
    private String mProductCode;

    public static final int EVENTCODE_208004 = 208004;

    public AdExposureReporter(int tag, int eventCode, int delayMs) {
        super(tag, eventCode, delayMs);
        mExtendMap = AdJuExposureUtil.getExposureMap("AdRewardHoldDialog", null);
    }

    @Override
    protected String formatOneData(HashMap<String, String> reportMap, AdCardExposureLog log) {
        LogUtil.i(TAG, "formatOneData 01");
        if (reportMap == null || log == null) {
            // A null map or a null log yields an empty string rather than JSON.
            return "";
        }
        LogUtil.i(TAG, "formatOneData 02");
        // 产品ID
        mProductCode = log.productcode;
        // The product, object, page and extra fields were formatted to "-1" when empty, so they
        // are always present. original, algid, common_params and videoid are added only when
        // non-empty.
        reportMap.put("productcode", log.productcode);
        
        // 对象ID
        reportMap.put("objecttype", log.objecttype);
        reportMap.put("objectid", log.objectid);
        
        // 背书
        if (!TextUtils.isEmpty(log.original)) {
            reportMap.put("original", log.original);
        }
        
        // 算法ID
        if (!TextUtils.isEmpty(log.algid)) {
            reportMap.put("algid", log.algid);
        }
        
        // 页面相关
        reportMap.put("curpagetype", log.curpagetype);
        reportMap.put("curpageid", log.curpageid);
        reportMap.put("parenttype", log.parenttype);
        reportMap.put("parentid", log.parentid);
        reportMap.put("showts", log.showts);

        reportMap.put("extra", log.extra);

        if (!TextUtils.isEmpty(log.common_params)) {
            reportMap.put("common_params", log.common_params);
        }

        if (!TextUtils.isEmpty(log.videoid)) {
            reportMap.put("videoid", log.videoid);
        }

        // elementid and elementtype are written even when empty, so the JSON carries "" for them
        // rather than leaving them out.
        reportMap.put("elementid", log.elementid);
        reportMap.put("elementtype", log.elementType);

        if (log.extendViewMap != null) {
            // The extend map is flattened into one string by Utils.mapToStr before it goes into
            // the JSON.
            reportMap.put("extendviewmsg", Utils.mapToStr(log.extendViewMap));
        }

        // Key order in the output follows the HashMap's iteration, not the order of the puts
        // above.
        JSONObject json = new JSONObject(reportMap);
        String rs = json.toString();

        if (AdExposureHelper.DEBUG) {
            LogUtil.i(TAG, "formatOneData", rs);
        }

        return rs;
    }

    @Override
    public void doReport(String reportStr, View containerView) {
        if (AdExposureHelper.DEBUG) {
            LogUtil.i(TAG, "doReport", reportStr, ", mProductCode:", mProductCode, " mExtendMap is ", mExtendMap);
        }
        // A reporter built with any other event code sends nothing here.
        if (EVENTCODE == 208004) {

            // userpkg and component are fixed to "-1". The container view is paired with the
            // parentEleId key and the current extend map. mPageHashCode is still 0 if the
            // container never attached.
            DetailPageRecommendExposureLogInfo logInfo = new DetailPageRecommendExposureLogInfo.Builder()
                    .addition(AdJuExposureUtil.getAddition())
                    .columnlist(reportStr)
                    .userpkg("-1")
                    .component("-1")
                    .elementView(containerView, AdJuReportParams.PARENT_ELEID, mExtendMap)
                    .pageHashCode(mPageHashCode)
                    .build();
            LogReporter.getInstance().report(logInfo);
        } else {
            LogUtil.w(TAG, "doReport, EVENTCODE not match 208004, ", EVENTCODE);
        }
    }

    public void setProduct(String productCode) {
        mProductCode = productCode;
    }

    public void setExtendMap(Map<String, String> extendMap) {
        if (extendMap != null) {
            // A null argument clears the map, so doReport then passes null.
            mExtendMap = extendMap;
        } else {
            mExtendMap = null;
        }
    }

}
