/*
 * Makes a VodFocusConstraintLayout act as an exposure view whose data comes from its view tag.
 * getExposureData wraps a CardExposureLog stored with setTag in a new CardExposureInfo on each
 * call. It returns null when the tag is missing or of another type, so callers must treat null as
 * nothing to report.
 */
package com.ju.vod.main.detail.vod.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ju.middleware.ui.logreport.CardExposureInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class VodDetailFocusConstraintLayout extends VodFocusConstraintLayout implements IExposureView<CardExposureLog> {
    public static final String TAG = "VodDetailFocusConstraintLayout";

    public VodDetailFocusConstraintLayout(Context context) {
        super(context);
    }

    public VodDetailFocusConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VodDetailFocusConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public IExposureInfo<CardExposureLog> getExposureData() {
        if (getTag() instanceof CardExposureLog) {
            CardExposureLog cardExposureLog = (CardExposureLog) getTag();
            if (cardExposureLog != null) {
                // A new wrapper is built on every call, so the tag has to be set before exposure
                // is collected.
                return new CardExposureInfo(cardExposureLog);
            }
        }
        return null;
    }
}
