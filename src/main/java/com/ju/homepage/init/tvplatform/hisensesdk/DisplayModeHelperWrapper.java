/*
 * Process-wide singleton built lazily with double-checked locking on a volatile field; its
 * constructor does not keep the context it receives.
 */
package com.ju.homepage.init.tvplatform.hisensesdk;

import android.content.Context;

public class DisplayModeHelperWrapper {
    private static volatile DisplayModeHelperWrapper sInstance;

    public DisplayModeHelperWrapper(Context context) {
    }

    /**
     * Only the first call's context ever reaches the constructor.
     */
    public static DisplayModeHelperWrapper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DisplayModeHelperWrapper.class) {
                if (sInstance == null) {
                    sInstance = new DisplayModeHelperWrapper(context);
                }
            }
        }
        return sInstance;
    }

    public void recordPPTVPlayEndForDisplayMode() {

    }
}
