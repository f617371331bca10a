/*
 * Button that supplies exposure data. An explicitly set IExposureInfo is returned first; otherwise
 * the tag is returned if it is an IExposureInfo, and null is returned when there is neither.
 */
package com.ju.view.keyboard;

import android.content.Context;
import android.util.AttributeSet;

import com.ju.control.button.JuButton;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class JuKeyExposureBtn extends JuButton implements IExposureView {

    private IExposureInfo mExposureInfo;

    public JuKeyExposureBtn(Context context) {
        super(context);
    }

    public JuKeyExposureBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JuKeyExposureBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Setting null restores the fallback to the view's tag.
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
