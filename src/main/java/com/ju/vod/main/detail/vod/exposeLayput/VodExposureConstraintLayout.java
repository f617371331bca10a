/*
 * A focusable constraint layout that counts as a single exposure item, taking its CardExposureLog
 * from the keyed tag at IdHelp.getViewDataTag() and wrapping it in a CardExposureInfo.
 */
package com.ju.vod.main.detail.vod.exposeLayput;

import android.content.Context;
import android.util.AttributeSet;

import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.logreport.CardExposureInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;
import com.ju.vod.main.detail.vod.view.VodFocusConstraintLayout;

public class VodExposureConstraintLayout extends VodFocusConstraintLayout implements IExposureView {
    private static final String TAG = "VodExposureConstraintLayout";

    public VodExposureConstraintLayout(Context context) {
        super(context);
    }

    public VodExposureConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VodExposureConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public IExposureInfo getExposureData() {
        // The log must be stored with setTag(key, value) under IdHelp.getViewDataTag(), not as the
        // plain tag; a missing or other-typed value is logged and gives null.
        Object tag = getTag(IdHelp.getViewDataTag());
        if (tag instanceof CardExposureLog) {
            return new CardExposureInfo((CardExposureLog) tag);
        }
        LogUtil.i(TAG, "getExposureData: not CardExposureLog");
        return null;
    }
}
