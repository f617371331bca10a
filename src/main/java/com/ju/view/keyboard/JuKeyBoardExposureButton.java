/*
 * Button that supplies exposure data. An IExposureInfo set through setExposureInfo takes
 * precedence; otherwise the view's tag is used when it is an IExposureInfo, and null is returned
 * when neither applies.
 */
package com.ju.view.keyboard;

import android.content.Context;
import android.util.AttributeSet;

import com.ju.control.button.JuButton;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class JuKeyBoardExposureButton extends JuButton implements IExposureView {

    private IExposureInfo mExposureInfo;

    public JuKeyBoardExposureButton(Context context) {
        super(context);
    }

    public JuKeyBoardExposureButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JuKeyBoardExposureButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passing null makes getExposureData fall back to the tag again.
     */
    public void setExposureInfo(IExposureInfo ExposureInfo) {
        mExposureInfo = ExposureInfo;
    }

    @Override
    public IExposureInfo getExposureData() {
        if (mExposureInfo != null) {
            return mExposureInfo;
        }
        Object tag = getTag();
        if (tag instanceof IExposureInfo) {
            return (IExposureInfo) tag;
        }
        return null;
    }
}
