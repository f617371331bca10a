/*
 * LinearLayout that takes part in exposure reporting: findExposeViewList passes this layout as the
 * root to ExposureUtils.findExposureViewList and returns that list unchanged.
 */
package com.ju.view.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;

public class JuKeyExposureGroup extends LinearLayout implements IExposureViewGroup {
    private static final String TAG = "JuKeyExposureGroup";

    public JuKeyExposureGroup(Context context) {
        super(context);
    }

    public JuKeyExposureGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return ExposureUtils.findExposureViewList(this);
    }

}
