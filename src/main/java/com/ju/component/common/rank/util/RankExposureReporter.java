/*
 * Batches rank card exposures and uploads them as event 208005. The constructor hands the
 * superclass a batch size and delay, with NUMS, REPORT_DELAY and their debug counterparts
 * available as values. formatOneData turns each CardExposureLog into a JSON string and adds the
 * element type and id stored by setElement. doReport then sends the assembled column list together
 * with the product from setProduct. Call setElement and setProduct before exposures are reported,
 * or those values go out as null.
 */
package com.ju.component.common.rank.util;

import android.view.View;

import com.ju.component.common.baseImp.reporter.ReporterV2Utils;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.SecondPageRecommendExposureLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.logreport.JuExposureReporter;
import com.ju.middleware.ui.utils.ExposureHelper;

import java.util.HashMap;

import org.json.JSONObject;

public class RankExposureReporter extends JuExposureReporter<CardExposureLog> {
    private static final String TAG = "RankExposureReporter";

    public static final int EVENTCODE_208005 = 208005;
    public static final int NUMS = 20;
    public static final int NUMS_DEBUG = 1;
    /**
     * 120 * 1000 gives 120000, in whatever unit the superclass uses for its delay.
     */
    public static final int REPORT_DELAY = 120 * 1000;
    public static final int REPORT_DELAY_DEBUG = 30;

    private String mElementId;
    private String mElementType;
    private Product mProduct;

    public RankExposureReporter(int pageHashCode, int nums, int reportDelay) {
        super(pageHashCode, nums, reportDelay);
    }

    public void setProduct(Product product) {
        mProduct = product;
    }

    /**
     * Converts a string product code to a Product through LogReportManager, so both overloads set
     * the same field.
     */
    public void setProduct(String product) {
        mProduct = LogReportManager.transformProductCode(product);
    }

    public void setElement(String elementType, String elementId) {
        mElementType = elementType;
        mElementId = elementId;
    }

    @Override
    public void setContainerView(View view) {
        super.setContainerView(view);
        // Also passes the container to setExtendViewMapByView, and doReport later reads the
        // inherited mExtendViewMap.
        setExtendViewMapByView(view);
    }

    @Override
    protected String formatOneData(HashMap<String, String> exposureMap, CardExposureLog exposureLogInfo) {
        // If either argument is null, the method returns an empty string instead of JSON.
        if (null == exposureMap || null == exposureLogInfo) {
            LogUtil.e(TAG, " formatOneData|param is null");
            return "";
        }
        // The caller's map is filled in place and the same keys are overwritten on every call, so
        // a reused map holds the latest exposure's values.
        exposureMap.put("navid", exposureLogInfo.navid);
        exposureMap.put("channelid", exposureLogInfo.channelid);
        exposureMap.put("channelrequestid", exposureLogInfo.channelrequestid);
        exposureMap.put("rowindex", exposureLogInfo.rowindex);
        exposureMap.put("columnid", exposureLogInfo.columnid);
        exposureMap.put("posindex", exposureLogInfo.posindex);
        exposureMap.put("productcode", exposureLogInfo.productCode);
        exposureMap.put("objecttype", exposureLogInfo.objecttype);
        exposureMap.put("objectid", exposureLogInfo.objectid);
        exposureMap.put("original", exposureLogInfo.original);
        exposureMap.put("algid", exposureLogInfo.algid);
        exposureMap.put("recinfo", exposureLogInfo.recInfo);
        exposureMap.put("curpagetype", exposureLogInfo.curpagetype);
        exposureMap.put("curpageid", exposureLogInfo.curpageid);
        exposureMap.put("parenttype", exposureLogInfo.parenttype);
        exposureMap.put("parentid", exposureLogInfo.parentid);

        exposureMap.put("showts", exposureLogInfo.showts);
        // Element id and type come from this reporter rather than the log entry, so every exposure
        // it formats shares them.
        exposureMap.put("elementid", mElementId);
        exposureMap.put("elementtype", mElementType);
        exposureMap.put("content_params", exposureLogInfo.content_params);
        // extendviewmsg is always sent empty.
        exposureMap.put("extendviewmsg", "");
        JSONObject jsonObject = new JSONObject(exposureMap);
        String jbJsonStr = jsonObject.toString();

        if (ExposureHelper.DEBUG) {
            LogUtil.d(TAG, "formatOneData", jbJsonStr);
        }

        return jbJsonStr;
    }

    @Override
    public void doReport(String columnlist, View containerView) {
        if (ExposureHelper.DEBUG) {
            LogUtil.i(TAG, "doReport: ", columnlist);
        }
        // EVENTCODE is inherited. Any value other than 208005 only logs a warning, and nothing is
        // sent.
        if (EVENTCODE == EVENTCODE_208005) {
            SecondPageRecommendExposureLogInfo exposureLogInfo = new SecondPageRecommendExposureLogInfo.Builder()
                    .addition(ReporterV2Utils.addition())
                    .columnlist(columnlist)
                    .component("-1")
                    .userpkg("-1")
                    .elementView(containerView, "parentEleId", mExtendViewMap)
                    .pageHashCode(mPageHashCode)
                    .build();
            LogReporter.getInstance().report(exposureLogInfo);
            // The sequence id of the log just built is passed on so that the LogReportManager
            // 208005 report can be matched to it.
            String seqId = exposureLogInfo.getSeqIdString();
            LogReportManager.getInstance().report_208005(columnlist, mProduct, seqId);
        } else {
            LogUtil.w(TAG, "doReport, EVENTCODE not match 208005, ", EVENTCODE);
        }
    }
}
