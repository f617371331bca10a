/*
 * Inflates its layout into itself and gives the base class its title view. It returns true from
 * useNewExpose and collects exposure views by passing itself to ExposureUtils.
 */
package com.ju.middleware.ui.uitemplate.template.opt;

import android.content.Context;
import android.widget.TextView;

import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.base.template.OptBaseTemplate;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;

public class OptTemplateSeven extends OptBaseTemplate implements IExposureViewGroup {
    public OptTemplateSeven(Context context) {
        super(context);
        MdUiResourceManager.inflate(getContext(), R.layout.opt_template_seven_md, this, true);
    }

    @Override

    protected TextView getTitleView() {
        return findViewById(R.id.template_seven_template_title);
    }

    @Override
    protected boolean useNewExpose() {
        return true;
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return ExposureUtils.findExposureViewList(this);
    }
}
