/*
 * Runs a one-time data migration keyed by a version number stored in shared preferences. init
 * compares the stored number with the version the subclass supplies, calls onCreate, onUpgrade or
 * onDowngrade, and then records the new version.
 */
package com.ju.component.userdata.main.setting;

import android.content.Context;

import com.ju.lib.datalayer.sharedpreferences.SharedPreferencesUtils;
import com.ju.lib.utils.log.LogUtil;

public abstract class AbsCollectDataHelper {
    private static final String TAG = "ud-AbsCollectDataHelper";
    private static final String SP_KEY_SETTING_VERSION = "settingVersion";
    private static final int NO_VERSION = -1;
    private final Context mContext;
    private final int mNewVersion;

    AbsCollectDataHelper(Context context, int newVersion) {
        this.mContext = context;
        this.mNewVersion = newVersion;
    }

    /**
     * The callback runs before the new version is written, so if it throws, the old version stays
     * stored and the same step runs again on the next init. A missing key reads as NO_VERSION and
     * counts as a first run; equal versions return without any callback.
     */
    public void init() {
        // 获取版本
        int version = SharedPreferencesUtils.getInt(mContext, SP_KEY_SETTING_VERSION, NO_VERSION);
        LogUtil.i(TAG, "version:", version, ", mNewVersion:", mNewVersion);
        if (version == mNewVersion) {
            return;
        }
        if (version == NO_VERSION) {
            onCreate();
        } else if (version > mNewVersion) {
            onDowngrade(version, mNewVersion);
        } else {
            onUpgrade(version, mNewVersion);
        }
        // 设置版本
        SharedPreferencesUtils.putInt(mContext, SP_KEY_SETTING_VERSION, mNewVersion);
    }

    /**
     * 第一次调用初始化的时候会回调此方法
     */
    public abstract void onCreate();

    /**
     * 若需要升级，会回调此方法，新旧版本号会传递回来
     *
     * @param oldVersion 旧版本号
     * @param newVersion 新版本号
     */
    public abstract void onUpgrade(int oldVersion, int newVersion);

    /**
     * 若需要降级，会回调此方法，新旧版本号会传递回来
     *
     * 正常情况不会降级
     *
     * @param oldVersion 旧版本号
     * @param newVersion 新版本号
     */
    public abstract void onDowngrade(int oldVersion, int newVersion);
}
