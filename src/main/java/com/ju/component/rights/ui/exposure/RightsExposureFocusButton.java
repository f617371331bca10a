/*
 * FocusButton that acts as a leaf exposure view. Its three constructors only call the parent, and
 * its exposure data comes from RightsExposureHelper, which is given this button.
 */
package com.ju.component.rights.ui.exposure;

import android.content.Context;
import android.util.AttributeSet;

import com.ju.uilib.button.FocusButton;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class RightsExposureFocusButton extends FocusButton implements IExposureView {

    private static final String TAG = "RightsExposureFocusButton";

    public RightsExposureFocusButton(Context context) {
        super(context);
    }

    public RightsExposureFocusButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RightsExposureFocusButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public IExposureInfo getExposureData() {
        // The helper's result is returned unchanged, so an entry is produced only if the helper
        // builds one for this view.
        return RightsExposureHelper.getExposureData(this);
    }
}
