/*
 * A CarouselView that can report exposure data; getExposureData passes the view itself to
 * ExposureHelper, which builds the info.
 */
package com.ju.middleware.ui.uitemplate.cardview.special;

import android.content.Context;
import android.util.AttributeSet;

import com.ju.middleware.ui.utils.ExposureHelper;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

/**
 * 页面容器曝光包装类
 */
public class ExposureCarouselView extends CarouselView implements IExposureView {

    public ExposureCarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public IExposureInfo getExposureData() {
        return ExposureHelper.getExposureData(this);
    }

}
