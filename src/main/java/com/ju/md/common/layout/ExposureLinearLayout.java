package com.ju.md.common.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ju.frame.mvp.util.IdHelp;
import com.ju.middleware.ui.logreport.CardExposureInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

/**
 * Linear container that reports its own exposure data, read from the view tag stored under
 * IdHelp.getViewDataTag(). A CardExposureLog tag is wrapped in a new CardExposureInfo on each
 * call. An IExposureInfo tag is returned as it is.
 */
public class ExposureLinearLayout extends LinearLayout implements IExposureView<CardExposureLog> {

    public ExposureLinearLayout(Context context) {
        super(context);
    }

    public ExposureLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExposureLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public IExposureInfo<CardExposureLog> getExposureData() {
        Object tagObj = getTag(IdHelp.getViewDataTag());
        if(tagObj instanceof CardExposureLog){
            CardExposureLog log = (CardExposureLog) getTag(IdHelp.getViewDataTag());
            if (log != null) {
                return new CardExposureInfo(log);
            }
        }else if(tagObj instanceof IExposureInfo){
            return (IExposureInfo) getTag(IdHelp.getViewDataTag());
        }

        // Null means no exposure data for this view, including when no tag is set or the tag has
        // another type.
        return null;
    }
}
