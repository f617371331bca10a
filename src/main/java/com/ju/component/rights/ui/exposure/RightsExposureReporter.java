/*
 * Formats rights-card exposure records and sends them as event 208005. formatOneData turns each
 * RightsCardExposureLog into one JSON string and adds optional fields only when they are
 * non-empty. doReport sends the combined column list through both LogReporter and
 * LogReportManager. mProduct and mExtendMap are set through setters and read only at report time,
 * so they must be set before a report fires. The constructor passes the event code, count and
 * delay to AbsJuExposureReporter.
 */
package com.ju.component.rights.ui.exposure;

import android.text.TextUtils;
import android.view.View;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.SecondPageRecommendExposureLogInfo;
import com.ju.middleware.app.init.viewnode.PageNode;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.logreport.AbsJuExposureReporter;
import com.ju.middleware.ui.utils.ExposureHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 曝光上报器
 * 只提供208005 卡片曝光上报
 *
 */
public class RightsExposureReporter extends AbsJuExposureReporter<RightsCardExposureLog> {
    public static final int EVENTCODE_208005 = 208005;

    private static final String TAG = "RightsExposureReporter";

    /**
     * Release settings: REPORT_DELAY is 2 * 60 * 1000 = 120000 ms. The debug pair below uses a
     * count of 1 and a delay of 30.
     */
    public static final int NUMS = 20;
    public static final int REPORT_DELAY = 2 * 60 * 1000;//2min

    public static final int NUMS_DEBUG  = 1;
    public static final int REPORT_DELAY_DEBUG = 30;

    private Product mProduct;
    private Map<String, String> mExtendMap;

    public RightsExposureReporter(int eventCode, int nums, int delay) {
        super(eventCode, nums, delay);
    }

    @Override
    protected String formatOneData(HashMap<String, String> parentMap, RightsCardExposureLog exposureLog) {
        // Null input gives an empty string instead of JSON.
        if (parentMap == null || exposureLog == null) {
            return "";
        }
        parentMap.put("productcode", exposureLog.productcode);
        parentMap.put("objecttype", exposureLog.objecttype);
        parentMap.put("objectid", exposureLog.objectid);
        // Optional fields are written only when non-empty, so they are absent from the JSON rather
        // than sent as empty strings.
        if (!TextUtils.isEmpty(exposureLog.original)) {
            parentMap.put("original", exposureLog.original);
        }
        if (!TextUtils.isEmpty(exposureLog.algid)) {
            parentMap.put("algid", exposureLog.algid);
        }
        if (!TextUtils.isEmpty(exposureLog.userpkg)) {
            parentMap.put("userpkg", exposureLog.userpkg);
        }

        parentMap.put("curpagetype", exposureLog.curpagetype);
        parentMap.put("curpageid", exposureLog.curpageid);
        parentMap.put("parenttype", exposureLog.parenttype);
        parentMap.put("parentid", exposureLog.parentid);
        parentMap.put("showts", exposureLog.showts);
        parentMap.put("extra", exposureLog.extra);

        //为权益曝光添加的信息
        if (!TextUtils.isEmpty(exposureLog.common_params)) {
            parentMap.put("common_params", exposureLog.common_params);
        }
        if (!TextUtils.isEmpty(exposureLog.content_params)) {
            parentMap.put("content_params", exposureLog.content_params);
        }
        if (!TextUtils.isEmpty(exposureLog.uniqueid)) {
            parentMap.put("uniqueid", exposureLog.uniqueid);
        }
        if (!TextUtils.isEmpty(exposureLog.qrcodeid)) {
            parentMap.put("qrcodeid", exposureLog.qrcodeid);
        }
        parentMap.put("elementid", exposureLog.elementid);
        parentMap.put("elementtype", exposureLog.elementType);


        // The extend map is flattened by PageNode.mapToStr and sent under "extendviewmsg" only
        // when it is non-null.
        if (exposureLog.extendViewMap != null) {
            parentMap.put("extendviewmsg", PageNode.mapToStr(exposureLog.extendViewMap));
        }

        // parentMap is changed in place, so the caller's map still holds these keys after this
        // returns.
        JSONObject jsonObject = new JSONObject(parentMap);
        String result = jsonObject.toString();
        if (ExposureHelper.DEBUG) {
            LogUtil.i(TAG, "formatOneData", result);
        }
        return result;
    }

    @Override
    public void doReport(String columnList, View view) {
        if(ExposureHelper.DEBUG) {
            LogUtil.i(TAG, "doReport", columnList, ", mProduct:", mProduct, " mExtendMap is ", mExtendMap);
        }

        // EVENTCODE comes from the base class; any value other than 208005 is logged and the
        // report is dropped. The builder sets userpkg and component to "-1" and attaches the view
        // with mExtendMap under "parentEleId". The seq id of the built log is passed to
        // LogReportManager, so both reports share it.
        if (EVENTCODE == 208005) {
                AbsLogInfo logInfo = new SecondPageRecommendExposureLogInfo.Builder()
                        .columnlist(columnList)
                        .userpkg("-1").component("-1")
                        .elementView(view, "parentEleId", mExtendMap)
                        .pageHashCode(mPageHashCode)
                        .build();
                LogReporter.getInstance().report(logInfo);
                LogReportManager.getInstance().report_208005(columnList, mProduct, logInfo.getSeqIdString());
        } else {
            LogUtil.w(TAG, "doReport, EVENTCODE not match 208005, ", EVENTCODE);
        }
    }

    public void setProduct(Product product) {
        mProduct = product;
    }

    public void setProduct(String productCode) {
        // The string product code is converted through LogReportManager.transformProductCode
        // before it is stored.
        mProduct = LogReportManager.transformProductCode(productCode);
    }

    /**
     * 设置扩展字段
     *
     * @param extendMap 扩展map
     */
    public void setExtendMap(Map<String, String> extendMap) {
        // The map is kept by reference, so changes the caller makes later are seen at report time;
        // null clears it.
        if (extendMap != null) {
            mExtendMap = extendMap;
        } else {
            mExtendMap = null;
        }
    }
}
