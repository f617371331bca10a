/*
 * A RelativeLayout that marks itself as an exposure view group and adds no layout behaviour. It
 * hands the search for its exposure views to ExposureUtils.
 */
package com.ju.component.rights.ui.floating.vippackage.view.recommend;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;

public class ExposureRelativeLayout extends RelativeLayout implements IExposureViewGroup {
    public ExposureRelativeLayout(Context context) {
        super(context);
    }

    public ExposureRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExposureRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        // The search starts from this layout; ExposureUtils decides which descendants count.
        return ExposureUtils.findExposureViewList(this);
    }
}
