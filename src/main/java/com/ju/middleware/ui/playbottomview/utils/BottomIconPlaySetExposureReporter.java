/*
 * Batches card exposures from a play-set lower dialog and reports them as either a second-page or
 * a detail-page recommendation event, chosen by the inherited EVENTCODE (208005 or 208004).
 * setContainerView captures the container's page node map when it is called. doReport uses that
 * map whenever getReportMap gives no fixed page info, and getReportMap supplies fixed info only
 * for product code "14". setProduct sets mProductCode and mProduct, defaulting to "83" and
 * Product.MUSIC. formatOneData serialises each CardExposureLog to JSON and sends every empty field
 * as "-1".
 */
package com.ju.middleware.ui.playbottomview.utils;

import android.text.TextUtils;
import android.view.View;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.DetailPageRecommendExposureLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageRecommendExposureLogInfo;
import com.ju.middleware.app.init.viewnode.ViewNodeUtils;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.logreport.AbsJuExposureReporter;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.utils.ExposureHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 *
 * 爱听低层dialog 曝光
 *
 */
public class BottomIconPlaySetExposureReporter extends AbsJuExposureReporter<CardExposureLog> {
    private static final String TAG = "BottomIconPlaySetExposureReporter";

    public static final int NUMS = 20;
    public static final int NUMS_DEBUG = 1;
    public static final int EVENTCODE_208004 = 208004;
    public static final int EVENTCODE_208005 = 208005;
    public static final int REPORT_DELAY = 120000;
    public static final int REPORT_DELAY_DEBUG = 30000;
    /**
     * Null until setProduct runs. It is passed to the second report in both doReport branches.
     */
    private Product mProduct;
    private String mProductCode;
    // 储存当前节点的页面信息，防止后续page退出导致对应节点丢失
    private Map<String, String> pageNodeMapByView;


    /**
     * @param nums         一次上报数量
     * @param reportDelay  上报时间间隔
     */
    public BottomIconPlaySetExposureReporter(int nums, int numsDebug,  int reportDelay) {
        super(nums, numsDebug, reportDelay);

    }


    @Override
    public void doReport(String encodedColumnList, View containerView) {
        if (ExposureHelper.DEBUG) {
            LogUtil.d(TAG, "doReport: ", encodedColumnList);
        } else {
            LogUtil.d(TAG, "doReport: ");
        }

        // Computed anew for each batch, so a later setProduct call changes the page info of the
        // next report.
        Map<String,String> map = getReportMap();

        // 208005 sends a second-page exposure and 208004 a detail-page one. Any other code sends
        // nothing and logs nothing. Both branches always send the user package as "-1".
        if (EVENTCODE == EVENTCODE_208005) {
            AbsLogInfo exposureLogInfo = new SecondPageRecommendExposureLogInfo.Builder()
                    .columnlist(encodedColumnList)
                    .component("-1")
                    .userpkg("-1")
                    .elementView(containerView, "parentEleId", map == null ? pageNodeMapByView : map)
                    .pageHashCode(mPageHashCode)
                    .build();
            LogReporter.getInstance().report(exposureLogInfo);

            // Reuses the sequence id of the event built just above, so both records of one batch
            // share it.
            LogReportManager.getInstance().report_208005(encodedColumnList, mProduct,exposureLogInfo.getSeqIdString());
        } else if (EVENTCODE == EVENTCODE_208004) {
            LogUtil.w(TAG, "doReport, EVENTCODE not match 208004, ",EVENTCODE);
            AbsLogInfo exposureLogInfo = new DetailPageRecommendExposureLogInfo.Builder()
                    .columnlist(encodedColumnList)
                    .component("-1")
                    .userpkg("-1")
                    .elementView(containerView, "parentEleId", map == null ? pageNodeMapByView : map)
                    .pageHashCode(mPageHashCode)
                    .build();
            LogReporter.getInstance().report(exposureLogInfo);

            LogReportManager.getInstance().report_208004(encodedColumnList, mProduct, exposureLogInfo.getSeqIdString());
        }

    }

    /**
     * 只有HiSing(14)使用固定的页面信息，其它产品返回null
     * @return
     */
    private Map<String, String>  getReportMap() {
        // Builds a fresh map on every call. When the result is null, doReport falls back to
        // pageNodeMapByView, which is itself null if setContainerView has never been called.
        Map<String,String> pageInfoNodeMap =  null ;
        if ("14".equals(mProductCode)) {
            //HHiSing
            pageInfoNodeMap = new HashMap<>();
            pageInfoNodeMap.put("pageid", "HiSing_HiSingConsoleDialog");
        }
            return pageInfoNodeMap;
        }

    @Override
    public void setContainerView(View containerView) {
        super.setContainerView(containerView);

        // Refreshed on every call, so the stored node map always belongs to the most recently set
        // container view.
        pageNodeMapByView = ViewNodeUtils.getPageNodeMapByView(containerView);


    }

    @Override
    protected String formatOneData(HashMap<String, String> oneDataParams, CardExposureLog vcaExposureLog) {
        if (vcaExposureLog == null) {
            return "";
        }
        LogUtil.d(TAG, "formatOneData");

        if (oneDataParams == null) {
            oneDataParams = new HashMap<>();
        }
        // Every value passes through formatLog, so null or empty fields become "-1" and every key,
        // including videoid, thirdobjectid and thirdcurpageid, is always present.
        oneDataParams.put("curpagetype", formatLog(vcaExposureLog.curpagetype));
        oneDataParams.put("curpageid", formatLog(vcaExposureLog.curpageid));
        oneDataParams.put("showts", formatLog(vcaExposureLog.showts));
        oneDataParams.put("parenttype", formatLog(vcaExposureLog.parenttype));
        oneDataParams.put("parentid", formatLog(vcaExposureLog.parentid));
        oneDataParams.put("rowindex", formatLog(vcaExposureLog.rowindex));
        oneDataParams.put("columnid", formatLog(vcaExposureLog.columnid));
        oneDataParams.put("posindex", formatLog(vcaExposureLog.posindex));
        oneDataParams.put("productcode", formatLog(vcaExposureLog.productCode));

        oneDataParams.put("objecttype", formatLog(vcaExposureLog.objecttype));
        oneDataParams.put("objectid", formatLog(vcaExposureLog.objectid));
        oneDataParams.put("original", formatLog(vcaExposureLog.original));
        oneDataParams.put("algid", formatLog(vcaExposureLog.algid));
        oneDataParams.put("recinfo", formatLog(vcaExposureLog.recInfo));
        oneDataParams.put("extra", formatLog(vcaExposureLog.extra));
        oneDataParams.put("elementid", formatLog(vcaExposureLog.elementid));
        oneDataParams.put("elementtype", formatLog(vcaExposureLog.elementtype));
        oneDataParams.put("extendviewmsg", formatLog(vcaExposureLog.extendviewmsg));
        oneDataParams.put("content_params", formatLog(vcaExposureLog.content_params));
        oneDataParams.put("common_params", formatLog(vcaExposureLog.common_params));
        oneDataParams.put("thirdobjectid", formatLog(vcaExposureLog.thirdobjectid));
        oneDataParams.put("thirdcurpageid", formatLog(vcaExposureLog.thirdcurpageid));
        oneDataParams.put("videoid", formatLog(vcaExposureLog.videoid));

        JSONObject jsonObject = new JSONObject(oneDataParams);
        return jsonObject.toString();
    }

    /**
     * Examples: null gives "-1", "" gives "-1", and "abc" is returned unchanged. TextUtils.isEmpty
     * already covers null, so the first test only short-circuits.
     */
    public static String formatLog(String objectValue) {
        return objectValue == null || TextUtils.isEmpty(objectValue) ? "-1" : objectValue;
    }



    public void setProduct(String productCode) {
        // These defaults stay when productCode is null or empty.
        mProduct = Product.MUSIC;
        mProductCode = "83";
        if (!TextUtils.isEmpty(productCode)) {
            mProductCode = productCode;
            // transformProductCode runs first, and the switch then overrides its result for "83",
            // "14" and "48"; for example, "14" always ends as Product.HISING. Any other code keeps
            // the transformed value.
            mProduct = LogReportManager.transformProductCode(productCode);
            switch (productCode){
                case "83":
                    mProduct = Product.MUSIC;
                    break;

                case "14":
                    //HHiSing
                    mProduct = Product.HISING;
                    break;

                case "48":
                    mProduct = Product.HILISTEN;
                    break;
            }

        }
    }
}
