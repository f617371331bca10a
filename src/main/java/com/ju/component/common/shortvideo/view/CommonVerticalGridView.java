/*
 * A vertical grid draws extra animation effects by calling AnimationDrawHelper around its drawing,
 * layout and focus steps, and it serves as its own exposure container for reporting which items
 * were shown. Each constructor builds an ExposureReporter whose batch size and delay depend on
 * whether "launcher_exposure" debug logging is on, and adjusts the helper's shadow. The input mode
 * sets the focus scroll strategy: key events outside touch mode centre the focused item, and hover
 * events switch to the non-centred strategy. The reporter turns each CardExposureLog into JSON and
 * sends each report through SecondPageRecommendExposureReporter and then LogReportManager, using
 * the product set through setProduct.
 */
package com.ju.component.common.shortvideo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.ju.component.common.baseImp.reporter.SecondPageRecommendExposureReporter;
import com.ju.focus.JuHoverHelper;
import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.LogReportUtils;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.logreport.JuExposureReporter;
import com.ju.middleware.ui.utils.ExposureHelper;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;
import com.ju.view.recycler.JuVerticalGridView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class CommonVerticalGridView extends JuVerticalGridView implements IExposureExternalContainer, IExposureViewGroup {
    private static final String TAG = "CommonVerticalGridView";
    /**
     * Evaluated once, when the class loads. When it is true, batches are 5 items with a 30-second
     * delay. Otherwise they are 20 items with a delay of 2 minutes (120000 milliseconds).
     */
    private static final boolean DEBUG = android.util.Log.isLoggable("launcher_exposure", android.util.Log.DEBUG);
    private static final int REPORT_NUM = 20;
    private static final int REPORT_DELAY = 2 * 60 * 1000;
    private static final int REPORT_NUM_DEBUG = 5;
    private static final int REPORT_DELAY_DEBUG = 30 * 1000; // 30秒上报一次
    private String mScreenType;

    /**
     * A field initializer runs after super() and before the rest of the constructor body. So the
     * helper already exists when initReporter uses it, and getContext() is already valid.
     */
    public final AnimationDrawHelper mHelper = new AnimationDrawHelper(getContext(), 1);

    public CommonVerticalGridView(Context context) {
        super(context);

        initReporter();

    }

    public CommonVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initReporter();

    }

    public CommonVerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initReporter();

    }


    private void initReporter() {
        // The module code passed here is the same number that appears in the report calls in
        // doReport.
        mExposureReporter = new ExposureReporter(
            DEBUG ? REPORT_NUM_DEBUG : REPORT_NUM,
            DEBUG ? REPORT_DELAY_DEBUG : REPORT_DELAY,
            208005
        );
        mExposureReporter.setContainerView(this);

        // The shadow is adjusted only when the helper provides one.
        if (mHelper.getShadow() != null) {
            mHelper.getShadow().dy = 5;
            mHelper.getShadow().shadowBurl = 20;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The pre and post hooks wrap the drawing of children, so the helper can paint both
        // beneath and above them.
        mHelper.dispatchDrawPre(this, canvas);

        super.dispatchDraw(canvas);

        mHelper.dispatchDrawPost(this, canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mHelper.onDraw(this, canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Any exception from layout is logged with its message and swallowed. If super.onLayout
        // throws, the helper's onLayout is skipped for that pass.
        try {
            super.onLayout(changed, l, t, r, b);
            mHelper.onLayout(this, changed, l, t, r, b);
        } catch (Exception e) {
            LogUtil.e(TAG, "onLayout e=", e.getMessage());
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        mHelper.onFocusChanged(this, gainFocus, -1, null);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        mHelper.onDrawForeground(this, canvas);
    }

    /**
     * The strategy is written only when it differs. dispatchKeyEvent calls this on every key
     * event, so this avoids repeated setter calls.
     */
    public void setRecyclerViewAlignCenter(boolean isAlign) {
        LogUtil.d(TAG, "setRecyclerViewAlignCenter isAlign=", isAlign);
        // focus scroll strategy: 0 when aligned to center, 3 otherwise
        int topAlign = 0;
        if (!isAlign) {
            topAlign = 3;
        }
        if (this.getFocusScrollStrategy() != topAlign) {
            this.setFocusScrollStrategy(topAlign);
        }
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        LogUtil.d(TAG, "dispatchGenericMotionEvent event=", event);
        // Hover enter and hover move come from pointer input, which uses the non-centred strategy.
        if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER || event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
            setRecyclerViewAlignCenter(false);
        }
        return super.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LogUtil.d(TAG, "dispatchKeyEvent JuHoverHelper.sTouchMode=", JuHoverHelper.sTouchMode);
        // Key events re-centre focus only when the shared hover helper is not in touch mode.
        if (!JuHoverHelper.sTouchMode) {
            setRecyclerViewAlignCenter(true);
        }
        return super.dispatchKeyEvent(event);
    }


    /**
     * Collects CardExposureLog records in batches and sends them through two reporting paths.
     */
    static class ExposureReporter extends JuExposureReporter<CardExposureLog> {
        private static final String TAG = "CommonVerticalGridView";
        private Product product;

        public ExposureReporter(int num, int delay, int kfsModuleCode) {
            super(num, delay, kfsModuleCode);
        }

        @Override
        public void setContainerView(View containerView) {
            super.setContainerView(containerView);
            // The container view is also stored in the extended view map, which doReport passes on
            // as mExtendViewMap.
            setExtendViewMapByView(containerView);
        }

        /**
         * The code string is converted into a Product. The field stays null until this is called,
         * and doReport uses it for both reports.
         */
        public void setProduct(String productCode) {
            this.product = LogReportManager.transformProductCode(productCode);
        }
        
        @Override
        protected String formatOneData(HashMap<String, String> map, CardExposureLog data) {
            map.put("navid", data.navid);
            map.put("channelid", data.channelid);
            map.put("channelrequestid", data.channelrequestid);
            map.put("rowindex", data.rowindex);
            map.put("columnid", data.columnid);
            map.put("posindex", data.posindex);
            map.put("productcode", data.productCode);
            map.put("objecttype", data.objecttype);
            map.put("objectid", data.objectid);
            map.put("original", data.original);
            map.put("algid", data.algid);
            map.put("recinfo", data.recInfo);
            map.put("curpagetype", data.curpagetype);
            map.put("curpageid", data.curpageid);
            map.put("parenttype", data.parenttype);
            map.put("parentid", data.parentid);
            map.put("showts", data.showts);
            map.put("screentype", data.screentype);
            map.put("subobjectid", data.subobjectid);
            map.put("elementid", data.elementid);
            map.put("elementtype", data.elementtype);
            map.put("content_params", data.content_params);
            map.put("extendviewmsg", data.extendviewmsg);
            if (ExposureHelper.DEBUG) {
                map.put("title", data.templateTitle);
            }
            JSONObject jsonObject = new JSONObject(map);
            return jsonObject.toString();
        }

        @Override
        public void doReport(String latestId, View exposureView) {
            if (ExposureHelper.DEBUG) {
                LogUtil.i(TAG, "doReport:: ", latestId);
            }
            // The sequence id returned by this first report is attached to the second report under
            // "seqid", so the two calls must run in this order.
            String seqId = SecondPageRecommendExposureReporter.reportV2_208005(latestId, LogReportUtils.product2ProductCode(this.product), exposureView, null, "parentEleId", mExtendViewMap, mPageHashCode);
            HashMap<String, String> map = new HashMap<>();
            map.put("seqid", seqId);
            LogReportManager.getInstance().report_208005(latestId, product, map);
        }
    }

    private ExposureReporter mExposureReporter;


    @Override
    public void setReporter(IExposureReporter reporter) {
        // Ignored; the container always uses its own reporter.
    }

    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        // Returns null rather than an empty list when the grid is hidden or detached. Otherwise
        // the grid itself is the only group.
        if (getVisibility() != View.VISIBLE || !isAttachedToWindow()) {
            return null;
        }
        ArrayList<IExposureViewGroup> exposureViewGroups = new ArrayList<>();
        exposureViewGroups.add(this);
        return exposureViewGroups;
    }

    @Override
    public ExposureReporter getReporter() {
        return mExposureReporter;
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return ExposureUtils.findExposureViewList(this);
    }

    /**
     * Only stored here, and returned by getScreenType.
     */
    public void setScreenType(String screenType) {
        LogUtil.i(TAG, "setScreenType screenType=", screenType, ", this=", this);
        mScreenType = screenType;
    }

    public String getScreenType() {
        return mScreenType;
    }
}
