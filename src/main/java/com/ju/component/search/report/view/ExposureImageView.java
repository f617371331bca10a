/*
 * An image view whose exposure info comes from ExposureHelper.getExposureItemInfo, using its view
 * data tag and context.
 */
package com.ju.component.search.report.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ju.component.search.report.ExposureHelper;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class ExposureImageView extends ImageView implements IExposureView {
    public ExposureImageView(Context context) {
        super(context);
    }

    public ExposureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public IExposureInfo getExposureData() {
        // Unlike the button and card views, no TAG_OBJECT tag is read, so only the data tag and
        // the context shape the result.
        Object exposureData = getTag(IdHelp.getViewDataTag());
        return ExposureHelper.getExposureItemInfo(exposureData,getContext());
    }
}
