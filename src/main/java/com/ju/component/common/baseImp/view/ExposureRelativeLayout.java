/*
 * A RelativeLayout that serves as an exposure container. Each constructor builds one nested
 * ExposureReporter and binds it to this layout, and getReporter hands that reporter to the
 * exposure framework. The framework gathers exposure views and view groups through
 * findExposeViewList and findExposeViewGroupList. The reporter turns each CardExposureLog into a
 * JSON string in formatOneData and sends it out through doReport under log id 208005. setShowTs
 * supplies a fallback show timestamp. If setNeedStartTraceWhenAttach(true) is called, attaching
 * and detaching the window start and stop tracing through ExposureManager.
 */
package com.ju.component.common.baseImp.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.ju.component.common.baseImp.reporter.SecondPageRecommendExposureReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.logreport.JuExposureReporter;
import com.ju.middleware.ui.utils.ExposureHelper;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class ExposureRelativeLayout extends RelativeLayout implements IExposureExternalContainer,IExposureViewGroup {

    /**
     * Kept so the attach and detach callbacks can cast it to Activity. With tracing enabled, the
     * layout must be created with an Activity context, or the cast throws ClassCastException.
     */
    private Context mContext;
    /**
     * Defaults to false. It is read only in onAttachedToWindow and onDetachedFromWindow, so it
     * must be set before attach to take effect for that attach.
     */
    private boolean needStartTraceWhenAttach;
    static class ExposureReporter extends JuExposureReporter<CardExposureLog> {

        private static final String TAG = ExposureRelativeLayout.class.getSimpleName();
        /**
         * Stays null until setShowTs is called. It is used only for logs whose own showts is empty
         * or "-1".
         */
        private String showTs;

        public ExposureReporter(int maxReportCount, int delayMillis, int logId) {
            super(maxReportCount, delayMillis, logId);
        }

        /**
         * Only stores the value. Logs formatted after this call use it; logs formatted earlier are
         * not changed.
         */
        public void setShowTs(String showTs) {
            this.showTs = showTs;
        }

        @Override
        public void setContainerView(View containerView) {
            super.setContainerView(containerView);
            // Lets the base class derive its extend-view data from the container as soon as the
            // container is known. doReport later passes mExtendViewMap on to reportV2_208005.
            setExtendViewMapByView(containerView);
        }

        @Override
        protected String formatOneData(HashMap<String, String> map, CardExposureLog exposureLog) {
            map.put("navid", exposureLog.navid);
            map.put("channelid", exposureLog.channelid);
            map.put("channelrequestid", exposureLog.channelrequestid);
            map.put("rowindex", exposureLog.rowindex);
            map.put("columnid", exposureLog.columnid);
            map.put("posindex", exposureLog.posindex);
            map.put("productcode", exposureLog.productCode);
            map.put("objecttype", exposureLog.objecttype);
            map.put("objectid", exposureLog.objectid);
            map.put("original", exposureLog.original);
            map.put("algid", exposureLog.algid);
            map.put("recinfo", exposureLog.recInfo);
            map.put("curpagetype", exposureLog.curpagetype);
            map.put("curpageid", exposureLog.curpageid);
            map.put("parenttype", exposureLog.parenttype);
            map.put("parentid", exposureLog.parentid);
            // Fall back to the container's show timestamp when the log has none
            if (TextUtils.isEmpty(exposureLog.showts) || "-1".equals(exposureLog.showts)) {
                // For example, a log with showts "-1" is sent with whatever was last passed to
                // setShowTs. If setShowTs was never called, that value is null.
                map.put("showts", showTs);
            } else {
                map.put("showts", exposureLog.showts);
            }
            map.put("extra", exposureLog.extra);
            map.put("common_params", exposureLog.common_params);

            map.put("elementid", exposureLog.elementid);
            map.put("elementtype", exposureLog.elementtype);
            map.put("content_params", exposureLog.content_params);

            map.put("extendviewmsg", exposureLog.extendviewmsg);
            // Template id and title are added only when ExposureHelper.DEBUG is set, so non-debug
            // payloads never carry these two keys.
            if (ExposureHelper.DEBUG) {
                map.put("templateId", exposureLog.templateId);
                map.put("title", exposureLog.templateTitle);
            }
            return new JSONObject(map).toString();
        }

        @Override
        public void doReport(String reportStr, View containerView) {
            if (ExposureHelper.DEBUG) {
                LogUtil.i(TAG, "doReport:: ", reportStr);
            }
            String seqId = SecondPageRecommendExposureReporter.reportV2_208005(reportStr, "8", containerView, null, "parentEleId", mExtendViewMap, mPageHashCode);

            HashMap<String, String> extendViewMap = new HashMap<>();
            extendViewMap.put("seqid", seqId);
            LogReportManager.getInstance().report_208005(reportStr, Product.SUPERAPP, extendViewMap);
        }
    }

    public ExposureRelativeLayout(Context context) {
        super(context);
        mContext = context;
        initReporter();
    }

    public ExposureRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initReporter();
    }

    public ExposureRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initReporter();
    }

    private void initReporter() {
        // DEBUG is true when the "launcher_exposure" tag is loggable at level 3. The reporter then
        // gets 5 and 30000 ms instead of 20 and 120000 ms (2 * 60 * 1000). Static fields are set
        // at class load, so they are ready here even though they are declared below.
        mExposureReporter = new ExposureReporter(DEBUG ? REPORT_NUM_DEBUG : REPORT_NUM, DEBUG ? REPORT_DELAY_DEBUG : REPORT_DELAY, 208005);
        mExposureReporter.setContainerView(this);
    }

    private static final String TAG = ExposureRelativeLayout.class.getSimpleName();
    private static final boolean DEBUG = Log.isLoggable("launcher_exposure", 3);
    private static final int REPORT_NUM = 20;
    private static final int REPORT_DELAY = 2 * 60 * 1000;

    private static final int REPORT_NUM_DEBUG = 5;
    private static final int REPORT_DELAY_DEBUG = 30 * 1000;

    private ExposureReporter mExposureReporter;

    /**
     * Left empty: the reporter is always the one built in initReporter, and any reporter passed in
     * is ignored.
     */
    @Override
    public void setReporter(IExposureReporter reporter) {
    }

    @Override
    public IExposureReporter getReporter() {
        return mExposureReporter;
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return ExposureUtils.findExposureViewList(this);
    }

    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {

        // Returns null, not an empty list, when hidden or detached, so callers must handle null.
        if (getVisibility() != View.VISIBLE || !isAttachedToWindow()) {
            LogUtil.i(TAG, "findExposeViewGroupList: getVisibility=", getVisibility(), ", isAttachedToWindow=", isAttachedToWindow());
            return null;
        }
        // When visible and attached, the result is the groups ExposureUtils finds plus this layout
        // appended last. For example, one nested group gives [child, this], and a null result from
        // ExposureUtils gives [this].
        ArrayList<IExposureViewGroup> exposureViewGroupList = ExposureUtils.findExposureViewGroupList(this);
        if (exposureViewGroupList == null) {
            exposureViewGroupList = new ArrayList<>();
        }
        exposureViewGroupList.add(this);
        return exposureViewGroupList;
    }

    public void setShowTs(String showTs) {
        mExposureReporter.setShowTs(showTs);
    }

    public void setNeedStartTraceWhenAttach(boolean needStartTraceWhenAttach) {
        this.needStartTraceWhenAttach = needStartTraceWhenAttach;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(needStartTraceWhenAttach){
            // stopTrace runs before startTrace, so each attach begins tracing from a stopped state
            // for this container.
            ExposureManager.stopTrace((Activity) mContext,this);
            ExposureManager.startTrace((Activity) mContext,this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(needStartTraceWhenAttach){
            // The flag is read again here rather than remembered from attach, so changing it while
            // attached decides whether this stop runs.
            ExposureManager.stopTrace((Activity) mContext,this);
        }
    }
}
