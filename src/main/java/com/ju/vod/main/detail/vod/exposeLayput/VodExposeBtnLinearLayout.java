/*
 * A focusable linear layout that counts as a single exposure item: it implements IExposureView,
 * and its exposure data is the CardExposureLog kept in the view's plain tag, wrapped in a
 * CardExposureInfo.
 */
package com.ju.vod.main.detail.vod.exposeLayput;

import android.content.Context;
import android.util.AttributeSet;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.logreport.CardExposureInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;
import com.ju.vod.main.detail.vod.view.VodFocusLinearLayout;

/**
 * des:LinearLayout 的曝光
 */

public class VodExposeBtnLinearLayout extends VodFocusLinearLayout implements IExposureView {
    private static final String TAG = "VodExposeLinearLayout";

    public VodExposeBtnLinearLayout(Context context) {
        super(context);
    }

    public VodExposeBtnLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VodExposeBtnLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public IExposureInfo getExposureData() {
        // Reads the default tag set with setTag(Object), not a keyed tag; a missing or other-typed
        // tag is logged and gives null, so this view supplies no exposure data.
        Object tag = getTag();
        if (tag instanceof CardExposureLog) {
            return new CardExposureInfo((CardExposureLog) tag);
        }
        LogUtil.i(TAG, "getExposureData: not CardExposureLog");
        return null;
    }
}
