/*
 * A leanback HorizontalGridView that also acts as an exposure view group. Its only added behaviour
 * is findExposeViewList, which passes the grid itself to ExposureUtils so the exposure code can
 * collect the exposure views inside it.
 */
package com.ju.middleware.ui.uitemplate.template;

import android.content.Context;
import android.util.AttributeSet;

import com.ju.leanback.opensource.widget.HorizontalGridView;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;

/**
 * 曝光查找
 */
public class ExposureHorizontalGridView extends HorizontalGridView implements IExposureViewGroup {
    public ExposureHorizontalGridView(Context context) {
        super(context);
    }

    public ExposureHorizontalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExposureHorizontalGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return ExposureUtils.findExposureViewList(this);
    }
}
