/*
 * Turns card exposure records into detail-page (208004) or second-page (208005) recommendation
 * exposure events. formatOneData converts one CardExposureLog into a JSON string, and doReport
 * sends an info string, for the event code fixed at construction, to two channels: a
 * VodLogReporterV2 log-info record and LogReportManager. setProduct supplies the product handed to
 * LogReportManager, and setPageInfo replaces the extend-view map used when building each log info.
 */
package com.ju.vod.main.detail.vod.reproter;

import android.text.TextUtils;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.DetailPageRecommendExposureLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageRecommendExposureLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.logreport.AbsJuExposureReporter;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.utils.ExposureHelper;
import com.ju.vod.utils.VodExposureUtil;
import com.ju.vod.utils.VodLogReportUtils;
import com.ju.vod.utils.VodLogReporterV2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DetailVideoExposureReporter extends AbsJuExposureReporter<CardExposureLog> {
    private static final String TAG = "DetailVideoExposureReporter";

    /**
     * Size and delay pairs matching the constructor's size and delay parameters; the debug pair is
     * 10 entries and 30 s against 20 entries and 2 minutes.
     */
    public static final int NUMS = 20;
    public static final int NUMS_DEBUG = 10;
    public static final int REPORT_DELAY = 120000; //2 分钟
    public static final int REPORT_DELAY_DEBUG = 30000; //30 秒
    public static final int EVENTCODE_208004 = 208004;
    public static final int EVENTCODE_208005 = 208005;
    private Product mProduct;

    /**
     * Starts as an empty map and is replaced, not merged, by setPageInfo.
     */
    private Map<String, String> mPageExtendViewMap = new HashMap<>();

    /**
     * eventCode selects the branch in doReport; only 208004 and 208005 produce reports, and any
     * other code just logs a warning.
     */
    public DetailVideoExposureReporter(int eventCode, int size, int delay) {
        super(eventCode, size, delay);
    }

    public void setProduct(Product product) {
        mProduct = product;
    }

    public void setProduct(String productCode) {
        // Converts the code string to a Product through LogReportManager instead of taking one
        // ready-made.
        mProduct = LogReportManager.transformProductCode(productCode);
    }

    @Override
    public void doReport(String info, View view) {
        if (ExposureHelper.DEBUG) {
            LogUtil.i(TAG, "doReport: ", EVENTCODE, " info ", info);
        }
        // EVENTCODE is the constructor's code, so one instance always reports a single event type.
        if (EVENTCODE == EVENTCODE_208004) {
            // The log info is built before the LogReportManager call so its sequence id can be
            // passed along with the same info string.
            DetailPageRecommendExposureLogInfo logInfo = new DetailPageRecommendExposureLogInfo.Builder()
                    .addition(VodLogReportUtils.getAddition()).columnlist(info)
                            .component("-1").userpkg("-1")
                            .elementView(view, "parentEleId", mPageExtendViewMap)
                            .pageHashCode(mPageHashCode)
                            .build();
            VodLogReporterV2.report208004(logInfo);

            LogReportManager.getInstance().report_208004(info, mProduct, logInfo.getSeqIdString());
        } else if (EVENTCODE == EVENTCODE_208005) {
            // Unlike the 208004 branch, no sequence id is passed to report_208005 here.
            VodLogReporterV2.report208005(new SecondPageRecommendExposureLogInfo.Builder()
                    .addition(VodLogReportUtils.getAddition()).columnlist(info)
                            .component("-1").userpkg("-1")
                            .elementView(view, "parentEleId", mPageExtendViewMap)
                            .pageHashCode(mPageHashCode)
                            .build());

            LogReportManager.getInstance().report_208005(info, mProduct);
        } else {
            LogUtil.w(TAG, "doReport, EVENTCODE not match 208004 or 208005, ", EVENTCODE);
        }
    }

    @Override
    protected String formatOneData(HashMap<String, String> param, CardExposureLog data) {
        // A null record yields an empty string rather than a JSON object.
        if (data == null) {
            return "";
        }
        // param comes from the caller and is filled in place; keys the caller put earlier stay
        // unless overwritten here.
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
        param.put("extra", data.extra);
        param.put("common_params", data.common_params);
        param.put("backgroundurl", VodLogReportUtils.formatString(data.backgroundurl));
        param.put("mtype",data.mtype);
        // videoid and thirdobjectid are added only when non-empty, so the key is absent rather
        // than blank.
        if (!TextUtils.isEmpty(data.videoid)) {
            param.put("videoid", data.videoid);
        }
        if (!TextUtils.isEmpty(data.thirdobjectid)) {
            param.put("thirdobjectid", VodLogReportUtils.formatString(data.thirdobjectid));
        }
        param.put("elementid", VodLogReportUtils.formatString(data.elementid));
        param.put("elementtype", VodLogReportUtils.formatString(data.elementtype));
        param.put("extendviewmsg", VodLogReportUtils.formatString(data.extendviewmsg));
        param.put("content_params", VodLogReportUtils.formatString(data.content_params));
        // For example, a record with curpageid "12" and posindex "3" gives JSON containing
        // "curpageid":"12" and "posindex":"3" alongside the other keys.
        return new JSONObject(param).toString();
    }

    public void setPageInfo(String mtag, Map<String, String> initParam) {
        // Replaces the whole map used by both report branches with one built from the tag and
        // initial parameters.
        mPageExtendViewMap = VodExposureUtil.getExposureMap(mtag, initParam);
    }
}
