/*
 * Creates one shared instance lazily on the first getInstance call, using double-checked locking.
 * The volatile field makes sure other threads see the instance only after it is fully built.
 */
package com.ju.vod.main.detail.vod;

import android.content.Context;

public class RefreshUiRequestManager {

    private static volatile RefreshUiRequestManager instance = null;

    private RefreshUiRequestManager() {
    }

    public static RefreshUiRequestManager getInstance() {
        if (instance == null) {
            synchronized (RefreshUiRequestManager.class) {
                if (instance == null) {
                    instance = new RefreshUiRequestManager();
                }
            }
        }
        return instance;
    }

    public void requestToRefreshVipCornerMarker(final Context context) {
    }

}
