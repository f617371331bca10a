/*
 * Batches card exposure records and sends them through the 208005 report calls. The constructor
 * gives the base reporter a count of 10 and a delay of 30 seconds in debug mode, or 20 and two
 * minutes otherwise. Each record is formatted as a JSON string of its card fields plus the shared
 * show timestamp. When built for two-level categories, records also carry the source type and id
 * set by initTwoCategoryData. Subclasses get helpers to flush early and to post or cancel delayed
 * tasks on the main thread.
 */
package com.ju.component.common.filtercategory;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.ju.component.common.baseImp.reporter.SecondPageRecommendExposureReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.logreport.JuExposureReporter;
import com.ju.middleware.ui.utils.ExposureHelper;

import java.util.Collection;
import java.util.HashMap;

import org.json.JSONObject;

public class CommonExposureReporter extends JuExposureReporter<CardExposureLog> {
    private static final String TAG = "CommonExposureReporter";

    private static final int REPORT_DELAY_DEBUG = 30 * 1000;
    private static final int REPORT_DELAY = 2 * 60 * 1000;

    private static final String KEY_SOURCEID = "sourceid";
    private static final String KEY_SOURCETYPE = "sourcetype";
    private static final int NUMS_DEBUG = 10;

    private static final int NUMS = 20;

    /**
     * Read once, when the class loads, from the log level of the launcher_exposure tag, so a later
     * change of level does not affect this value.
     */
    public static final boolean EXPOSURE_DEBUG = Log.isLoggable("launcher_exposure", Log.DEBUG);
    /**
     * When true, each formatted record also carries sourcetype and sourceid.
     */
    private final boolean mIsTwoCategory;

    public CommonExposureReporter(boolean isCurrentDebug) {
        this(isCurrentDebug, false);
    }

    public CommonExposureReporter(boolean isCurrentDebug, boolean isTwoCategory) {
        // Debug mode passes 10 and 30000 ms to the base reporter, otherwise 20 and 120000 ms,
        // along with the same 208005 code that the report calls use.
        super(isCurrentDebug ? NUMS_DEBUG : NUMS, isCurrentDebug ? REPORT_DELAY_DEBUG : REPORT_DELAY, 208005);
        mIsTwoCategory = isTwoCategory;
    }

    private String mSourceType;
    private String mSourceID;

    /**
     * 初始化 两级分类 的 sourcetype 和 sourceid
     */
    public void initTwoCategoryData(String sourcetype, String sourceID) {
        // formatOneData reads these values only when the reporter was built for two categories,
        // and until this is called both are null.
        LogUtil.i(TAG, "initTwoCategoryData: ",sourcetype, ", sourceID = ",sourceID);
        mSourceType = sourcetype;
        mSourceID = sourceID;
    }

    @Override
    public void setContainerView(View containerView) {
        super.setContainerView(containerView);
        // Also lets the base class fill its extended view map from this container, and doReport
        // passes that map on.
        setExtendViewMapByView(containerView);
    }

    /**
     * Turns one record into a JSON object string. Card fields come from the record, showts comes
     * from the shared mShowTs, and title is added only when exposure debugging is on.
     */
    @Override
    protected String formatOneData(final HashMap<String, String> oneTotal, final CardExposureLog eachReportData) {
        oneTotal.put("navid", eachReportData.navid);
        oneTotal.put("channelid", eachReportData.channelid);
        oneTotal.put("channelrequestid", eachReportData.channelrequestid);
        oneTotal.put("rowindex", eachReportData.rowindex);
        oneTotal.put("columnid", eachReportData.columnid);
        oneTotal.put("posindex", eachReportData.posindex);
        oneTotal.put("productcode", eachReportData.productCode);
        oneTotal.put("objecttype", eachReportData.objecttype);
        oneTotal.put("objectid", eachReportData.objectid);
        oneTotal.put("original", eachReportData.original);
        oneTotal.put("algid", eachReportData.algid);
        oneTotal.put("recinfo", eachReportData.recInfo);
        oneTotal.put("curpagetype", eachReportData.curpagetype);
        oneTotal.put("curpageid", eachReportData.curpageid);
        oneTotal.put("parenttype", eachReportData.parenttype);
        oneTotal.put("parentid", eachReportData.parentid);
        // Every record formatted at the same moment gets the same showts, namely whatever mShowTs
        // holds at that time.
        oneTotal.put("showts", mShowTs);
        oneTotal.put("common_params", eachReportData.common_params);
        oneTotal.put("elementid", eachReportData.elementid);
        oneTotal.put("elementtype", eachReportData.elementtype);
        oneTotal.put("content_params", eachReportData.content_params);
        oneTotal.put("extendviewmsg", eachReportData.extendviewmsg);
        if (mIsTwoCategory) {
            oneTotal.put(KEY_SOURCETYPE, mSourceType);
            oneTotal.put(KEY_SOURCEID, mSourceID);
        }

        if (ExposureHelper.DEBUG) {
            oneTotal.put("title", eachReportData.templateTitle);
        }

        JSONObject jsonObject = new JSONObject(oneTotal);
        return jsonObject.toString();
    }

    /**
     * Show timestamp written into each formatted record; it is assigned from outside this class.
     */
    public String mShowTs;

    /**
     * Sends one report. The recommend reporter receives the request id, the fixed value "8", the
     * container and the extended view map, and returns a sequence id. That id is then sent with
     * the request id through the log report manager.
     */
    @Override
    public void doReport(String requestId, View container) {
        if (ExposureHelper.DEBUG) {
            LogUtil.i(TAG, "doReport:: ",requestId);
        }
        String seqid = SecondPageRecommendExposureReporter.reportV2_208005(requestId, "8", container, null, "parentEleId", mExtendViewMap, mPageHashCode);

        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("seqid", seqid);
        LogReportManager.getInstance().report_208005(requestId, Product.SUPERAPP, paramsMap);
    }

    /**
     * Uses the main looper, so tasks that subclasses post run on the UI thread.
     */
    private final Handler mTaskHandler = new Handler(Looper.getMainLooper());

    /**
     * Sends the given exposures at once instead of waiting for a full batch.
     */
    protected void reportDatasSoon(Collection datas) {
        // The true flag asks the base class to report without waiting. Calling super skips any
        // prepareReport override, so a subclass override that calls this method cannot loop back
        // into itself.
        super.prepareReport(datas, true);
    }

    /**
     * Sends the exposures that are still waiting for their batch.
     */
    protected void reportLastDatasSoon() {
        // Passing null adds no new records and goes straight to the base prepareReport, again
        // bypassing subclass overrides.
        super.prepareReport(null, true);
    }

    protected void postTaskDelay(Runnable task, int delayMillis) {
        mTaskHandler.postDelayed(task, delayMillis);
    }

    protected void removeTaskDelay(Runnable task) {
        // Removes every pending post of this same Runnable instance, so callers must pass the
        // instance they posted.
        mTaskHandler.removeCallbacks(task);
    }
}
