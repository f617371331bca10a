/*
 * Eagerly created singleton that holds report data and looks up device details on demand. init
 * stores the context and the two version strings once. The MAC, the combined MAC list, the device
 * name and the package info are fetched on first use and cached. The device id is looked up again
 * on every call. The device lookups use the stored context, so init must run before them.
 */
package com.ju.juui.auth.imp.report;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.ju.device.ability.DeviceAbility;
import com.ju.juui.auth.utils.DeviceUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.util.Log;

public class PlayAuthReportInfoManager {
    private static final String TAG = "PlayAuthReportInfoManager";

    /**
     * Set by the first init; blocks any later init from changing the stored values.
     */
    private boolean mInitStatus = false;

    private String mPluginVersionCode;
    private String mApiVersion;

    private Context mContext;
    private PackageInfo mPackageInfo;

    private static PlayAuthReportInfoManager sIntance = new PlayAuthReportInfoManager();

    private String mMac;
    private String mDeviceMacs;
    private String mDeviceMsg;

    private PlayAuthReportInfoManager() {
    }

    public static PlayAuthReportInfoManager getInstance() {
        return sIntance;
    }

    /**
     * A second call only logs a warning, so the context and versions from the first call stay.
     */
    public void init(Context context, String pluginVersion, String apiVersion) {
        if (mInitStatus) {
            LogUtil.w(TAG, "has already init, cant init again!");
            return;
        }

        mContext = context;
        mPluginVersionCode = pluginVersion;
        mApiVersion = apiVersion;
        mInitStatus = true;
    }

    public String getPackagename() {
        PackageInfo info = getPackageInfo();
        return info != null ? info.packageName : "";
    }

    public String getApiversion() {
        return mApiVersion;
    }

    public String getPlugininfoversion() {
        return mPluginVersionCode;
    }

    /**
     * If the lookup throws, mMac stays null and the next call tries again.
     */
    public String getMac() {
        if (mMac == null) {
            try {
                mMac = DeviceConfig.getMacAddress(mContext);
            } catch (Exception e) {
                Log.e(TAG, "getMac(), e:", e);
            }
        }
        return mMac;
    }

    public String getDeviceMacs() {
        if (mDeviceMacs == null) {
            try {
                mDeviceMacs = getDeviceMacs(mContext);
            } catch (Exception e) {
                Log.e(TAG, "getDeviceMacs(), e:", e);
            }
        }

        return mDeviceMacs;
    }

    public String getDeviceId() {
        String deviceId = DeviceAbility.INFO.getDeviceId(mContext.getApplicationContext());
        LogUtil.d(TAG, "getDeviceId(), deviceId = ", deviceId);
        return deviceId;
    }

    /**
     * A null or empty name is fetched again on every call rather than cached for good.
     */
    public String getDeviceMsg() {
        if (TextUtils.isEmpty(mDeviceMsg)) {
            mDeviceMsg = DeviceAbility.INFO.getDeviceName();
        }
        LogUtil.d(TAG, "deviceMsg", mDeviceMsg);
        return mDeviceMsg;
    }

    private PackageInfo getPackageInfo() {
        if (mPackageInfo == null) {
            mPackageInfo = com.ju.lib.utils.system.Package.getPackageInfo(mContext);
        }
        return mPackageInfo;
    }

    /**
     * Joins the Wi-Fi and wired MACs with commas and lower-cases the result. For example, "AA:BB"
     * and "CC:DD" give "aa:bb,cc:dd", only "AA:BB" gives "aa:bb", and neither gives "".
     */
    private String getDeviceMacs(Context context) {
        StringBuffer buffer = new StringBuffer();
        String wifi = DeviceUtils.getWifiMacAddress(context);
        String wired = DeviceUtils.getWiredMacAddress();

        if (!TextUtils.isEmpty(wifi)) {
            buffer = buffer.append(wifi).append(",");
        }

        if (!TextUtils.isEmpty(wired)) {
            buffer = buffer.append(wired).append(",");
        }

        // Removes the trailing comma that was appended after the last address.
        if (buffer.length() > 0) {
            buffer.deleteCharAt(buffer.length() - 1);
        }

        return buffer.toString().toLowerCase();
    }
}
