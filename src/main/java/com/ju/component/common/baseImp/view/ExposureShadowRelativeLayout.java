/*
 * A RelativeLayout that combines the exposure container role with drawing through
 * AnimationDrawHelper. Each constructor calls initHelper, which creates the helper, turns off
 * child clipping and then builds the reporter, so the helper exists before the reporter. The
 * reporter it builds is ExposureRelativeLayout.ExposureReporter, which falls back to a container
 * show timestamp that this class never sets. The draw, layout, focus and foreground callbacks call
 * super and then forward to the helper. findExposeViewGroupList returns null when the layout is
 * hidden or detached, and otherwise the groups found plus this layout.
 */
package com.ju.component.common.baseImp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.ju.component.common.baseImp.reporter.SecondPageRecommendExposureReporter;
import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.logreport.JuExposureReporter;
import com.ju.middleware.ui.uitemplate.cardview.IViewAnimation;
import com.ju.middleware.ui.utils.ExposureHelper;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class ExposureShadowRelativeLayout extends RelativeLayout implements IViewAnimation, IExposureExternalContainer, IExposureViewGroup {
    public ExposureShadowRelativeLayout(Context context) {
        super(context);
        initHelper();
    }

    public ExposureShadowRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
    }

    public ExposureShadowRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
    }

    private void initHelper() {
        // Children are not clipped to their bounds, so drawing that extends past a child stays
        // visible.
        mHelper = new AnimationDrawHelper(getContext(), 1);
        setClipChildren(false);

        // Called last, so the reporter is created after the helper and after clipping is set.
        initReporter();
    }

    private AnimationDrawHelper mHelper;

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The helper's pre pass runs before the children are drawn and its post pass after them.
        mHelper.dispatchDrawPre(this, canvas);
        super.dispatchDraw(canvas);
        mHelper.dispatchDrawPost(this, canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mHelper.onDraw(this, canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        mHelper.onLayout(this, changed, l, t, r, b);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Only focus gain or loss reaches the helper; it receives -1 and null instead of the
        // framework's direction and rect.
        mHelper.onFocusChanged(this, gainFocus, -1, null);
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        mHelper.onDrawForeground(this, canvas);
    }

    private static final String TAG = ExposureShadowRelativeLayout.class.getSimpleName();
    private static final boolean DEBUG = Log.isLoggable("launcher_exposure", 3);
    private static final int REPORT_NUM = 20;
    private static final int REPORT_DELAY = 2 * 60 * 1000;

    private static final int REPORT_NUM_DEBUG = 5;
    private static final int REPORT_DELAY_DEBUG = 30 * 1000;

    /**
     * This is ExposureRelativeLayout's reporter type, which falls back to its own showTs when a
     * log's showts is empty or "-1". This class never calls its setShowTs, so such logs are sent
     * with a null showts.
     */
    private ExposureRelativeLayout.ExposureReporter mExposureReporter;

    @Override
    public AnimationDrawHelper getAnimationHelper() {
        return mHelper;
    }

    /**
     * Left empty: the reporter is fixed to the one made in initReporter, and any reporter passed
     * in is ignored.
     */
    @Override
    public void setReporter(IExposureReporter reporter) {
    }

    private void initReporter() {
        // Release builds use 20 and 120000 ms; when the "launcher_exposure" tag is loggable at
        // level 3, they use 5 and 30000 ms. The log id is 208005, and this layout is the container
        // view.
        mExposureReporter = new ExposureRelativeLayout.ExposureReporter(DEBUG ? REPORT_NUM_DEBUG : REPORT_NUM, DEBUG ? REPORT_DELAY_DEBUG : REPORT_DELAY, 208005);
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
        // Returns null when hidden or detached. Otherwise it returns the result of ExposureUtils,
        // or a new list if that is null, with this layout appended last. For example, no nested
        // groups gives [this].
        if (getVisibility() != View.VISIBLE || !isAttachedToWindow()) {
            LogUtil.i(TAG, "findExposeViewGroupList: getVisibility=", getVisibility(), ", isAttachedToWindow=", isAttachedToWindow());
            return null;
        }
        ArrayList<IExposureViewGroup> exposureViewGroupList = ExposureUtils.findExposureViewGroupList(this);
        if (exposureViewGroupList == null) {
            exposureViewGroupList = new ArrayList<>();
        }
        exposureViewGroupList.add(this);
        return exposureViewGroupList;
    }

    /**
     * Formats logs with showts copied as is and no fallback. Its debug log lines use the
     * ExposureRelativeLayout simple name as their tag.
     */
    static class ExposureReporter extends JuExposureReporter<CardExposureLog> {

        private static final String TAG = ExposureRelativeLayout.class.getSimpleName();

        public ExposureReporter(int maxReportCount, int delayMillis, int logId) {
            super(maxReportCount, delayMillis, logId);
        }

        @Override
        public void setContainerView(View containerView) {
            super.setContainerView(containerView);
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
            map.put("showts", exposureLog.showts);
            map.put("extra", exposureLog.extra);
            map.put("common_params", exposureLog.common_params);

            map.put("elementid", exposureLog.elementid);
            map.put("elementtype", exposureLog.elementtype);
            map.put("content_params", exposureLog.content_params);

            map.put("extendviewmsg", exposureLog.extendviewmsg);
            if (ExposureHelper.DEBUG) {
                map.put("templateId", exposureLog.templateId);
                map.put("title", exposureLog.templateTitle);
            }
            // Every key listed above is put into the map, and templateId and title are added only
            // when ExposureHelper.DEBUG is set.
            return new JSONObject(map).toString();
        }

        @Override
        public void doReport(String reportStr, View containerView) {
            if (ExposureHelper.DEBUG) {
                LogUtil.i(TAG, "doReport:: ", reportStr);
            }
            // The returned seqId is forwarded as "seqid" to the second report, so this call has to
            // come first.
            String seqId = SecondPageRecommendExposureReporter.reportV2_208005(reportStr, "8", containerView, null, "parentEleId", mExtendViewMap, mPageHashCode);

            HashMap<String, String> extendViewMap = new HashMap<>();
            extendViewMap.put("seqid", seqId);
            LogReportManager.getInstance().report_208005(reportStr, Product.SUPERAPP, extendViewMap);
        }
    }
}
