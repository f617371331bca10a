/*
 * A focusable button that also acts as an exposure view. When asked for exposure data, it passes
 * itself to ExposureHelper and returns what that call builds. It holds no state of its own beyond
 * the base button.
 */
package com.ju.component.account.ui.loginselect.view.base;

import android.content.Context;
import android.util.AttributeSet;

import com.ju.control.button.JuButton;
import com.ju.middleware.ui.utils.ExposureHelper;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class AccountExposureFocusButton extends JuButton implements IExposureView {
    private static final String TAG = "AccountExposureFocusButton";
    public AccountExposureFocusButton(Context context) {
        super(context);
    }

    public AccountExposureFocusButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AccountExposureFocusButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public IExposureInfo getExposureData() {
        return ExposureHelper.getExposureData(this);
    }
}
