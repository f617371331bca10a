/*
 * Plain ImageView that joins the exposure framework as an IExposureView. getExposureData passes
 * the view itself to ExposureHelper and returns its result, so the view keeps no exposure state of
 * its own.
 */
package com.ju.component.member.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ju.middleware.ui.utils.ExposureHelper;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

/**
 * 支持曝光数据获取的ImageView
 */
public class MemberExposureImageView extends ImageView implements IExposureView {
    private static final String TAG = "AccountExposureImageView";

    public MemberExposureImageView(Context context) {
        super(context);
    }

    public MemberExposureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public IExposureInfo getExposureData() {
        return ExposureHelper.getExposureData(this);
    }

}
