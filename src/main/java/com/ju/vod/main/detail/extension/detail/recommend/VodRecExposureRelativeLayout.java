/*
 * A relative layout that reports exposure data through ExposureHelper and turns confirm-key
 * presses into throttled clicks.
 */
package com.ju.vod.main.detail.extension.detail.recommend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.ju.middleware.ui.utils.ExposureHelper;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

/**
 * A exposure RelativeLayout for recommended content, which clicks on confirm keys.
 */
public class VodRecExposureRelativeLayout extends RelativeLayout implements IExposureView {

    /**
     * Minimum gap in milliseconds between two clicks triggered by confirm keys.
     */
    private static final int timeT = 200;
    private long mLastClickTime;

    public VodRecExposureRelativeLayout(Context context) {
        super(context);
    }

    public VodRecExposureRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VodRecExposureRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VodRecExposureRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public IExposureInfo getExposureData() {
        return ExposureHelper.getExposureData(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Confirm keys are consumed whenever the layout is focused, enabled and clickable, even
        // when the checks below drop the press. Such a press never reaches super.onKeyDown.
        if (hasFocus() && isConfirmKey(keyCode) && isEnabled() && isClickable()) {
            int repeat = event.getRepeatCount();
            long timeCur = System.currentTimeMillis();
            // A press at 1000 ms after a click at 900 ms is ignored, because the gap of 100 is not
            // above 200. Auto-repeat events, whose repeat count is above zero, are always ignored.
            if (timeCur - mLastClickTime > timeT && repeat == 0) {
                mLastClickTime = timeCur;
                performClick();
            }
            return true;
        }
        return false;
    }

    public static boolean isConfirmKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                || keyCode == KeyEvent.KEYCODE_SPACE
                || keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER;
    }
}
