/*
 * A plain LinearLayout that takes part in exposure reporting by building its exposure data from
 * tags set on the view.
 */
package com.ju.component.search.result.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ju.component.search.report.ExposureHelper;
import com.ju.component.search.unified.hotword.HotWordLayout;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class ExposureItemView extends LinearLayout implements IExposureView {

    private static final String TAG = "ExposureItemView";

    public ExposureItemView(Context context) {
        super(context);
    }

    public ExposureItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public IExposureInfo getExposureData() {
        // Passes the view's data tag and hot-word object tag to ExposureHelper; either one is null
        // if it was never set on this view.
        return ExposureHelper
                .getExposureInfo(getTag(IdHelp.getViewDataTag()),
                        getTag(HotWordLayout.TAG_OBJECT),
                        getContext());
    }

}
