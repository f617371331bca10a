/*
 * A relative layout that serves as an exposure container. It gathers exposure views and nested
 * exposure groups under itself and stores a reporter set from outside. It works the same way as
 * VodExposureFrameLayoutLayout, with RelativeLayout positioning in place of frame stacking.
 */
package com.ju.vod.main.detail.vod.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;
import com.ju.vod.main.utils.VodExposureUtils;

import java.util.ArrayList;

public class VodExposureRelativeLayout extends RelativeLayout implements IExposureExternalContainer, IExposureViewGroup {

    /**
     * Holds only what setReporter last passed, null by default; this class never calls it.
     */
    private IExposureReporter mReporter;

    public VodExposureRelativeLayout(Context context) {
        super(context);
    }

    public VodExposureRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VodExposureRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return ExposureUtils.findExposureViewList(this);
    }

    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        ArrayList<IExposureViewGroup> list = VodExposureUtils.getAllExposureContainerView(this);
        // If the utility did not return this layout, it is added at the front, so the list begins
        // with the root container. When the utility already included it, nothing is moved, which
        // also avoids a duplicate entry.
        if (!list.contains(this)) {
            list.add(0, this);
        }
        return list;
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
