/*
 * Hosts a template from opt_template_forty_six whose first view is a CarouselView handed to the
 * base template, next to a title and two more views. setKeyDispatch tags the three views, and
 * exposure views come from the whole subtree.
 */
package com.ju.middleware.ui.uitemplate.template.opt;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.base.template.OptBaseTemplate;
import com.ju.middleware.ui.uitemplate.cardview.special.CarouselView;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;

public class OptTemplateFortySix extends OptBaseTemplate implements IExposureViewGroup {
    public OptTemplateFortySix(Context context) {
        super(context);
        MdUiResourceManager.inflate(getContext(), R.layout.opt_template_forty_six, this, true);
    }

    @Override
    public void setKeyDispatch(View view, int position) {
        int id = view.getId();
        if (id == R.id.template_forty_six_first_view) {
            view.setTag(view.getId(), 14);
        } else if (id == R.id.template_forty_six_second_view) {
            view.setTag(view.getId(), 9);
        } else if (id == R.id.template_forty_six_third_view) {
            view.setTag(view.getId(), 5);
        }
    }

    @Override
    protected TextView getTitleView() {
        return (TextView) findViewById(R.id.template_title);
    }

    @Override
    protected CarouselView getCarouselView() {
        // The layout must declare this id as a CarouselView, or the cast throws.
        return (CarouselView) findViewById(R.id.template_forty_six_first_view);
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
