/*
 * A plain RelativeLayout that implements IExposureView and hands getExposureData to ExposureHelper
 * with itself. Unlike the animated variant, it has no focus-animation base class.
 */
package com.ju.component.member.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ju.middleware.ui.utils.ExposureHelper;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class MemberExposureRelativeLayout extends RelativeLayout implements IExposureView {

    public MemberExposureRelativeLayout(Context context) {
        super(context);
    }

    public MemberExposureRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MemberExposureRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public IExposureInfo getExposureData() {
        // Computed on each call from this view; no exposure data is stored in the layout.
        return ExposureHelper.getExposureData(this);
    }
}
