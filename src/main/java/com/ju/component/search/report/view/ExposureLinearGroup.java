/*
 * A LinearLayout that declares itself an exposure view group and leaves collecting its exposure
 * views to ExposureUtils.
 */
package com.ju.component.search.report.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;

/**
 *线性布局
 */
public class ExposureLinearGroup extends LinearLayout implements IExposureViewGroup {
    private static final String TAG = "ExposureLinearGroup";

    public ExposureLinearGroup(Context context) {
        super(context);
    }

    public ExposureLinearGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        // Passes this layout as the root and returns the list from ExposureUtils unchanged, with
        // no filtering of its own.
        return ExposureUtils.findExposureViewList(this);
    }

}
