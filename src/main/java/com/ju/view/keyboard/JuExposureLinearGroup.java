/*
 * A LinearLayout that reports its exposure views: findExposeViewList passes this layout to
 * ExposureUtils.findExposureViewList and returns the list that call builds. JuAllKeyBoard uses one
 * of these and exposes it through getExposureLayout.
 */
package com.ju.view.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;

public class JuExposureLinearGroup extends LinearLayout implements IExposureViewGroup {

    private static final String TAG = "JuExposureLinearGroup";

    public JuExposureLinearGroup(Context context) {
        super(context);
    }

    public JuExposureLinearGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {

        ArrayList<IExposureView> exposureViews = ExposureUtils.findExposureViewList(this);

        return exposureViews;
    }

}
