/*
 * A ConstraintLayout that declares itself an exposure view group and leaves the search for its
 * exposure views to ExposureUtils.
 */
package com.ju.component.search.report.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;

/**
 * 约束布局
 */
public class ExposureConstraintGroup extends ConstraintLayout implements IExposureViewGroup {
    private static final String TAG = "ExposureConstraintGroup";

    public ExposureConstraintGroup(Context context) {
        super(context);
    }

    public ExposureConstraintGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        // Passes itself as the root and returns the list from ExposureUtils unchanged, with no
        // filtering of its own.
        return ExposureUtils.findExposureViewList(this);
    }

}
