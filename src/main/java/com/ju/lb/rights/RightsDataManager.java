/*
 * Keeps one background image URL in a lazily created single instance, so different callers can
 * store it, read it back and clear it.
 */
package com.ju.lb.rights;

import com.ju.lib.utils.log.LogUtil;

public class RightsDataManager {
    public static final String TAG = "RightsDataManager";

    /**
     * for remember bg image when player and image change between each other.
     */
    private String mRetainBgImgUrl;

    private static RightsDataManager sInstance;

    private RightsDataManager() {
    }

    public static RightsDataManager getInstance() {
        if (sInstance == null) {
            sInstance = new RightsDataManager();
        }
        return sInstance;
    }

    public void setRetainBgImgUrl(String bgImgUrl) {
        mRetainBgImgUrl = bgImgUrl;
    }

    public String getRetainBgImgUrl(){
        return mRetainBgImgUrl;
    }

    /**
     * Clears to an empty string, not null: getRetainBgImgUrl returns null before any set but ""
     * after a reset.
     */
    public void resetData() {
        LogUtil.d(TAG, "resetData----");
        mRetainBgImgUrl = "";
    }
}
