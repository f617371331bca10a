/*
 * A FocusAnimButton that also reports exposure data. Unlike ExposureButton, it uses
 * ExposureHelper.getExposureItemInfo and reads only the view-data tag, not
 * HotWordLayout.TAG_OBJECT. Drawing and focus animation come unchanged from FocusAnimButton.
 */
package com.ju.component.search.unified.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ju.component.search.report.ExposureHelper;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class ExposureFocusAnimButton extends FocusAnimButton implements IExposureView {
    public ExposureFocusAnimButton(Context context) {
        super(context);
    }

    public ExposureFocusAnimButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExposureFocusAnimButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public IExposureInfo getExposureData() {
        return ExposureHelper.getExposureItemInfo(getTag(IdHelp.getViewDataTag()), getContext());
    }
}
