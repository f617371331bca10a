/*
 * A JuButton the exposure framework can query. getExposureData passes this view to
 * RightsExposureHelper, which returns a record built from the tag that setViewLogTag stored, or
 * null if the view has no such tag.
 */
package com.ju.component.rights.ui.exposure;

import android.content.Context;
import android.util.AttributeSet;

import com.ju.control.button.JuButton;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class RightsExposureJuButton extends JuButton implements IExposureView {
    private static final String TAG = "Rights-ExposureTextView";

    public RightsExposureJuButton(Context context) {
        super(context);
    }

    public RightsExposureJuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public IExposureInfo getExposureData() {
        return RightsExposureHelper.getExposureData(this);
    }
}
