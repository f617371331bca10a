/*
 * RelativeLayout that marks itself as an exposure view and leaves building its exposure data to
 * ExposureHelper, passing itself on each call.
 */
package com.ju.middleware.recommend.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ju.middleware.ui.utils.ExposureHelper;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

/**
 * 曝光封装类
 */
public class ExposureRelativeLayout extends RelativeLayout implements IExposureView {

    public ExposureRelativeLayout(Context context) {
        super(context);
    }

    public ExposureRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExposureRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ExposureRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public IExposureInfo getExposureData() {
        // Unlike the card layout, no tag check is done here. Whatever ExposureHelper returns for
        // this view is passed straight through.
        return ExposureHelper.getExposureData(this);
    }
}
