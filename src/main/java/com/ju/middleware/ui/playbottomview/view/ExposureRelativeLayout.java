/*
 * Relative layout that acts as an exposure view: a CardExposureLog kept in the plain tag is
 * wrapped in a CardExposureInfo, and any other tag gives null.
 */
package com.ju.middleware.ui.playbottomview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.logreport.CardExposureInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class ExposureRelativeLayout extends RelativeLayout implements IExposureView<CardExposureLog> {
    /**
     * With this value, its log lines appear under the same tag as ExposureFrameLayout's.
     */
    private static final String TAG = "ExposureFrameLayout";

    public ExposureRelativeLayout(Context context) {
        super(context);
    }

    public ExposureRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExposureRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public IExposureInfo<CardExposureLog> getExposureData() {
        LogUtil.d(TAG, "getExposureData");
        // Reads the plain tag, as ExposureFrameLayout does, so the log must be stored with setTag
        // without a key.
        if (getTag() instanceof CardExposureLog) {
            CardExposureLog data = (CardExposureLog) getTag();
            if (data != null) {
                return new CardExposureInfo(data);
            }
        }
        return null;
    }
}
