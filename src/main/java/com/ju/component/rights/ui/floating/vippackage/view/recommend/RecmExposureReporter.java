/*
 * Formats and sends exposure records for recommendation cards. Each CardExposureLog is copied into
 * a string map and serialised to JSON. The constructor passes a batch size, an idle delay and an
 * event code to the base reporter, and doReport sends the JSON it receives as event 208005 with
 * the current product. The product starts as null and is filled in only by one of the setProduct
 * overloads, so it should be set before exposures are reported.
 */
package com.ju.component.rights.ui.floating.vippackage.view.recommend;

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

import java.util.HashMap;

import org.json.JSONObject;

public class RecmExposureReporter extends AbsJuExposureReporter<CardExposureLog> {

    private static final String TAG = "RightsJuui-RecmExposureReporter";
    /**
     * 208005：二屏页推荐位曝光
     */
    public static final int EVENTCODE_208005 = 208005;
    /**
     * The normal setting reports in batches of 20 with a delay of 120000. The debug values (1 and
     * 30) send each exposure almost at once.
     */
    public static final int NUMS = 20;
    public static final int REPORT_DELAY = 60 * 1000 * 2;
    public static final int NUMS_DEBUG = 1;
    public static final int REPORT_DELAY_DEBUG = 30;
    private Product mProduct;

    /**
     * 不建议直接传值  而是直接使用以上常量
     * 构造方法，分别对应积攒多少条数据就发起一次上报请求   一次循环内多久无操作则强制刷新一次数据
     *
     * @param nums        多少条刷新一次
     * @param reportDelay 多久没有操作刷新一次
     * @param eventCode   上报事件码
     */
    public RecmExposureReporter(int nums, int reportDelay, int eventCode) {
        super(nums, reportDelay, eventCode);
    }

    @Override
    protected String formatOneData(HashMap<String, String> map, CardExposureLog cardExposureLog) {
        // A null map or log produces an error log and an empty string instead of JSON.
        if (map != null && cardExposureLog != null) {
            map.put("navid", cardExposureLog.navid);
            map.put("channelid", cardExposureLog.channelid);
            map.put("channelrequestid", cardExposureLog.channelrequestid);
            map.put("rowindex", cardExposureLog.rowindex);
            map.put("columnid", cardExposureLog.columnid);
            map.put("posindex", cardExposureLog.posindex);
            map.put("productcode", cardExposureLog.productCode);
            map.put("objecttype", cardExposureLog.objecttype);
            map.put("objectid", cardExposureLog.objectid);
            map.put("original", cardExposureLog.original);
            map.put("algid", cardExposureLog.algid);
            map.put("recinfo", cardExposureLog.recInfo);
            map.put("curpagetype", cardExposureLog.curpagetype);
            map.put("curpageid", cardExposureLog.curpageid);
            map.put("parenttype", cardExposureLog.parenttype);
            map.put("parentid", cardExposureLog.parentid);
            map.put("showts", cardExposureLog.showts);
        } else {
            LogUtil.e(TAG, " formatOneData|param is null");
            return "";
        }

        // Template id and title are added only when ExposureHelper.DEBUG is set.
        if (ExposureHelper.DEBUG) {
            map.put("templateId", cardExposureLog.templateId);
            map.put("title", cardExposureLog.templateTitle);
        }
        JSONObject jsonObject = new JSONObject(map);
        String json = jsonObject.toString();
        LogUtil.i(TAG, "formatOneData", json);
        return json;
    }

    @Override
    public void doReport(String json, View v) {
        LogUtil.i(TAG, "doReport", json, ", mProduct:", mProduct);
        // Only a reporter built with event code 208005 sends anything; any other code just logs a
        // warning.
        if (EVENTCODE == RecmExposureReporter.EVENTCODE_208005) {
            final AbsLogInfo absLogInfo = new SecondPageRecommendExposureLogInfo.Builder()
                    .columnlist(json)
                    .pageHashCode(this.mPageHashCode)
                    .build();
            // The same log info is sent through LogReporter and then to LogReportManager with its
            // sequence id, so both records share that id.
            LogReporter.getInstance().report(absLogInfo);
            LogReportManager.getInstance().report_208005(json, mProduct, absLogInfo.getSeqIdString());
        } else {
            LogUtil.w(TAG, "doReport, EVENTCODE not match 208005, ", EVENTCODE);
        }
    }

    public void setProduct(Product product) {
        mProduct = product;
    }

    public void setProduct(String productCode) {
        // The string code is converted to a Product by LogReportManager.
        mProduct = LogReportManager.transformProductCode(productCode);
    }
}
