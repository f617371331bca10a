/*
 * Turns card exposure logs into JSON strings and sends them to the data-report pipeline under one
 * of three event codes: detail page, second-level page or home-page recommendation. Each getter
 * builds a fresh instance whose batch count and delay depend on the DEBUG flag. formatOneData
 * serialises one log and also records it, together with any user package, on the instance.
 * doReport then uses that last log to choose the product code, and uses the event code to choose
 * which LogInfo type to build and report. setPageContent supplies the page id and extend map that
 * the 208004 and 208005 reports attach to the element view.
 */
package com.ju.component.publicbusiness.detail.exposure;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.DetailPageRecommendExposureLogInfo;
import com.ju.loginfo.juui_unifiedapp.HomePageRecommendNewExposureLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageRecommendExposureLogInfo;
import com.ju.middleware.app.init.viewnode.PageNode;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.logreport.AbsJuExposureReporter;
import com.ju.middleware.ui.logreport.CardExposureLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PublicBusinessExposureReporter extends AbsJuExposureReporter<CardExposureLog> {
    private static final String TAG = "ShortDetailExposureReporter";

    private static final boolean DEBUG = Log.isLoggable("exposure", Log.DEBUG);
    /**
     * The debug pair passed to the base class is 5 and 30 * 1000 = 30000; otherwise it is 20 and
     * 120 * 1000 = 120000.
     */
    private static final int REPORT_DELAY = 120 * 1000;
    private static final int REPORT_DELAY_DEBUG = 30 * 1000;
    private static final int NUMS = 20;
    private static final int NUMS_DEBUG = 5;

    /**
     * When non-empty, this overrides the log's own productCode in doReport.
     */
    private String mProductCode;
    /**
     * Holds the last log set by setExposureLog or formatOneData. doReport sends nothing while it
     * is null.
     */
    private CardExposureLog mExposureLog;
    /**
     * Null until setPageContent receives a non-empty page id. It is passed to elementView only for
     * 208004 and 208005.
     */
    private Map<String, String> mExtendViewMap;

    /**
     * Keeps the last non-empty userPkg seen by formatOneData and is not cleared by later logs
     * without one. A later 208004 report can therefore carry an earlier log's package.
     */
    private String mUserPkg;

    public static final int EVENT_CODE_208004 = 208004;
    // 将二级页面的上报区分出来
    public static final int EVENT_CODE_208005 = 208005;

    public static final int EVENT_CODE_208007 = 208007;

    /**
     * 获取详情页的上报器
     *
     * @return
     */
    public static PublicBusinessExposureReporter get208004() {
        final PublicBusinessExposureReporter detail = getInstance(EVENT_CODE_208004);
        return detail;
    }

    public static PublicBusinessExposureReporter get208007() {
        final PublicBusinessExposureReporter detail = getInstance(EVENT_CODE_208007);
        return detail;
    }

    /**
     * 获取二级页面上报器
     *
     * @return
     */
    public static PublicBusinessExposureReporter get208005() {
        final PublicBusinessExposureReporter feeds = getInstance(EVENT_CODE_208005);
        return feeds;
    }

    /**
     * Not a singleton: each call returns a new reporter, so state set on one instance is never
     * shared with other callers.
     */
    private static PublicBusinessExposureReporter getInstance(int eventId) {
        if (DEBUG) {
            return new PublicBusinessExposureReporter(NUMS_DEBUG, REPORT_DELAY_DEBUG, eventId);
        } else {
            return new PublicBusinessExposureReporter(NUMS, REPORT_DELAY, eventId);
        }
    }

    public void setProductCode(String productCode) {
        mProductCode = productCode;
    }

    public void setPageContent(String pageId, Map<String, String> extendMap) {
        // An empty or null page id leaves any earlier map in place. A non-empty one replaces the
        // map with pageid and, when extendMap has entries, its PageNode.mapToStr form under
        // pageextendviewmapstr.
        if (!TextUtils.isEmpty(pageId)) {
            // 构造页面数据
            mExtendViewMap = new HashMap<>();
            mExtendViewMap.put(KEY_PAGEID, pageId);
            if (null != extendMap && !extendMap.isEmpty()) {
                mExtendViewMap.put(KEY_PAGEEXTENDVIEWMAPSTR, PageNode.mapToStr(extendMap));
            }
        } else {
            LogUtil.e(TAG, "setPageContent|pageId is null!");
        }
    }

    public PublicBusinessExposureReporter(int nums, int reportDelayTime, int eventCode) {
        super(nums, reportDelayTime, eventCode);
    }

    @Override
    protected String formatOneData(HashMap<String, String> reportData, CardExposureLog exposureLog) {
        // Returns an empty string instead of JSON for a null log, and leaves the stored log
        // unchanged.
        if (exposureLog == null) {
            LogUtil.i(TAG, " formatOneData  error exposureLog is null");
            return "";
        }
        // Overwrites the stored log, so the next doReport takes its product code from the most
        // recently formatted entry.
        this.mExposureLog = exposureLog;
        reportData.put(KEY_CURPAGETYPE, mExposureLog.curpagetype);
        reportData.put(KEY_CURPAGEID, mExposureLog.curpageid);
        reportData.put(KEY_PARENT_TYPE, mExposureLog.parenttype);
        reportData.put(KEY_PARENT_ID, mExposureLog.parentid);
        reportData.put(KEY_OBJECT_TYPE, mExposureLog.objecttype);
        reportData.put(KEY_OBJECT_ID, mExposureLog.objectid);
        reportData.put(KEY_COLUMNID, mExposureLog.columnid);
        reportData.put(KEY_SHOWTS, mExposureLog.showts);
        reportData.put(KEY_ROWINDEX, mExposureLog.rowindex);
        reportData.put(KEY_POSINDEX, mExposureLog.posindex);
        reportData.put(KEY_PRODUCTCODE, mExposureLog.productCode);
        reportData.put(KEY_ORIGINAL, mExposureLog.original);
        reportData.put(KEY_ALGID, mExposureLog.algid);
        reportData.put(KEY_RECINFO, mExposureLog.recInfo);
        reportData.put(KEY_COMMON_PARAMS, mExposureLog.common_params);
        // Optional fields are only added when non-empty, while the fields above are put whatever
        // their value.
        if(!TextUtils.isEmpty(mExposureLog.navid)) {
            reportData.put(KEY_NAVID, mExposureLog.navid);
        }
        if (!TextUtils.isEmpty(mExposureLog.channelid)) {
            reportData.put(KEY_CHANNELID, mExposureLog.channelid);
        }
        if (!TextUtils.isEmpty(mExposureLog.channelrequestid)) {
            reportData.put(KEY_CHANNELREQUESTID, mExposureLog.channelrequestid);
        }
        reportData.put(KEY_ELEMENTID, mExposureLog.elementid);
        reportData.put(KEY_ELEMENTTYPE, mExposureLog.elementtype);
        if (!TextUtils.isEmpty(mExposureLog.extendviewmsg)) {
            reportData.put("extendviewmsg", mExposureLog.extendviewmsg);
        }
        if (!TextUtils.isEmpty(mExposureLog.content_params)) {
            reportData.put("content_params", mExposureLog.content_params);
        }
        if (!TextUtils.isEmpty(mExposureLog.extra)) {
            reportData.put(KEY_EXTRA, mExposureLog.extra);
        }
        if (!TextUtils.isEmpty(mExposureLog.videoid)) {
            reportData.put("videoid", mExposureLog.videoid);
        }
        // Besides adding the field, this remembers the package for the 208004 userpkg argument.
        if (!TextUtils.isEmpty(mExposureLog.userPkg)) {
            mUserPkg = mExposureLog.userPkg;
            reportData.put(KEY_USERPKG, mExposureLog.userPkg);
        }

        // Template id and title are sent only when the exposure log level was enabled at class
        // load.
        if (DEBUG) {
            reportData.put(KEY_TEMPLATEID, mExposureLog.templateId);
            reportData.put(KEY_TITLE, mExposureLog.templateTitle);
        }

        // 输出为json对象
        JSONObject object = new JSONObject(reportData);
        String report = object.toString();

        return report;
    }

    /**
     * Needed before doReport when formatOneData has not run on this instance, as in directReport.
     */
    public void setExposureLog(CardExposureLog exposureLog) {
        this.mExposureLog = exposureLog;
    }

    /**
     * These are the JSON keys that formatOneData and setPageContent write.
     */
    private static final String KEY_USERPKG = "userPkg";
    private static final String KEY_CURPAGETYPE = "curpagetype";
    private static final String KEY_CURPAGEID = "curpageid";
    private static final String KEY_PAGEID = "pageid";
    private static final String KEY_PARENT_TYPE = "parenttype";
    private static final String KEY_PARENT_ID = "parentid";
    private static final String KEY_OBJECT_TYPE = "objecttype";
    private static final String KEY_OBJECT_ID = "objectid";
    private static final String KEY_COLUMNID = "columnid";
    private static final String KEY_SHOWTS = "showts";
    private static final String KEY_POSINDEX = "posindex";
    private static final String KEY_ROWINDEX = "rowindex";
    private static final String KEY_PRODUCTCODE = "productcode";
    private static final String KEY_ORIGINAL = "original";
    private static final String KEY_ALGID = "algid";
    private static final String KEY_RECINFO = "recinfo";
    private static final String KEY_CHANNELID = "channelid";
    private static final String KEY_CHANNELREQUESTID = "channelrequestid";
    private static final String KEY_NAVID = "navid";

    private static final String KEY_PAGEEXTENDVIEWMAPSTR = "pageextendviewmapstr";
    private static final String KEY_ELEMENTID = "elementid";
    private static final String KEY_ELEMENTTYPE = "elementtype";

    private static final String KEY_COMMON_PARAMS = "common_params";

    //debug模式下上报的字段
    private static final String KEY_TEMPLATEID = "templateId";
    private static final String KEY_TITLE = "title";

    // 为空时不上报
    private static final String KEY_EXTRA = "extra";

    /**
     * 做日志上报的处理
     *
     * @param info 包含数据的json字符串
     */
    @Override
    public void doReport(String info, View containerView) {
        if (DEBUG) {
            LogUtil.i(TAG, "doReport|info=", info);
        }
        if (null == mExposureLog) { // 未设置曝光日志时不上报
            return;
        }
        // 优先使用设置的productCode, 否则使用曝光日志中的productCode
        String productCode = mExposureLog.productCode;
        // Example: a log productCode "a" with mProductCode "b" reports under "b"; with
        // mProductCode null or empty it uses "a".
        if( !TextUtils.isEmpty(mProductCode)) {
            productCode = mProductCode;
        }
        // The chosen code is converted to a Product, which only the 208004 and 208005 branches
        // pass on.
        Product product = LogReportManager.transformProductCode(productCode);
        LogUtil.d(TAG, "setContainerView ", containerView, ", extendMap = ", mExtendViewMap);
        // EVENTCODE is the code handed to the base-class constructor, so it follows the getter
        // used; for example, get208005 leads to the first branch.
        switch (EVENTCODE) {
            // Unlike in 208004, userpkg is always "-1" here.
            case EVENT_CODE_208005: {
                // 二级页面数据上报
                SecondPageRecommendExposureLogInfo logInfo = new SecondPageRecommendExposureLogInfo.Builder()
                        .columnlist(info)
                        .component("publicbusiness")
                        .userpkg("-1")
                        .elementView(containerView, "parentEleId", mExtendViewMap)
                        .pageHashCode(mPageHashCode)
                        .build();
                LogReporter.getInstance().report(logInfo);

                // The sequence id of the LogInfo just reported is passed on as traceId, so both
                // reports of this payload share one id.
                String traceId = logInfo.getSeqIdString();
                LogReportManager.getInstance().report_208005(info, product, traceId);
                break;
            }
            case EVENT_CODE_208004: { // 详情页数据上报
                // userpkg falls back to "-1" when no user package has been recorded on this
                // instance.
                DetailPageRecommendExposureLogInfo eventCode208004 = new DetailPageRecommendExposureLogInfo.Builder()
                        .columnlist(info)
                        .component("publicbusiness")
                        .userpkg( !TextUtils.isEmpty(mUserPkg)?mUserPkg:"-1")
                        .elementView(containerView, "parentEleId", mExtendViewMap)
                        .pageHashCode(mPageHashCode)
                        .build();
                LogReporter.getInstance().report(eventCode208004);

                String traceId = eventCode208004.getSeqIdString();
                LogReportManager.getInstance().report_208004(info, product, traceId);
                break;
            }
            case EVENT_CODE_208007: { // 首页推荐数据上报
                // The home-page branch attaches no extend map and makes only the LogReporter call,
                // with no LogReportManager report.
                HomePageRecommendNewExposureLogInfo logInfo = new HomePageRecommendNewExposureLogInfo.Builder()
                        .elementView(containerView, "parentEleId", null)
                        .component("publicbusiness")
                        .columnlist(info)
                        .pageHashCode(mPageHashCode)
                        .build();
                LogReporter.getInstance().report(logInfo);
                break;
            }
            default:
                // A code other than the three constants, such as one passed straight to the public
                // constructor, is logged and nothing is sent.
                LogUtil.e(TAG, " doReport|Unknown  eventCode:", EVENTCODE);
                break;
        }
    }

}
