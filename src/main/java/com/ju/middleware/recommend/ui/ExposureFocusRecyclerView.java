/*
 * FocusRecyclerView that joins the exposure framework as both an external container and a view
 * group. Its exposure views are found by ExposureUtils scanning this list. It offers itself as its
 * only view group, but only while visible and attached. It keeps the reporter the framework gives
 * it and returns it unchanged.
 */
package com.ju.middleware.recommend.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;

/**
 * 曝光自定义RecyclerView
 */
public class ExposureFocusRecyclerView extends FocusRecyclerView implements IExposureExternalContainer, IExposureViewGroup {

    private static final String TAG = "ExposureFocusRecyclerView";

    /**
     * Set through setReporter, and null until then.
     */
    private IExposureReporter mReporter;

    public ExposureFocusRecyclerView(Context context) {
        this(context, null);
    }

    public ExposureFocusRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExposureFocusRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return ExposureUtils.findExposureViewList(this);
    }

    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        // A hidden or detached list returns null rather than an empty list, so callers must handle
        // null.
        if (getVisibility() != View.VISIBLE || !isAttachedToWindow()) {
            LogUtil.i(TAG," findExposeViewGroupList exception visibility = ", getVisibility());
            return null;
        }
        LogUtil.d(TAG,"findExposeViewGroupList:",this,",tag =",getTag());
        ArrayList<IExposureViewGroup> viewGroups = new ArrayList<>();
        viewGroups.add(this);
        return viewGroups;
    }

    @Override
    public void setReporter(IExposureReporter reporter) {
        mReporter = reporter;
    }

    @Override
    public IExposureReporter getReporter() {
        return mReporter;
    }
}
