/*
 * A JuButton that reports exposure data through ExposureHelper, using a LogInfo set by the caller.
 * When built from XML attributes, it also gives its shadow a dimen_72 corner radius if a shadow is
 * present.
 */
package com.ju.middleware.ui.adapt.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ju.control.button.JuButton;
import com.ju.jurapple.anim.beans.Corner;
import com.ju.jurapple.anim.beans.Shadow;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.utils.ExposureHelper;
import com.ju.syscommon.entity.LogInfo;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class DrawableExposureTextView extends JuButton implements IExposureView {
    /**
     * Stays null until setLogInfo is called, and is sent as it is with each exposure report.
     */
    LogInfo logInfo;
    public DrawableExposureTextView(Context context) {
        super(context);
    }

    public DrawableExposureTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Only this two-argument constructor sets the shadow corner; the other constructors leave
        // the shadow unchanged.
        int cornerRadius = ResourceUtil.getDimen(context, "dimen_72", R.dimen.dimen_72);
        Shadow shadow = getDrawHelper().getShadow();
        if(shadow != null) {
            shadow.setCorner(new Corner(cornerRadius));
        }
    }

    public DrawableExposureTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public IExposureInfo getExposureData() {
        // The report carries the logInfo current at call time, so setLogInfo must be called before
        // exposure is reported.
        return ExposureHelper.getExposureData(this, "", logInfo);
    }

    public LogInfo getLogInfo() {
        return logInfo;
    }

    public void setLogInfo(LogInfo logInfo) {
        this.logInfo = logInfo;
    }
}
