/*
 * A JuButton that reports exposure data. The data is built at call time by
 * ExposureHelper.getExposureInfo from the context and two view tags: the view-data tag and
 * HotWordLayout.TAG_OBJECT. It adds no other behaviour; AppointButton uses the same lookup.
 */
package com.ju.component.search.unified.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ju.component.search.report.ExposureHelper;
import com.ju.component.search.unified.hotword.HotWordLayout;
import com.ju.control.button.JuButton;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class ExposureButton extends JuButton implements IExposureView {
    public ExposureButton(Context context) {
        super(context);
    }

    public ExposureButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExposureButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public IExposureInfo getExposureData() {
        return ExposureHelper.getExposureInfo(getTag(IdHelp.getViewDataTag()), getTag(HotWordLayout.TAG_OBJECT), getContext());
    }
}
