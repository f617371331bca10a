/*
 * A composite card view whose exposure info is built by ExposureHelper.getExposureInfo from its
 * view data tag and its HotWordLayout.TAG_OBJECT tag, the same two tags ExposureButton uses.
 */
package com.ju.component.search.report.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ju.component.search.report.ExposureHelper;
import com.ju.component.search.unified.hotword.HotWordLayout;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.view.exposure.IExposureInfo;

public class ExposureCardView extends CompositeCardView {
    private static final String TAG = "ExposureCardView";

    public ExposureCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public IExposureInfo getExposureData() {
        // Both tags are read on each call, so re-tagging a reused card changes what is reported.
        Object exposureData = getTag(IdHelp.getViewDataTag());
        Object object = getTag(HotWordLayout.TAG_OBJECT);
        return ExposureHelper.getExposureInfo(exposureData,object,getContext());
    }
}
