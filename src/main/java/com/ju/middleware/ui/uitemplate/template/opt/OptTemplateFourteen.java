/*
 * Plain template inflated from opt_template_fourteen. It reports its template_title view as the
 * title and collects exposure views from its whole subtree.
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

public class OptTemplateFourteen extends OptBaseTemplate implements IExposureViewGroup {

    public OptTemplateFourteen(Context context) {
        super(context);
        MdUiResourceManager.inflate(getContext(), R.layout.opt_template_fourteen, this, true);
    }

    @Override
    protected TextView getTitleView() {
        // Looked up on every call, so it reflects the inflated layout rather than a cached field.
        return (TextView) findViewById(R.id.template_title);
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
