/*
 * Root layout of the category filter page that reports exposure of its operation item views. Every
 * constructor builds a batching ExposureReporter whose item count and delay come from whether the
 * "launcher_exposure" tag is loggable. Subclasses fill mOperationItemViewList and
 * mOperationViewLogInfo, then call updateExposureLogInfo to attach a CardExposureLog to each item.
 * The exposure framework collects those items through findExposeViewList and
 * findExposeViewGroupList. The reporter turns each log into one JSON record and sends the batches
 * to SecondPageRecommendExposureReporter, using the product code set last.
 */
package com.ju.component.common.filtercategory.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.ju.component.common.baseImp.reporter.SecondPageRecommendExposureReporter;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.lib.utils.log.LogUtil;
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

/**
 * 分类筛选页面的根布局，提供曝光数据
 */
public class BaseFilterView extends RelativeLayout implements IExposureViewGroup, IExposureExternalContainer {

    private static final String TAG = "BaseFilterView";

    /**
     * DEBUG 调试逻辑
     */
    private static final boolean DEBUG = Log.isLoggable("launcher_exposure", Log.DEBUG);
    /**
     * Release batch settings passed to the reporter: a count of 20 items and a delay of 2 * 60 *
     * 1000 = 120000 ms.
     */
    private static final int REPORT_NUM = 20;
    private static final int REPORT_DELAY = 2 * 60 * 1000;
    /**
     * Debug batch settings: 5 items and 30000 ms.
     */
    private static final int REPORT_NUM_DEBUG = 5;
    private static final int REPORT_DELAY_DEBUG = 30 * 1000;

    /**
     * One template shared by all items; updateExposureLogInfo overwrites its objectid and
     * productcode on every call, so those values carry over between calls.
     */
    protected FilterOperationItemView.ItemLogInfo mOperationViewLogInfo;
    /**
     * Subclasses populate this list; findExposeViewList hands out a copy of it.
     */
    protected ArrayList<FilterOperationItemView> mOperationItemViewList = new ArrayList<>();
    private ExposureReporter mExposureReporter;

    public BaseFilterView(Context context) {
        super(context);
        init();
    }

    public BaseFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from every constructor, so getReporter returns a non-null reporter from construction
     * on.
     */
    private void init() {
        initReporter();
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        // An empty list yields null, not an empty list.
        if (mOperationItemViewList == null || mOperationItemViewList.isEmpty()) {
            return null;
        }
        // Shallow copy: later add or remove calls on mOperationItemViewList do not change the
        // returned list, but the item views are shared.
        ArrayList<IExposureView> list = new ArrayList<>(mOperationItemViewList);
        LogUtil.i(TAG, "findExposeViewList: list.size=", list.size());
        return list;
    }

    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {

        // A hidden or detached layout reports no groups at all, so its items are not counted as
        // exposed.
        if (getVisibility() != VISIBLE || !isAttachedToWindow()) {
            LogUtil.i(TAG, "findExposeViewGroupList: ");
            return null;
        }

        // Nested exposure groups come first and this view is appended last; for example, two
        // nested groups give a list of size 3.
        ArrayList<IExposureViewGroup> resultList = ExposureUtils.findExposureViewGroupList(this);
        if (resultList == null) {
            resultList = new ArrayList<>();
        }
        resultList.add(this);
        LogUtil.i(TAG, "findExposeViewGroupList: list.size()=", resultList.size());

        return resultList;
    }

    @Override
    public void setReporter(IExposureReporter exposureReporter) {

    }

    /**
     * Returns the reporter built in initReporter.
     */
    @Override
    public IExposureReporter getReporter() {
        return mExposureReporter;
    }

    /**
     * 生成曝光上报器
     */
    private void initReporter() {
        // DEBUG selects 5 items and 30000 ms; otherwise 20 items and 120000 ms. The value 208005
        // is passed as the operation id.
        int reportNum = DEBUG ? REPORT_NUM_DEBUG : REPORT_NUM;
        int reportDelay = DEBUG ? REPORT_DELAY_DEBUG : REPORT_DELAY;
        mExposureReporter = new ExposureReporter(reportNum, reportDelay, 208005);
        // The overridden setContainerView also builds the reporter's extend-view map from this
        // layout.
        mExposureReporter.setContainerView(this);
    }

    /**
     * Produces the JSON form of a single-entry map, cashierForm set to "0", which goes into every
     * log's common_params.
     */
    protected String getCommonParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put("cashierForm", "0");
        return CommonUtil.hashMapToJson(map);
    }

    /**
     * Precondition: mOperationViewLogInfo must already be set, or the item keeps its previous
     * exposure data. The reporter's product code is global, so a call for item A with code "x"
     * followed by item B with "y" makes every later batch report "y".
     */
    protected void updateExposureLogInfo(FilterOperationItemView itemView, String objectId, String productCode, String tabShowStart) {
        if (mOperationViewLogInfo == null) {
            LogUtil.e(TAG, "updateExposureLogInfo: mOperationViewLogInfo is null");
            return;
        }

        if (mExposureReporter != null)
            mExposureReporter.setProductCode(productCode);
        mOperationViewLogInfo.objectid = objectId;
        mOperationViewLogInfo.productcode = productCode;

        // Positional constructor; fields not known here are passed as empty strings. tabShowStart
        // is passed here and also assigned to showts below.
        CardExposureLog log = new CardExposureLog("", "", "", mOperationViewLogInfo.curpagetype, mOperationViewLogInfo.curpageid, tabShowStart,
                mOperationViewLogInfo.parenttype, mOperationViewLogInfo.parentid, "", "", "", "", mOperationViewLogInfo.productcode,
                mOperationViewLogInfo.objecttype, mOperationViewLogInfo.objectid, "", "", "", "", "");

        log.showts = tabShowStart;
        log.elementtype = mOperationViewLogInfo.elementtype;
        log.elementid = mOperationViewLogInfo.elementid;
        log.extendviewmsg = "";

        // sourcetype and sourceid are copied only when non-empty; otherwise the log keeps whatever
        // value CardExposureLog gives it.
        if (!TextUtils.isEmpty(mOperationViewLogInfo.sourcetype)) {
            log.sourcetype = mOperationViewLogInfo.sourcetype;
        }

        if (!TextUtils.isEmpty(mOperationViewLogInfo.sourceid)) {
            log.sourceid = mOperationViewLogInfo.sourceid;
        }

        log.extra = mOperationViewLogInfo.extra;
        log.common_params = getCommonParams();
        // The item keeps this log; it is what gets reported when that item is seen as exposed.
        itemView.setExposureData(log);
    }

    /**
     * 瓦片卡片的曝光上报
     */
    static class ExposureReporter extends JuExposureReporter<CardExposureLog> {
        private static final String TAG = "FilterExposureReporter";
        /**
         * Set by updateExposureLogInfo and read by doReport for every batch; it stays null if
         * setProductCode was never called.
         */
        private String productCode;

        public ExposureReporter(int mMaxNum, int mMaxDelayMs, int operationId) {
            super(mMaxNum, mMaxDelayMs, operationId);
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        @Override
        public void setContainerView(View container) {
            super.setContainerView(container);
            // The container must be set first; the extend-view map built here is later passed to
            // doReport together with the inherited mPageHashCode.
            setExtendViewMapByView(container);
        }

        /**
         * 208005 曝光数据格式化
         */
        @Override
        protected String formatOneData(HashMap<String, String> params, CardExposureLog log) {
            // Copies log fields into the record under their report keys; note that log.productCode
            // is written under the lowercase key "productcode".
            params.put("navid", log.navid);
            params.put("channelid", log.channelid);
            params.put("channelrequestid", log.channelrequestid);
            params.put("rowindex", log.rowindex);
            params.put("columnid", log.columnid);
            params.put("posindex", log.posindex);
            params.put("productcode", log.productCode);
            params.put("objecttype", log.objecttype);
            params.put("objectid", log.objectid);
            params.put("original", log.original);
            params.put("algid", log.algid);
            params.put("recinfo", log.recInfo);
            params.put("curpagetype", log.curpagetype);
            params.put("curpageid", log.curpageid);
            params.put("parenttype", log.parenttype);
            params.put("parentid", log.parentid);
            params.put("showts", log.showts);
            params.put("extra", log.extra);
            params.put("common_params", log.common_params);
            params.put("elementid", log.elementid);
            params.put("elementtype", log.elementtype);
            params.put("content_params", log.content_params);

            params.put("extendviewmsg", log.extendviewmsg);
            // Optional keys are left out of the record entirely when empty, rather than written as
            // empty strings.
            if (!TextUtils.isEmpty(log.sourcetype)) {
                params.put("sourcetype", log.sourcetype);
            }

            if (!TextUtils.isEmpty(log.sourceid)) {
                params.put("sourceid", log.sourceid);
            }

            // templateId and title appear in records only when ExposureHelper.DEBUG is on.
            if (ExposureHelper.DEBUG) {
                params.put("templateId", log.templateId);
                params.put("title", log.templateTitle);
            }

            // Each log becomes one JSON object string built from the filled map.
            JSONObject jsonObject = new JSONObject(params);
            return jsonObject.toString();
        }

        @Override
        public void doReport(String jsonReceiveInfo, View container) {
            // The full batch payload is logged only in debug mode; the batch is then forwarded
            // with the "VIP" and "tag_filter_vip_ele" arguments and the current product code.
            if (ExposureHelper.DEBUG) {
                LogUtil.i(TAG, "doReport:: ", jsonReceiveInfo);
            }
            // 分类筛选VIP瓦片区
            SecondPageRecommendExposureReporter.reportV2_208005(jsonReceiveInfo,
                    productCode, container, "VIP",
                    "tag_filter_vip_ele", mExtendViewMap, mPageHashCode);
        }

    }
}
