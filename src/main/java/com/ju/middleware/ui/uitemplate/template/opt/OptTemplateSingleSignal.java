/*
 * Inflates its layout into itself and tags first_view for key dispatch. It names its title view
 * for the base class and gathers exposure views through ExposureUtils over its own tree.
 */
package com.ju.middleware.ui.uitemplate.template.opt;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.base.template.OptBaseTemplate;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;

public class OptTemplateSingleSignal extends OptBaseTemplate implements IExposureViewGroup{

    //region Create
    public OptTemplateSingleSignal(Context context) {
        super(context);
        MdUiResourceManager.inflate(getContext(), R.layout.opt_template_single_signal, this, true);
    }

    @Override
    public void setKeyDispatch(View view, int position) {

        // view is dereferenced directly, so callers must pass a non-null view.
        final int viewId = view.getId();

        // Only first_view is tagged, with 15 stored under its own id as key; every other view
        // passes through untouched.
        if(viewId == R.id.first_view){
            view.setTag(view.getId(), Integer.valueOf(15));
        }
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
