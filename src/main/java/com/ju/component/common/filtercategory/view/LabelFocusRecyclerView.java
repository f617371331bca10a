/*
 * Category label list that scrolls with eased motion through JuRecyclerViewHelper, moves focus to
 * its first item on the first layout after setFirstConstruct(true), and passes key events to an
 * optional listener. init runs from every constructor and builds a CommonExposureReporter bound to
 * this view. When the context is a FilterDualCategoryActivity, the reporter also gets that
 * activity's source type and id. For exposure tracking the view reports itself as its only group,
 * and only while visible and attached; item views are collected through ExposureUtils.
 */
package com.ju.component.common.filtercategory.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Interpolator;

import com.ju.component.common.filtercategory.CommonExposureReporter;
import com.ju.component.common.filtercategory.filter.FilterDualCategoryActivity;
import com.ju.component.common.membership.base.LauncherBaseActivity;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.adapt.view.FocusRecyclerView;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;
import com.ju.view.recycler.JuRecyclerViewHelper;

import java.util.ArrayList;

public class LabelFocusRecyclerView extends FocusRecyclerView implements IExposureExternalContainer, IExposureViewGroup {

    private static final String TAG = "LabelFocusRecyclerView";

    private JuRecyclerViewHelper mJuRecyclerViewHelper;
    /**
     * One-shot flag: while true, onLayout hands focus to the first child; it is cleared only once
     * a child exists and has been focused.
     */
    private boolean mFirstConstruct;

    private LabelRecyclerEvent mLabelRecyclerEvent;

    public void setLabelRecyclerEvent(LabelRecyclerEvent labelRecyclerEvent) {
        mLabelRecyclerEvent = labelRecyclerEvent;
    }

    public LabelFocusRecyclerView(Context context) {
        super(context);
        init();
    }

    public LabelFocusRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LabelFocusRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (mJuRecyclerViewHelper == null) {
            mJuRecyclerViewHelper = new JuRecyclerViewHelper(this);
        }

        // Duration factor 0.8 shortens the helper's scroll animation relative to its default
        // timing.
        mJuRecyclerViewHelper.setInterpolator(JuRecyclerViewHelper.DefaultInterpolator);
        mJuRecyclerViewHelper.setDurationFactor(0.8F);
        // 曝光
        boolean isDualCategory = getContext() instanceof FilterDualCategoryActivity;
        CommonExposureReporter commonExposureReporter = new CommonExposureReporter(CommonExposureReporter.EXPOSURE_DEBUG, isDualCategory);
        commonExposureReporter.setContainerView(this);
        if (isDualCategory) {
            FilterDualCategoryActivity filterDualCategoryActivity = (FilterDualCategoryActivity) getContext();
            commonExposureReporter.initTwoCategoryData(
                    filterDualCategoryActivity.getSourceType(), filterDualCategoryActivity.getSourceId());
        }

        // The context must be a LauncherBaseActivity or the cast throws; the reporter reads
        // mShowTs once, at construction.
        commonExposureReporter.mShowTs = ((LauncherBaseActivity) getContext()).mShowTs;

        setReporter(commonExposureReporter);
    }

    public void setFirstConstruct(boolean firstConstruct) {
        mFirstConstruct = firstConstruct;
    }

    /**
     * 在分类标签列表的页面中，实现标签列表首次进入时，默认焦点落到第一个item
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // With no children the flag stays set, so focus goes to the first layout pass that
        // actually has an item.
        if (mFirstConstruct) {
            if (getChildCount() > 0) {
                // Focusable-in-touch-mode must be set first, otherwise requestFocusFromTouch would
                // not give the child focus.
                getChildAt(0).setFocusableInTouchMode(true);
                getChildAt(0).requestFocusFromTouch();
                mFirstConstruct = false;
            }
        }
    }

    @Override
    public void smoothScrollBy(int dx, int dy, Interpolator interpolator) {
        // The helper returns false when it does not take the scroll, and only then does the
        // default RecyclerView animation run.
        if (!mJuRecyclerViewHelper.smoothScrollBy(dx, dy, interpolator)) {
            super.smoothScrollBy(dx, dy, interpolator);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // The helper and the listener see every key event before normal dispatch; both return
        // values are ignored, so neither can consume the event.
        mJuRecyclerViewHelper.dispatchKeyEvent(event);

        if (mLabelRecyclerEvent != null) {
            mLabelRecyclerEvent.procKey(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return ExposureUtils.findExposureViewList(this);
    }

    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {

        // Returns null rather than an empty list when hidden or detached, so callers must handle
        // null.
        if (getVisibility() != View.VISIBLE
                || !isAttachedToWindow()) {
            LogUtil.e(TAG, "findExposeViewGroupList|this view is not visible!");
            return null;
        }

        ArrayList<IExposureViewGroup> list = new ArrayList<>();
        list.add(this);
        return list;
    }

    private IExposureReporter mExposureReporter;

    @Override
    public void setReporter(IExposureReporter iExposureReporter) {
        mExposureReporter = iExposureReporter;
    }

    @Override
    public IExposureReporter getReporter() {
        return mExposureReporter;
    }

    /**
     * Callback for key events reaching this list; its boolean result is not used by
     * dispatchKeyEvent.
     */
    public interface LabelRecyclerEvent {
        boolean procKey(KeyEvent event);
    }
}
