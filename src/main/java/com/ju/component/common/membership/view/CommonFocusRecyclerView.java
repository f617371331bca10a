/*
 * FocusRecyclerView that throttles repeated key presses, shakes the focused view when a move has
 * nowhere to go, and refuses focus in touch mode. It also serves as its own exposure container and
 * exposure view group. Each constructor calls initReporter, which creates an ExposureReporter with
 * report id 208005 and count and delay values taken from the production or debug constants. The
 * exposure framework reaches this list through getReporter, findExposeViewGroupList and
 * findExposeViewList. The reporter turns each CardExposureLog into JSON in formatOneData and sends
 * the batch out in doReport.
 */
package com.ju.component.common.membership.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.ju.component.common.baseImp.reporter.SecondPageRecommendExposureReporter;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.adapt.view.FocusRecyclerView;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.logreport.JuExposureReporter;
import com.ju.middleware.ui.utils.ExposureHelper;
import com.ju.video.util.SystemTime;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class CommonFocusRecyclerView extends FocusRecyclerView implements IExposureExternalContainer, IExposureViewGroup {

    /**
     * mFlag turns key throttling on, mTimeStamp is the minimum gap in ms between accepted
     * key-downs (280 by default), and mOldTime holds the time of the last accepted key-down.
     */
    private boolean mFlag = false;
    private long mOldTime = 0;
    private long mTimeStamp = 280;

    private static final int REPORT_NUM = 20;
    private static final int REPORT_DELAY = 2 * 60 * 1000;
    private static final int REPORT_NUM_DEBUG = 5;
    /**
     * 0.5 * 60 * 1000 = 30000 ms.
     */
    private static final int REPORT_DELAY_DEBUG = (int) (0.5 * 60 * 1000);

    private static final String TAG = CommonFocusRecyclerView.class.getSimpleName();

    /**
     * Read once at class load from the "launcher_exposure" log tag; it selects the debug count and
     * delay.
     */
    private static final boolean DEBUG = Log.isLoggable("launcher_exposure", Log.DEBUG);

    public CommonFocusRecyclerView(Context context) {
        super(context);
        initReporter();
    }

    public CommonFocusRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initReporter();
    }

    public CommonFocusRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initReporter();
    }

    /**
     * Sets the throttle window and enables or disables throttling together.
     */
    public void setKeyScrollTime(long timeStamp, boolean flag) {
        this.mTimeStamp = timeStamp;
        this.mFlag = flag;
    }

    private void initReporter() {
        // Over-scroll effects are turned off in touch mode.
        if (JuHoverHelper.sTouchMode) {
            setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        // The reporter receives 20 and two minutes normally, or 5 and 30 seconds in debug.
        mExposureReporter = new ExposureReporter(
                DEBUG ? REPORT_NUM_DEBUG : REPORT_NUM,
                DEBUG ? REPORT_DELAY_DEBUG : REPORT_DELAY,
                208005);
        mExposureReporter.setContainerView(this);
    }

    static class ExposureReporter extends JuExposureReporter<CardExposureLog> {
        private static final String TAG = CommonFocusRecyclerView.class.getSimpleName();

        public ExposureReporter(int mNum, int mDelayMillis, int reportId) {
            super(mNum, mDelayMillis, reportId);
        }

        @Override
        public void setContainerView(View containerView) {
            super.setContainerView(containerView);
            // Builds the extended view map from the container, which doReport later passes on as
            // mExtendViewMap.
            setExtendViewMapByView(containerView);
        }

        @Override
        protected String formatOneData(HashMap<String, String> mKeyValue, CardExposureLog data) {
            mKeyValue.put("navid", data.navid);
            mKeyValue.put("channelid", data.channelid);
            mKeyValue.put("channelrequestid", data.channelrequestid);
            mKeyValue.put("rowindex", data.rowindex);
            mKeyValue.put("columnid", data.columnid);
            mKeyValue.put("posindex", data.posindex);
            mKeyValue.put("productcode", data.productCode);
            mKeyValue.put("objecttype", data.objecttype);
            mKeyValue.put("objectid", data.objectid);
            mKeyValue.put("original", data.original);
            mKeyValue.put("algid", data.algid);
            mKeyValue.put("recinfo", data.recInfo);

            mKeyValue.put("curpagetype", data.curpagetype);
            mKeyValue.put("curpageid", data.curpageid);
            mKeyValue.put("parenttype", data.parenttype);
            mKeyValue.put("parentid", data.parentid);
            mKeyValue.put("showts", data.showts);
            mKeyValue.put("elementid", data.elementid);
            mKeyValue.put("elementtype", data.elementtype);
            mKeyValue.put("extendviewmsg", data.extendviewmsg);
            mKeyValue.put("content_params", data.content_params);
            if (ExposureHelper.DEBUG) {
                mKeyValue.put("title", data.templateTitle);
            }
            JSONObject json = new JSONObject(mKeyValue);
            return json.toString();
        }

        @Override
        public void doReport(String dataString, View view) {
            if (ExposureHelper.DEBUG) {
                LogUtil.i(TAG, "doReport:: ", dataString);
            }
            // The sequence id returned by the first report is attached as "seqid" to the second
            // report, so this call must come first.
            String seqId = SecondPageRecommendExposureReporter.reportV2_208005(dataString, "8", view,
                    null, "parentEleId", mExtendViewMap, mPageHashCode);
            HashMap<String, String> params = new HashMap<>();
            params.put("seqid", seqId);
            LogReportManager.getInstance().report_208005(dataString, Product.SUPERAPP, params);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Only key-downs are throttled. A key-down inside the window is consumed and not recorded,
        // so with a 280 ms window, presses at 0, 200 and 300 ms are handled, dropped and handled.
        // mOldTime is updated even while throttling is off.
        if(event.getAction() == KeyEvent.ACTION_DOWN)
        {
            long currentTimeMillis = SystemTime.currentTimeMillis();
            if(mFlag)
            {
                if(currentTimeMillis-mOldTime <= mTimeStamp){
                    return  true;
                }
            }
            mOldTime = currentTimeMillis;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchUnhandledMove(View focused, int direction) {
        // All four directions get the same shake; other directions do not shake. The move is then
        // passed to the default handling.
        switch (direction) {
            case View.FOCUS_DOWN:
            case View.FOCUS_UP:
                UnifiedViewTool.shakeAnimation(direction, focused);
                break;
            case View.FOCUS_LEFT:
            case View.FOCUS_RIGHT:
                UnifiedViewTool.shakeAnimation(direction, focused);
                break;
        }

        return super.dispatchUnhandledMove(focused, direction);
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // In touch mode the list refuses to pass focus to its children.
        if (JuHoverHelper.sTouchMode) {
            LogUtil.d(TAG, "onRequestFocusInDescendants|sTouchMode return");
            return false;
        } else {
            return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
        }
    }

    /**
     * Left empty, so an external reporter cannot replace the one created in initReporter.
     */
    @Override
    public void setReporter(IExposureReporter reporter) {
    }

    private ExposureReporter mExposureReporter;

    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        // Returns null when the list is not visible or not attached, so nothing is collected from
        // it.
        if (getVisibility() == View.VISIBLE && isAttachedToWindow()) {
            ArrayList<IExposureViewGroup> viewGroupArrayList = new ArrayList<>();
            viewGroupArrayList.add(this);
            return viewGroupArrayList;
        } else {
            LogUtil.e(TAG, "findExposeViewGroupList|this view is not visible!");
        }
        return null;
    }

    @Override
    public IExposureReporter getReporter() {

        return mExposureReporter;
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return ExposureUtils.findExposureViewList(this);
    }
}
