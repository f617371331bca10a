/*
 * Button that takes part in exposure tracking as a leaf view and passes itself to
 * RightsExposureHelper whenever the framework asks for its exposure data.
 */
package com.ju.component.rights.ui.exposure;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class RightsExposureBtn extends Button implements IExposureView {

    private static final String TAG = "Rights-ExposureBtnView";

    public RightsExposureBtn(Context context) {
        super(context);
    }

    public RightsExposureBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public IExposureInfo getExposureData() {
        // Whatever the helper returns, including null, is passed straight back.
        return RightsExposureHelper.getExposureData(this);
    }
}
