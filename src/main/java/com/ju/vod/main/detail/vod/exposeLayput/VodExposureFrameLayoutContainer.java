/*
 * A frame layout that is both an exposure container and an external container that holds its own
 * reporter. It hands the search for exposure views to ExposureUtils. For child groups it takes
 * ExposureUtils' list and adds the root_container view when that view is itself an
 * IExposureViewGroup. The reporter is only stored and returned here, so getReporter gives null
 * until setReporter has been called.
 */
package com.ju.vod.main.detail.vod.exposeLayput;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ju.lib.utils.log.LogUtil;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;
import com.ju.vod.imp.R;

import java.util.ArrayList;

public class VodExposureFrameLayoutContainer extends FrameLayout implements IExposureViewGroup, IExposureExternalContainer {
    private static final String TAG = "VodExposureFrameLayoutContainer";
    private IExposureReporter mReporter;

    public VodExposureFrameLayoutContainer(Context context) {
        super(context);
    }

    public VodExposureFrameLayoutContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VodExposureFrameLayoutContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return ExposureUtils.findExposureViewList(this);
    }

    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        // A null list from ExposureUtils is replaced with an empty one, so the root container can
        // still be added and callers never receive null.
        ArrayList<IExposureViewGroup> list = ExposureUtils.findExposureViewGroupList(this);
        if (list == null) {
            list = new ArrayList<>();
        }
        // findViewById searches this view and its descendants for root_container; if none is
        // found, the result is null and nothing is added.
        View view = findViewById(R.id.root_container);
        LogUtil.i(TAG, "findExposeViewGroupList view=", view);
        if (view instanceof IExposureViewGroup) {
            list.add((IExposureViewGroup) view);
        }
        return list;
    }

    @Override
    public void setReporter(IExposureReporter reporter) {
        LogUtil.d(TAG, "setReporter", reporter);
        // The reporter is kept as given, null included, and replaces any earlier one.
        this.mReporter = reporter;
    }

    @Override
    public IExposureReporter getReporter() {
        LogUtil.d(TAG, "getReporter", mReporter);
        return mReporter;
    }

}
