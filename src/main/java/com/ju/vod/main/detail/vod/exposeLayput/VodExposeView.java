/*
 * A single focusable view that counts as one exposure item, reporting the CardExposureLog kept in
 * its plain tag wrapped in a CardExposureInfo.
 */
package com.ju.vod.main.detail.vod.exposeLayput;

import android.content.Context;
import android.util.AttributeSet;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.logreport.CardExposureInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.view.VodFocusView;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

/**
 * des:View 的曝光
 */

public class VodExposeView extends VodFocusView implements IExposureView {
    private static final String TAG = "VodExposeView";

    public VodExposeView(Context context) {
        super(context);
    }

    public VodExposeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VodExposeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public IExposureInfo getExposureData() {
        // Only the default tag set with setTag(Object) is read; a null or other-typed tag is
        // logged and gives null.
        Object tag = getTag();
        if (tag instanceof CardExposureLog) {
            return new CardExposureInfo((CardExposureLog) tag);
        }
        LogUtil.i(TAG, "getExposureData: not CardExposureLog");
        return null;
    }
}
