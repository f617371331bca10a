/*
 * Collects exposure records for detail-page buttons and sends them to the log pipeline. The
 * constructor gives AbsJuExposureReporter a maximum count and a delay, both smaller when
 * ExposureHelper.DEBUG is set. formatOneData flattens one CardExposureLog into a JSON string.
 * doReport wraps the reported text in a detail-page or second-page log record, chosen by the
 * inherited EVENTCODE, and sends it both through VodLogReporterV2 and through LogReportManager.
 */
package com.ju.vod.main.detail.vod.exposeLayput;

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

/**
 * 控件曝光数据上报 卡片埋点
 */
public class BtnExposureReporter extends AbsJuExposureReporter<CardExposureLog> {
    /**
     * The event codes that doReport compares with EVENTCODE; for any other value nothing is sent.
     */
    public static final int EVENTCODE_208004 = 208004;
    public static final int EVENTCODE_208005 = 208005;
    private static final String TAG = "OriginExposureReporter";
    //上报最大数量
    private static final int NUMS = 20;

    /**
     * Debug limit of 10 records, used in place of NUMS (20) when ExposureHelper.DEBUG is set.
     */
    private static final int NUMS_DEBUG = 10;
    //上报时间
    private static final int REPORT_DELAY = 2 * 60 * 1000;
    /**
     * REPORT_DELAY is 2 * 60 * 1000 = 120000, two minutes counted in milliseconds; the debug delay
     * of 30 * 1000 = 30000 is used in its place under DEBUG.
     */
    private static final int REPORT_DELAY_DEBUG = 30 * 1000;

    /**
     * Page-level extension data for ContentDetailActivity with typecode "1001", built once per
     * reporter and attached to each record through elementView.
     */
    private final Map<String, String> mPageExtendViewMap;

    public BtnExposureReporter(int pageHashCode) {
        super(ExposureHelper.DEBUG ? NUMS_DEBUG : NUMS, ExposureHelper.DEBUG ? REPORT_DELAY_DEBUG : REPORT_DELAY,
                pageHashCode);
        Map<String, String> extendViewMap = new HashMap<>(1);
        extendViewMap.put("typecode", "1001");
        mPageExtendViewMap = VodExposureUtil.getExposureMap("ContentDetailActivity", extendViewMap);
    }

    @Override
    protected String formatOneData(HashMap<String, String> data, CardExposureLog info) {
        // A null record yields an empty string. videoid is added only when non-empty, and
        // backgroundurl, elementid, elementtype, extendviewmsg and content_params pass through
        // VodLogReportUtils.formatString; the other fields are copied as they are.
        if (info == null) return "";
        data.put("curpagetype", info.curpagetype);
        data.put("curpageid", info.curpageid);
        data.put("showts", info.showts);
        data.put("parenttype", info.parenttype);
        data.put("parentid", info.parentid);
        data.put("rowindex", info.rowindex);
        data.put("columnid", info.columnid);
        data.put("posindex", info.posindex);
        data.put("productcode", info.productCode);
        data.put("objecttype", info.objecttype);
        data.put("objectid", info.objectid);
        data.put("original", info.original);
        data.put("algid", info.algid);
        data.put("recinfo", info.recInfo);
        data.put("extra", info.extra);
        data.put("common_params", info.common_params);
        data.put("backgroundurl", VodLogReportUtils.formatString(info.backgroundurl));
        data.put("mtype", info.mtype);
        if (!TextUtils.isEmpty(info.videoid)) {
            data.put("videoid", info.videoid);
        }
        data.put("elementid", VodLogReportUtils.formatString(info.elementid));
        data.put("elementtype", VodLogReportUtils.formatString(info.elementtype));
        data.put("extendviewmsg", VodLogReportUtils.formatString(info.extendviewmsg));
        data.put("content_params", VodLogReportUtils.formatString(info.content_params));
        // The whole map, including any entries it already held when passed in, becomes one JSON
        // object string.
        return new JSONObject(data).toString();
    }

    @Override
    public void doReport(String info, View view) {
        if (ExposureHelper.DEBUG) {
            LogUtil.i(TAG, "doReport: ", EVENTCODE, " info ", info);
        }
        // 208004 builds a DetailPageRecommendExposureLogInfo and 208005 a
        // SecondPageRecommendExposureLogInfo. Both get info as the column list, "-1" as component
        // and userpkg, the view under "parentEleId" with mPageExtendViewMap, and this reporter's
        // page hash code.
        if (EVENTCODE == EVENTCODE_208004) {
            DetailPageRecommendExposureLogInfo videoPlayLogInfo =
                    new DetailPageRecommendExposureLogInfo.Builder().addition(VodLogReportUtils.getAddition())//Map addition
                                                                    .columnlist(info)
                                                                    .component("-1")
                                                                    .userpkg("-1")
                                                                    .elementView(view, "parentEleId", mPageExtendViewMap)
                                                                    .pageHashCode(mPageHashCode)
                                                                    .build();

        // The built record goes to VodLogReporterV2, and the raw info string goes to
        // LogReportManager along with that record's sequence id, which links the two reports.
        VodLogReporterV2.report208004(videoPlayLogInfo);
            LogReportManager.getInstance()
                            .report_208004(info, Product.VOD, videoPlayLogInfo.getSeqIdString());
        } else if (EVENTCODE == EVENTCODE_208005) {
            SecondPageRecommendExposureLogInfo videoPlayLogInfo =
                    new SecondPageRecommendExposureLogInfo.Builder().addition(VodLogReportUtils.getAddition())//Map addition
                                                                    .columnlist(info)
                                                                    .component("-1")
                                                                    .userpkg("-1")
                                                                    .elementView(view, "parentEleId", mPageExtendViewMap)
                                                                    .pageHashCode(mPageHashCode)
                                                                    .build();

            VodLogReporterV2.report208005(videoPlayLogInfo);
            LogReportManager.getInstance()
                            .report_208005(info, Product.VOD, videoPlayLogInfo.getSeqIdString());
        }
    }

}
