/*
 * A Button that builds its exposure info from two tags: the view data tag under
 * IdHelp.getViewDataTag() and the object tag under HotWordLayout.TAG_OBJECT, both passed to
 * ExposureHelper.getExposureInfo. Both constructors also bind hover handling.
 */
package com.ju.component.search.report.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.ju.component.search.report.ExposureHelper;
import com.ju.component.search.unified.hotword.HotWordLayout;
import com.ju.focus.JuHoverHelper;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class ExposureButton extends Button implements IExposureView {

    public ExposureButton(Context context) {
        super(context);
        init(context);
    }

    public ExposureButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Runs from both constructors, so hover binding applies whether the button is created in
        // code or inflated with attributes.
        JuHoverHelper.bindHoverEventOnView(context, this);
    }

    @Override
    public IExposureInfo getExposureData() {
        // Tags are read on each call, so the info follows whatever was last set on the view.
        Object exposureData = getTag(IdHelp.getViewDataTag());
        Object object = getTag(HotWordLayout.TAG_OBJECT);
        return ExposureHelper.getExposureInfo(exposureData,object,getContext());
    }
}
