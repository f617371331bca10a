/*
 * A constraint layout with the focus animation of VodFocusConstraintLayout that reports exposure
 * data stored under the keyed tag IdHelp.getViewDataTag(). Unlike the tag-based views in this
 * package, the stored object must already be a CardExposureInfo, not a log.
 */
package com.ju.vod.main.detail.vod.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ju.frame.mvp.util.IdHelp;
import com.ju.middleware.ui.logreport.CardExposureInfo;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class VodExpoSureConstraintLayout extends VodFocusConstraintLayout implements IExposureView {

    private static final String TAG = "VodFocusConstraintLayout";

    public VodExpoSureConstraintLayout(Context context) {
        super(context);
    }

    public VodExpoSureConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VodExpoSureConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public IExposureInfo getExposureData() {
        return getExposureInfo();
    }

    /**
     * Returns the keyed tag as is, without wrapping, only when it is a CardExposureInfo. A
     * CardExposureLog or anything else stored there gives null.
     */
    private IExposureInfo getExposureInfo() {
        Object object = getTag(IdHelp.getViewDataTag());
        if (object instanceof CardExposureInfo) {
            return (CardExposureInfo) object;
        }
        return null;
    }
}
