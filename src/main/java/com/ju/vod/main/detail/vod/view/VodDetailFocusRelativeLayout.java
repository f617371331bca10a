/*
 * A relative layout with the focus behaviour of its parent class that can also report card
 * exposure. It builds its exposure data from a CardExposureLog kept in the view's plain tag.
 */
package com.ju.vod.main.detail.vod.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ju.middleware.ui.logreport.CardExposureInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class VodDetailFocusRelativeLayout extends VodFocusRelativeLayout implements IExposureView<CardExposureLog> {

    public static final String TAG = "VodDetailFocusRelativeLayout";

    public VodDetailFocusRelativeLayout(Context context) {
        super(context);
    }

    public VodDetailFocusRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VodDetailFocusRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns a new CardExposureInfo wrapping the plain tag (getTag(), not a keyed tag) when that
     * tag is a CardExposureLog. Any other tag, or no tag, yields null, so callers must handle a
     * null result.
     */
    @Override
    public IExposureInfo<CardExposureLog> getExposureData() {
        IExposureInfo<CardExposureLog> exposureInfo = null;
        if(getTag() instanceof CardExposureLog) {
            CardExposureLog CardExposureLog = (CardExposureLog)getTag();
            if (CardExposureLog != null) {
                exposureInfo = new CardExposureInfo(CardExposureLog);
                return exposureInfo;
            }
        }
        return exposureInfo;
    }
}
