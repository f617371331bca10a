/*
 * A RelativeLayout that reports exposure as one unit. getExposureData delegates to
 * RightsExposureHelper, which builds the record from the ItemBean tag set by setViewLogTag and
 * returns null when the layout has no such tag.
 */
package com.ju.component.rights.ui.exposure;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class RightsExposureRelativeLayout extends RelativeLayout implements IExposureView {
    public RightsExposureRelativeLayout(Context context) {
        super(context);
    }

    public RightsExposureRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RightsExposureRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public IExposureInfo getExposureData() {
        return RightsExposureHelper.getExposureData(this);
    }
}
