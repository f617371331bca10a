/*
 * A FrameLayout that acts as an exposure container: it gathers exposure views and exposure groups
 * below it through ExposureUtils, adds the root_container view to the group list when that view is
 * an exposure group, and holds the reporter that exposure code sets on it.
 */
package com.ju.component.publicbusiness.detail.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ju.component.publicbusiness.imp.R;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;

public class PBExposureFrameLayout extends FrameLayout implements IExposureViewGroup, IExposureExternalContainer {
    private static final String TAG = "PBExposureFrameLayout";

    public PBExposureFrameLayout(Context context) {
        super(context);
    }

    public PBExposureFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PBExposureFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 把当前ViewGroup的所有继承了IExposureView接口的view转换成ArrayList
     */
    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return ExposureUtils.findExposureViewList(this);
    }

    /**
     * 把当前ViewGroup的所有继承了IExposureViewGroup接口的view转换成ArrayList，并加入root_container
     */
    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        ArrayList<IExposureViewGroup> mItemArrayList = ExposureUtils.findExposureViewGroupList(this);
        // A null result is replaced by an empty list, so root_container can still be added and
        // callers always get a list.
        mItemArrayList = (mItemArrayList == null) ? (new ArrayList<IExposureViewGroup>()) : (mItemArrayList);
        // findViewById searches this view and all descendants, so root_container need not be a
        // direct child.
        View view = findViewById(R.id.root_container);
        LogUtil.i(TAG, "findExposeViewGroupList view=", view);
        // instanceof is false for null, so a layout without root_container adds nothing.
        if (view instanceof IExposureViewGroup) {
            mItemArrayList.add((IExposureViewGroup) view);
        }
        return mItemArrayList;
    }

    @Override
    public void setReporter(IExposureReporter mReporter) {
        LogUtil.d(TAG, "setReporter", mReporter);
        // Only stores the reporter; getReporter returns it, and it stays null until set.
        this.mReporter = mReporter;
    }

    @Override
    public IExposureReporter getReporter() {
        LogUtil.d(TAG, "getReporter", mReporter);
        return mReporter;
    }

    private IExposureReporter mReporter;
}
