/*
 * Inflates its own layout straight into itself and hands the base class the title view. It returns
 * true from useNewExpose and collects its exposure views by passing itself to ExposureUtils.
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

public class OptTemplateOneHundredFifteen extends OptBaseTemplate implements IExposureViewGroup{

    //region Create
    public OptTemplateOneHundredFifteen(Context context) {
        super(context);
        // The inflated layout is attached to this view, so the findViewById lookups below search
        // the children created here.
        MdUiResourceManager.inflate(getContext(), R.layout.opt_template_one_hundred_fifteen, this, true);
    }
    //endregion

    @Override
    protected TextView getTitleView() {
        return findViewById(R.id.template_title);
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
