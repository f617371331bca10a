/*
 * Frame layout that acts as an exposure view. When asked for exposure data, it looks for a
 * CardExposureLog stored as the view's plain tag and wraps it in a CardExposureInfo; otherwise it
 * returns null.
 */
package com.ju.middleware.ui.playbottomview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.logreport.CardExposureInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class ExposureFrameLayout extends FrameLayout implements IExposureView<CardExposureLog> {
    private static final String TAG = "ExposureFrameLayout";

    public ExposureFrameLayout(Context context) {
        super(context);
    }

    public ExposureFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExposureFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public IExposureInfo<CardExposureLog> getExposureData() {
        LogUtil.d(TAG, "getExposureData");
        // Any other tag type, or no tag at all, gives null, so only views tagged with a
        // CardExposureLog yield exposure data.
        if (getTag() instanceof CardExposureLog) {
            CardExposureLog data = (CardExposureLog) getTag();
            if (data != null) {
                return new CardExposureInfo(data);
            }
        }
        return null;
    }
}
