/*
 * Inflates its layout into itself and assigns key-dispatch tag values to four fixed child views.
 * It names its title view for the base class and collects exposure views via ExposureUtils over
 * its own tree.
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

public class OptTemplatefiftyFour extends OptBaseTemplate implements IExposureViewGroup {
    public OptTemplatefiftyFour(Context context) {
        super(context);
        MdUiResourceManager.inflate(getContext(), R.layout.opt_template_fifty_four, this, true);
    }

    @Override
    public void setKeyDispatch(View view, int position) {
        // view is dereferenced directly, so callers must pass a non-null view.
        final int viewId = view.getId();
        // Each of the four views gets its own value, stored under its own id as key: first 14,
        // second 9, third 4, fourth 5. Any other id is left without a tag.
        if (viewId == R.id.template_fiftyfour_first_view) {
            view.setTag(view.getId(), Integer.valueOf(14));
        } else if (viewId == R.id.template_fiftyfour_second_view) {
            view.setTag(view.getId(), Integer.valueOf(9));
        } else if (viewId == R.id.template_fiftyfour_third_view) {
            view.setTag(view.getId(), Integer.valueOf(4));
        } else if (viewId == R.id.template_fiftyfour_fourth_view) {
            view.setTag(view.getId(), Integer.valueOf(5));
        }
    }

    @Override
    protected TextView getTitleView() {
        // The title lookup runs on each call rather than being cached, so it reflects the current
        // children of the inflated layout.
        return findViewById(R.id.template_fiftyfour_template_title);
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
