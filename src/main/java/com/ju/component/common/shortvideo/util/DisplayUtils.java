package com.ju.component.common.shortvideo.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen size helpers of the short video pages.
 */
public class DisplayUtils {

    /**
     * The real size of the default display in pixels; the resources' metrics when there is no
     * window manager.
     */
    public static DisplayMetrics getWindowPixels(Context context) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null && windowManager.getDefaultDisplay() != null) {
            windowManager.getDefaultDisplay().getRealMetrics(outMetrics);
        } else {
            outMetrics.setTo(context.getResources().getDisplayMetrics());
        }
        return outMetrics;
    }
}
