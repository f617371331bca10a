/*
 * A LinearLayout that can report exposure data. Its four constructors only pass through to
 * LinearLayout, and getExposureData delegates to ExposureHelper with the view itself.
 */
package com.ju.middleware.ui.uitemplate.cardview.special;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ju.middleware.ui.utils.ExposureHelper;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

/**
 * 页面容器曝光包装类
 */
public class ExposureLinearLayout extends LinearLayout implements IExposureView {

    public ExposureLinearLayout(Context context) {
        super(context);
    }

    public ExposureLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExposureLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ExposureLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public IExposureInfo getExposureData() {
        // Whatever ExposureHelper derives from this view is returned as is; the layout keeps no
        // exposure state of its own.
        return ExposureHelper.getExposureData(this);
    }

}
