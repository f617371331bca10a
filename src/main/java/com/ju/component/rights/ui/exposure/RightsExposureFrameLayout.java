/*
 * FrameLayout that acts as a leaf exposure view rather than a container. It has no reporter of its
 * own, and it asks RightsExposureHelper for its exposure data.
 */
package com.ju.component.rights.ui.exposure;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class RightsExposureFrameLayout extends FrameLayout implements IExposureView {

    public RightsExposureFrameLayout(Context context) {
        super(context);
    }
    public RightsExposureFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public RightsExposureFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public IExposureInfo getExposureData() {
        // This view is passed to the helper, and the helper's result is returned unchanged.
        return RightsExposureHelper.getExposureData(this);
    }
}
