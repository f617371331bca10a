/*
 * An ImageView the exposure framework can query. getExposureData hands this view to
 * RightsExposureHelper, so it returns an exposure record only after setViewLogTag has tagged the
 * view, and null before that.
 */
package com.ju.component.rights.ui.exposure;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

/**
 * 支持自动曝光上报功能的ImageView
 */
public class RightsExposureImageView extends ImageView implements IExposureView {
    private static final String TAG = "Rights-ExposureImageView";

    public RightsExposureImageView(Context context) {
        super(context);
    }

    public RightsExposureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public IExposureInfo getExposureData() {
        return RightsExposureHelper.getExposureData(this);
    }
}
