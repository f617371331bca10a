/*
 * A frame layout that acts as an exposure container. It collects the exposure views and the nested
 * exposure groups beneath it, and it holds the reporter that an outside caller assigns through
 * setReporter. The reporter is only stored and handed back here; nothing in this class reports by
 * itself.
 */
package com.ju.vod.main.detail.vod.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;
import com.ju.vod.main.utils.VodExposureUtils;

import java.util.ArrayList;

public class VodExposureFrameLayoutLayout extends FrameLayout implements IExposureExternalContainer, IExposureViewGroup {

    /**
     * Null until setReporter is called; getReporter returns whatever was last set, including null.
     */
    private IExposureReporter mReporter;

    public VodExposureFrameLayoutLayout(Context context) {
        super(context);
    }

    public VodExposureFrameLayoutLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VodExposureFrameLayoutLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return ExposureUtils.findExposureViewList(this);
    }

    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        ArrayList<IExposureViewGroup> list = VodExposureUtils.getAllExposureContainerView(this);
        // Makes sure this container is in the result. If the utility left it out, it is inserted
        // at index 0, so a caller walking the list meets the root group first. If the utility
        // already listed it, its position is left as found.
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
