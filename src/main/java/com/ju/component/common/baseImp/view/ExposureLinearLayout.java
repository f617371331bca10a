/*
 * LinearLayout acting as an exposure container: it creates its own reporter at construction and
 * hands the exposure framework its exposure views and view groups. The nested reporter turns each
 * CardExposureLog into a JSON element and sends it as log 208005. Batch size and delay switch to
 * smaller debug values when the launcher_exposure tag is loggable at DEBUG. initReporter binds the
 * reporter to this layout, which builds its extend-view map.
 */
package com.ju.component.common.baseImp.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.ju.component.common.baseImp.reporter.SecondPageRecommendExposureReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.logreport.JuExposureReporter;
import com.ju.middleware.ui.utils.ExposureHelper;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class ExposureLinearLayout extends LinearLayout implements IExposureExternalContainer, IExposureViewGroup {
    private static final String TAG = ExposureLinearLayout.class.getSimpleName();
    /**
     * Evaluated once at class load, so changing the log level later does not alter the batch
     * settings.
     */
    private static final boolean DEBUG = Log.isLoggable("launcher_exposure", Log.DEBUG);
    /**
     * Counts and delays are passed as reportNum and reportTime; the delays evaluate to 30,000 and
     * 120,000.
     */
    private static final int REPORT_NUM_DEBUG = 5;
    private static final int REPORT_NUM = 20;
    private static final int REPORT_DELAY_DEBUG = 30 * 1000;
    private static final int REPORT_DELAY = 2 * 60 * 1000;

    private ExposureReporter mExposureReporter;

    public ExposureLinearLayout(Context context) {
        super(context);
        initReporter();
    }

    public ExposureLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initReporter();
    }

    public ExposureLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initReporter();
    }

    private void initReporter() {
        // The fixed log ID 208005 matches the report_208005 call in doReport.
        mExposureReporter = new ExposureReporter(DEBUG ? REPORT_NUM_DEBUG : REPORT_NUM, DEBUG ? REPORT_DELAY_DEBUG : REPORT_DELAY, 208005);
        // Binding the container here also fills the extend-view map through
        // ExposureReporter.setContainerView.
        mExposureReporter.setContainerView(this);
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
        // A hidden or detached layout returns null, so none of its groups are collected.
        if (getVisibility() != VISIBLE || !isAttachedToWindow()) {
            LogUtil.i(TAG, "findExposeViewGroupList: getVisibility=", getVisibility(), ", isAttachedToWindow=", isAttachedToWindow());
            return null;
        }
        ArrayList<IExposureViewGroup> groupList = ExposureUtils.findExposureViewGroupList(this);
        // A null result from ExposureUtils becomes an empty list so this layout can still be
        // added.
        if (groupList == null) {
            groupList = new ArrayList<>();
        }
        // Appended last, so the layout itself is reported as a group alongside its nested groups.
        groupList.add(this);
        return groupList;
    }

    /**
     * Ignored: the reporter created in initReporter stays for the layout's lifetime.
     */
    @Override
    public void setReporter(IExposureReporter reporter) {

    }


    /**
     * Formats and sends exposures of CardExposureLog items for the view it is bound to.
     */
    static class ExposureReporter extends JuExposureReporter<CardExposureLog> {
        /**
         * Uses the outer class name so logs from both classes carry the same tag.
         */
        private static final String TAG = ExposureLinearLayout.class.getSimpleName();

        public ExposureReporter(int reportNum, int reportTime, int logID) {
            super(reportNum, reportTime, logID);
        }

        @Override
        public void setContainerView(View view) {
            super.setContainerView(view);
            // Builds mExtendViewMap from the container; doReport later passes the map on.
            setExtendViewMapByView(view);
        }

        @Override
        public void doReport(String exposureJsonData, View containerView) {
            if (ExposureHelper.DEBUG) {
                LogUtil.i(TAG, "doReport:: ", exposureJsonData);
            }
            // The sequence ID returned here is needed as the seqid parameter of the second report,
            // so this call must come first.
            String seqId = SecondPageRecommendExposureReporter.reportV2_208005(exposureJsonData, "8", containerView, null, "parentEleId", mExtendViewMap, mPageHashCode);
            HashMap<String, String> extParams = new HashMap<>();
            extParams.put("seqid", seqId);
            LogReportManager.getInstance().report_208005(exposureJsonData, Product.SUPERAPP, extParams);
        }

        /**
         * Copies a fixed set of fields into eleMap; thirdobjectid is added only when non-empty,
         * and templateId and title only when ExposureHelper.DEBUG is set.
         */
        @Override
        protected String formatOneData(HashMap<String, String> eleMap, CardExposureLog exposureInfo) {
            eleMap.put("navid", exposureInfo.navid);
            eleMap.put("channelid", exposureInfo.channelid);
            eleMap.put("channelrequestid", exposureInfo.channelrequestid);
            eleMap.put("rowindex", exposureInfo.rowindex);
            eleMap.put("columnid", exposureInfo.columnid);
            eleMap.put("posindex", exposureInfo.posindex);
            eleMap.put("productcode", exposureInfo.productCode);
            eleMap.put("objecttype", exposureInfo.objecttype);
            eleMap.put("objectid", exposureInfo.objectid);
            eleMap.put("original", exposureInfo.original);
            eleMap.put("algid", exposureInfo.algid);
            eleMap.put("recinfo", exposureInfo.recInfo);
            eleMap.put("curpagetype", exposureInfo.curpagetype);
            eleMap.put("curpageid", exposureInfo.curpageid);
            eleMap.put("parenttype", exposureInfo.parenttype);
            eleMap.put("parentid", exposureInfo.parentid);
            eleMap.put("showts", exposureInfo.showts);
            eleMap.put("extra", exposureInfo.extra);
            eleMap.put("common_params", exposureInfo.common_params);
            eleMap.put("elementid", exposureInfo.elementid);
            eleMap.put("elementtype", exposureInfo.elementtype);
            eleMap.put("content_params", exposureInfo.content_params);
            eleMap.put("extendviewmsg", exposureInfo.extendviewmsg);
            if (!TextUtils.isEmpty(exposureInfo.thirdobjectid)) {
                eleMap.put("thirdobjectid",exposureInfo.thirdobjectid);
            }
            if (ExposureHelper.DEBUG) {
                eleMap.put("templateId", exposureInfo.templateId);
                eleMap.put("title", exposureInfo.templateTitle);
            }
            // The map becomes one JSON object string per exposure item.
            JSONObject jsonObject = new JSONObject(eleMap);
            return jsonObject.toString();
        }
    }
}
