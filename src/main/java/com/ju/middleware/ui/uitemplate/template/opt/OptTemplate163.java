/*
 * Inflates the opt_template_163 layout as its own children, returns true from useNewExpose, and
 * lets ExposureUtils search its view tree for exposure-tracked views; everything else comes from
 * OptBaseTemplate.
 */
package com.ju.middleware.ui.uitemplate.template.opt;

import android.content.Context;

import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.base.template.OptBaseTemplate;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;

public class OptTemplate163 extends OptBaseTemplate implements IExposureViewGroup {
    public OptTemplate163(Context context) {
        super(context);
        // Passing this with attachToRoot true makes the template the layout's parent, so the
        // exposure search finds the inflated views.
        MdUiResourceManager.inflate(getContext(), R.layout.opt_template_163, this, true);
    }

    @Override
    protected boolean useNewExpose() {
        return true;
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return ExposureUtils.findExposureViewList(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
