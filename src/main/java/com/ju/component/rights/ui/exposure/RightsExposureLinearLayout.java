/*
 * A LinearLayout that reports exposure as one unit. Its getExposureData delegates to
 * RightsExposureHelper, which reads the ItemBean tag that setViewLogTag placed on this layout and
 * returns null when no tag or log info is present.
 */
package com.ju.component.rights.ui.exposure;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

/**
 * 支持自动曝光上报功能的LinearLayout
 */
public class RightsExposureLinearLayout extends LinearLayout implements IExposureView {
    public RightsExposureLinearLayout(Context context) {
        super(context);
    }

    public RightsExposureLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RightsExposureLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public IExposureInfo getExposureData() {
        return RightsExposureHelper.getExposureData(this);
    }
}
