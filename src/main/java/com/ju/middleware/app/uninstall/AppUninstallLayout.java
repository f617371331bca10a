/*
 * Concrete uninstall layout that keeps AbsAppUninstallLayout's behaviour and supplies an empty
 * data report, so the doDataReport call in UninstallActivity.onDestroy does nothing.
 */
package com.ju.middleware.app.uninstall;

import android.content.Context;
import android.util.AttributeSet;

public class AppUninstallLayout extends AbsAppUninstallLayout {

    public AppUninstallLayout(Context context) {
        this(context, null);
    }

    public AppUninstallLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppUninstallLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void doDataReport() {
    }

}
