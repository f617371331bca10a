/*
 * Linear layout that acts as an exposure view, returning its CardExposureLog wrapped in a
 * CardExposureInfo when one is present, and null otherwise.
 */
package com.ju.middleware.ui.playbottomview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.logreport.CardExposureInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class ExposureLinearLayout extends LinearLayout implements IExposureView<CardExposureLog> {
    private static final String TAG = "ExposureLinearLayout";

    public ExposureLinearLayout(Context context) {
        super(context);
    }

    public ExposureLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExposureLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public IExposureInfo<CardExposureLog> getExposureData() {
        LogUtil.d(TAG, "getExposureData");
        // Unlike the frame and relative variants, the log is read from the keyed tag
        // IdHelp.getViewDataTag() and not the plain tag, so it must be stored with setTag under
        // that key to be found.
        if (getTag(IdHelp.getViewDataTag()) instanceof CardExposureLog) {
            CardExposureLog data = (CardExposureLog) getTag(IdHelp.getViewDataTag());
            if (data != null) {
                return new CardExposureInfo(data);
            }
        }
        return null;
    }
}
