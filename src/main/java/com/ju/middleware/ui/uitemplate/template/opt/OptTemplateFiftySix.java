/*
 * Shows a fixed template inflated from opt_template_fifty_six, with a title and five views that
 * each get a key-dispatch tag. Exposure views come from a scan of the whole subtree.
 */
package com.ju.middleware.ui.uitemplate.template.opt;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ju.leanback.opensource.widget.IFocusChildViewUnAlignCenter;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.base.template.OptBaseTemplate;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;

public class OptTemplateFiftySix extends OptBaseTemplate implements IExposureViewGroup, IFocusChildViewUnAlignCenter {
    public OptTemplateFiftySix(Context context) {
        super(context);

        MdUiResourceManager.inflate(context, R.layout.opt_template_fifty_six, this, true);
    }
    @Override
    public void setKeyDispatch(View view, int position) {
        int id = view.getId();
        if (id == R.id.template_fiftysix_first_view) {
            view.setTag(view.getId(), 14);
        } else if (id == R.id.template_fiftysix_second_view) {
            view.setTag(view.getId(), 8);
        } else if (id == R.id.template_fiftysix_third_view) {
          view.setTag(view.getId(), 4);
        } else if (id == R.id.template_fiftysix_forth_view) {
            view.setTag(view.getId(), 9);
        } else if (id == R.id.template_fiftysix_fifth_view) {
            view.setTag(view.getId(), 5);
        }
    }

    @Override
    protected boolean useNewExpose() {
        return true;
    }

    @Override
    protected TextView getTitleView() {
        // Looked up on every call rather than cached.
        return (TextView) findViewById(R.id.template_fiftysix_template_title);
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return ExposureUtils.findExposureViewList(this);
    }
}
