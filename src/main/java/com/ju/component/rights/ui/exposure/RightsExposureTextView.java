/*
 * A TextView the exposure framework can query. getExposureData passes this view to
 * RightsExposureHelper, which builds a record from the tag that setViewLogTag stored, or returns
 * null when the view is untagged.
 */
package com.ju.component.rights.ui.exposure;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class RightsExposureTextView extends TextView implements IExposureView {
    private static final String TAG = "Rights-ExposureTextView";

    public RightsExposureTextView(Context context) {
        super(context);
    }

    public RightsExposureTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public IExposureInfo getExposureData() {
        return RightsExposureHelper.getExposureData(this);
    }
}
