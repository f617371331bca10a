/*
 * A focus-animated RelativeLayout that implements IExposureView, with getExposureData delegating
 * to ExposureHelper.getExposureData on this view. It adds no state or behaviour of its own beyond
 * that.
 */
package com.ju.component.member.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ju.component.member.focus.MemberFocusAnimRelativeLayout;
import com.ju.middleware.ui.utils.ExposureHelper;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class MemberExposureAnimRelativeLayout extends MemberFocusAnimRelativeLayout implements IExposureView {

    public MemberExposureAnimRelativeLayout(Context context) {
        super(context);
    }

    public MemberExposureAnimRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MemberExposureAnimRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public IExposureInfo getExposureData() {
        // Built on each call from this view; nothing is cached here.
        return ExposureHelper.getExposureData(this);
    }
}
