/*
 * Batches card exposures from the full-screen player's lower dialog and sends them as a
 * detail-page recommendation exposure event. formatOneData turns one CardExposureLog into a JSON
 * string, and doReport receives the combined column list together with the container view. The
 * constructor passes the batch size, debug batch size and delay to the base reporter. setProduct
 * and setUserPkg should run before a batch is sent, because doReport reads mProduct and mUserPkg
 * when it builds the event; an unset user package is sent as "-1".
 */
package com.ju.middleware.ui.playbottomview.utils;

import android.text.TextUtils;
import android.view.View;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.DetailPageRecommendExposureLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.logreport.AbsJuExposureReporter;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.utils.ExposureHelper;

import java.util.HashMap;

import org.json.JSONObject;

/**
 *
 * 全屏播放器低层dialog 曝光
 *
 */
public class BottomDialogExposureReporter extends AbsJuExposureReporter<CardExposureLog> {
    private static final String TAG = "BottomDialogExposureReporter";

    /**
     * These defaults are for callers building the reporter: a batch of 20, or 1 in debug builds.
     * No code in this class reads them.
     */
    public static final int NUMS = 20;
    public static final int NUMS_DEBUG = 1;
    public static final int EVENTCODE_208004 = 208004;
    /**
     * Default delay arguments for the constructor; no code in this class reads them either.
     */
    public static final int REPORT_DELAY = 120000;

    public static final int REPORT_DELAY_DEBUG = 30000;

    /**
     * Set only by setProduct and null until then. doReport passes it to the second report.
     */
    private Product mProduct;
    private String mUserPkg;

    private String mProductCode;


    /**
     * @param nums         一次上报数量
     * @param reportDelay  上报时间间隔
     */
    public BottomDialogExposureReporter(int nums, int numsDebug, int reportDelay) {
        super(nums, numsDebug, reportDelay);
    }


    @Override
    public void doReport(String encodedColumnList, View containerView) {
        // The column list contents are logged only in debug builds; other builds log just the
        // call.
        if (ExposureHelper.DEBUG) {
            LogUtil.d(TAG, "doReport: ", encodedColumnList);
        } else {
            LogUtil.d(TAG, "doReport:");
        }
        // EVENTCODE comes from the base reporter. Only 208004 sends anything; any other value is
        // logged as a warning and nothing is reported.
        if (EVENTCODE == EVENTCODE_208004) {
            HashMap<String, String> pageInfoNodeMap = new HashMap<>();
            // The element node always carries this fixed page id, so every batch from this dialog
            // reports the same page whichever screen opened it.
            pageInfoNodeMap.put("pageid", "ScreenFullLowerKeyDialogNew");
            AbsLogInfo exposureLogInfo = new DetailPageRecommendExposureLogInfo.Builder()
                     .columnlist(encodedColumnList)
                    .component("-1")
                    .userpkg(!TextUtils.isEmpty(mUserPkg) ? mUserPkg : "-1")
                    .elementView(containerView, "parentEleId",pageInfoNodeMap)
                    .pageHashCode(mPageHashCode)
                    .build();
            // The built event is sent first, and its sequence id is then reused by the second
            // report, so build() must come before both calls.
            LogReporter.getInstance().report(exposureLogInfo);

            LogReportManager.getInstance().report_208004(encodedColumnList, mProduct, exposureLogInfo.getSeqIdString());

        } else {
            LogUtil.w(TAG, "doReport, EVENTCODE not match 208004, ",EVENTCODE);
        }
    }

    @Override
    protected String formatOneData(HashMap<String, String> oneDataParams, CardExposureLog vcaExposureLog) {
        // A null log gives an empty string instead of JSON.
        if (vcaExposureLog == null) {
            return "";
        }
        LogUtil.d(TAG, "formatOneData");

        // A null map is replaced, so callers may pass null. A non-null map is filled in place and
        // keeps any keys it already had.
        if (oneDataParams == null) {
            oneDataParams = new HashMap<>();
        }

        // Values are copied as they are, with no "-1" substitution for empty fields, unlike the
        // play-set reporter.
        oneDataParams.put("curpagetype", vcaExposureLog.curpagetype);
        oneDataParams.put("curpageid", vcaExposureLog.curpageid);
        oneDataParams.put("showts", vcaExposureLog.showts);
        oneDataParams.put("parenttype", vcaExposureLog.parenttype);
        oneDataParams.put("parentid", vcaExposureLog.parentid);
        oneDataParams.put("rowindex", vcaExposureLog.rowindex);
        oneDataParams.put("columnid", vcaExposureLog.columnid);
        oneDataParams.put("posindex", vcaExposureLog.posindex);
        oneDataParams.put("productcode", vcaExposureLog.productCode);
        oneDataParams.put("objecttype", vcaExposureLog.objecttype);
        oneDataParams.put("objectid", vcaExposureLog.objectid);
        oneDataParams.put("original", vcaExposureLog.original);
        oneDataParams.put("algid", vcaExposureLog.algid);
        oneDataParams.put("recinfo", vcaExposureLog.recInfo);
        oneDataParams.put("extra", vcaExposureLog.extra);
        oneDataParams.put("elementid", vcaExposureLog.elementid);
        oneDataParams.put("elementtype", vcaExposureLog.elementtype);
        oneDataParams.put("extendviewmsg", vcaExposureLog.extendviewmsg);
        oneDataParams.put("content_params", vcaExposureLog.content_params);
        oneDataParams.put("common_params", vcaExposureLog.common_params);
        // videoid and userPkg are added only when non-empty, so those keys are absent from the
        // JSON otherwise.
        if (!TextUtils.isEmpty(vcaExposureLog.videoid)) {
            oneDataParams.put("videoid", vcaExposureLog.videoid);
        }
        if (!TextUtils.isEmpty(vcaExposureLog.userPkg)) {
            oneDataParams.put("userPkg", vcaExposureLog.userPkg);
        }

        JSONObject jsonObject = new JSONObject(oneDataParams);
        return jsonObject.toString();
    }


    /**
     * Stores both the raw code and its Product translation; only the Product is read again, in
     * doReport.
     */
    public void setProduct(String productCode) {
        mProduct = LogReportManager.transformProductCode(productCode);
        mProductCode = productCode;
    }

    public void setUserPkg(String userPkg) {
        mUserPkg=userPkg;
    }
}
