/*
 * Makes a JuButton take part in exposure tracking by implementing IExposureView, so an exposure
 * container scanning its children can collect it and ask it for exposure data.
 */
package com.ju.lib.adhelper.view.exposure;

import android.content.Context;
import android.util.AttributeSet;

import com.ju.control.button.JuButton;
import com.ju.lib.adhelper.adJuReport2.AdExposureHelper;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class AdExposureButton extends JuButton implements IExposureView {

    private IExposureInfo mExposureInfo;

    public AdExposureButton(Context context) {
        super(context);
    }

    public AdExposureButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdExposureButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setExposureInfo(IExposureInfo exposureData) {
        mExposureInfo = exposureData;
    }

    /**
     * Passes this button to AdExposureHelper.getExposureData on each call and returns what the
     * helper builds.
     */
    @Override
    public IExposureInfo getExposureData() {
        return AdExposureHelper.getExposureData(this);
    }
}
