/*
 * RelativeLayout that takes part in exposure tracking by handing out its card data. When the
 * view's data tag holds a CardExposureLog, getExposureData wraps it in a new CardExposureInfo on
 * each call. Any other tag, or none, gives null.
 */
package com.ju.middleware.recommend.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ju.frame.mvp.util.IdHelp;
import com.ju.middleware.ui.logreport.CardExposureInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

/**
 * 曝光封装类
 */
public class ExposureCardRelativeLayout extends RelativeLayout implements IExposureView<CardExposureLog> {

    public ExposureCardRelativeLayout(Context context) {
        super(context);
    }

    public ExposureCardRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExposureCardRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public IExposureInfo<CardExposureLog> getExposureData() {
        // The tag is read at call time, so the data bound to the view most recently is what gets
        // reported.
        Object obj = getTag(IdHelp.getViewDataTag());
        if(obj instanceof CardExposureLog){
            CardExposureLog data = (CardExposureLog) obj;
            CardExposureInfo exposureInfo = new CardExposureInfo(data);
            return exposureInfo;
        }

        return null;
    }
}
