/*
 * Lets a LinearLayout serve as an exposure-tracked view: exposure code asks it for data through
 * getExposureData, and it answers with the CardExposureInfo stored as a view tag under
 * IdHelp.getViewDataTag(), so that tag must be set when the item is bound.
 */
package com.ju.vod.main.detail.vod.exposeLayput;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ju.frame.mvp.util.IdHelp;
import com.ju.middleware.ui.logreport.CardExposureInfo;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class VodExposureItemLinearLayout extends LinearLayout implements IExposureView {
    private static final String TAG = "VodExposureItemLinearLayout";

    public VodExposureItemLinearLayout(Context context) {
        super(context);
    }

    public VodExposureItemLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VodExposureItemLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public IExposureInfo getExposureData() {
        return getExposureInfo();
    }

    private IExposureInfo getExposureInfo() {
        // The tag key must match the one used at bind time; no tag or any other object type yields
        // null, so the layout supplies no exposure data.
        Object obj = getTag(IdHelp.getViewDataTag());
        if (obj instanceof CardExposureInfo) {
            return (IExposureInfo) obj;
        }
        return null;
    }
}
