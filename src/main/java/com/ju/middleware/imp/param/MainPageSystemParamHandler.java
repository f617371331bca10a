/*
 * Holds the home-page system parameters. It restores the last stored value into mData at
 * construction and persists each accepted value under SYSTEM_INFO_FROM_MAIN_PAGE. preProcess also
 * tracks the refresh interval carried by the data, and isValid accepts any non-null value.
 */
package com.ju.middleware.imp.param;

import android.content.Context;

import com.ju.lib.datalayer.sharedpreferences.SharedPreferencesUtils;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.middleware.imp.base.AbsSetParamHandler;
import com.ju.sysonline.homepage.entity.SystemParams;

public class MainPageSystemParamHandler extends AbsSetParamHandler<SystemParams, Object> {

    /**
     * Smallest interval taken from the data; a smaller value leaves mRefreshInterval as it was.
     */
    private static final int MIN_UPDATE_INTERVAL = 2;
    private static final int DEFAULT_UPDATE_INTERVAL = 30;
    public static final String SYSTEM_INFO_FROM_MAIN_PAGE = "SYSTEM_INFO_FROM_MAIN_PAGE";
    /**
     * Starts at 30 and changes only when preProcess sees an interval of at least 2. For example, 1
     * keeps 30 and 5 sets 5.
     */
    private int mRefreshInterval = DEFAULT_UPDATE_INTERVAL;
    private Context mContext = null;

    public MainPageSystemParamHandler(Context context) {
        super();
        if (context != null) {
            // Keeps the application context, so a shorter-lived context passed in is not retained.
            mContext = context.getApplicationContext();
        }

        // get data from shared preferences
        String cachedJson = SharedPreferencesUtils.getString(mContext, SYSTEM_INFO_FROM_MAIN_PAGE, null);
        // With nothing stored, mData keeps whatever the base class set.
        if (cachedJson == null) {
            return;
        }
        mData = JsonUtil.parse(cachedJson, SystemParams.class);
    }

    @Override
    protected SystemParams preProcess(SystemParams data, Object p) {
        if (data == null) {
            return null;
        }
        // get the interval
        if (data.getRefreshInterval() >= MIN_UPDATE_INTERVAL) {
            mRefreshInterval = data.getRefreshInterval();
        }
        // save to shared preferences
        SharedPreferencesUtils.putString(mContext, SYSTEM_INFO_FROM_MAIN_PAGE, JsonUtil.serialize(data));
        return data;
    }

    @Override
    protected boolean isValid(SystemParams v) {
        return v != null;
    }
}
