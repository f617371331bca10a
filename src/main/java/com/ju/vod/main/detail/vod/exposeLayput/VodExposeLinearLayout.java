/*
 * A focusable linear layout that acts as an exposure container rather than an item. It implements
 * IExposureViewGroup, and the exposure views beneath it are whatever
 * ExposureUtils.findExposureViewList finds when given this layout, so exposure items placed inside
 * it are reached through this group.
 */
package com.ju.vod.main.detail.vod.exposeLayput;

import android.content.Context;
import android.util.AttributeSet;

import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;
import com.ju.vod.main.detail.vod.view.VodFocusLinearLayout;

import java.util.ArrayList;

/**
 * des:LinearLayout 的曝光
 */

public class VodExposeLinearLayout extends VodFocusLinearLayout implements IExposureViewGroup {
    private static final String TAG = "VodExposeLinearLayout";

    public VodExposeLinearLayout(Context context) {
        super(context);
    }

    public VodExposeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VodExposeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return ExposureUtils.findExposureViewList(this);
    }
}
