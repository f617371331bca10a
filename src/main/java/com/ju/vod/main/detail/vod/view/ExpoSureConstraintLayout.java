/*
 * ConstraintLayout that joins exposure tracking as an IExposureView and asks ExposureHelper for
 * the data describing itself.
 */
package com.ju.vod.main.detail.vod.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ju.middleware.ui.utils.ExposureHelper;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class ExpoSureConstraintLayout extends ConstraintLayout
        implements IExposureView {

    private static final String TAG = ExpoSureConstraintLayout.class.getSimpleName();


    public ExpoSureConstraintLayout(Context context) {
        super(context);
    }

    public ExpoSureConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpoSureConstraintLayout(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public IExposureInfo getExposureData() {
        // The result depends entirely on what ExposureHelper derives from this view.
        return ExposureHelper.getExposureData(this);
    }


}
