/*
 * A text view whose exposure info is built by ExposureHelper.getExposureVoiceGuideInfo from its
 * view data tag and its object tag under InputLayout.TAG_OBJECT.
 */
package com.ju.component.search.report.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ju.component.search.report.ExposureHelper;
import com.ju.component.search.unified.ui.widget.InputLayout;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class ExposureText extends TextView implements IExposureView {
    public ExposureText(Context context) {
        super(context);
    }

    public ExposureText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public IExposureInfo getExposureData() {
        Object exposureData = getTag(IdHelp.getViewDataTag());
        // The object tag key comes from InputLayout rather than HotWordLayout, and unlike the
        // other views no context is passed on.
        Object object = getTag(InputLayout.TAG_OBJECT);
        return ExposureHelper.getExposureVoiceGuideInfo(exposureData,object);
    }
}
