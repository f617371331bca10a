/*
 * A RelativeLayout that declares itself an exposure view group and leaves collecting its exposure
 * views to ExposureUtils.
 */
package com.ju.component.search.report.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;

/**
 * 相对布局
 */
public class ExposureRelativeGroup extends RelativeLayout implements IExposureViewGroup {
    private static final String TAG = "ExposureRelativeGroup";

    public ExposureRelativeGroup(Context context) {
        super(context);
    }

    public ExposureRelativeGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        // Passes this layout as the root and returns the list from ExposureUtils unchanged, with
        // no filtering of its own.
        return ExposureUtils.findExposureViewList(this);
    }

}
