/*
 * Supplies exposure data for a button. It prefers an info object set through setExposureInfo and
 * otherwise derives one from the view's tags.
 */
package com.ju.middleware.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ju.control.button.JuButton;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.middleware.ui.logreport.CardExposureInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class JuExposureButton extends JuButton implements IExposureView {

    /**
     * Once set to a non-null value, this takes priority over any tag.
     */
    private IExposureInfo mExposureInfo;

    public JuExposureButton(Context context) {
        super(context);
    }

    public JuExposureButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JuExposureButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setExposureInfo(IExposureInfo exposureInfo) {
        mExposureInfo = exposureInfo;
    }

    @Override
    public IExposureInfo getExposureData() {
        if (mExposureInfo != null) {
            return mExposureInfo;
        } else {
            // Lookup order is: the keyed data tag as an IExposureInfo, then the plain tag as one,
            // then a CardExposureLog in either tag. For example, if the data tag holds a
            // CardExposureLog and the plain tag holds an IExposureInfo, the plain tag is returned.
            Object dataTag = this.getTag(IdHelp.getViewDataTag());
            Object viewTag = this.getTag();
            if (dataTag instanceof IExposureInfo) {
                return (IExposureInfo) dataTag;
            } else if (viewTag instanceof IExposureInfo) {
                return (IExposureInfo) viewTag;
            } else if (dataTag instanceof CardExposureLog) {
                // A new wrapper is created on every call, so repeated calls return different
                // objects for the same log.
                return new CardExposureInfo((CardExposureLog) dataTag);
            } else if (viewTag instanceof CardExposureLog) {
                return new CardExposureInfo((CardExposureLog) viewTag);
            } else {
                // The result is null when neither tag holds a usable type, so callers must handle
                // a button with no exposure data.
                return null;
            }
        }
    }
}
