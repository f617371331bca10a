/*
 * Sorts the running device into one of the DEVICE_TYPE_* codes and caches the device id and the
 * hitdeviceprefix feature code, all read once in the constructor. getINSTANCE hands out one shared
 * instance. The constructor also registers a listener on the SystemManager from TvManager. Only
 * that listener's callbacks set mSystemManager and mOtaVersion, so both stay null until the
 * service first reports it is available. The OTA version is built from the service's software
 * version plus the build date of the system image.
 */
package com.ju.common.device;

import android.content.Context;
import android.os.Build;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;

import com.zalmevik.hitv.hicloud.util.CheckTVType;
import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.fenmevik.tv.IManagerStateListener;
import com.fenmevik.tv.SystemManager;
import com.fenmevik.tv.TvManager;
import com.ju.lib.utils.log.LogUtil;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DeviceInfoHelper {

    public static final int DEVICE_TYPE_VIDAA123       = 20000;
    public static final int DEVICE_TYPE_VIDAA45        = 20001;
    public static final int DEVICE_TYPE_VISION         = 20002;

    public static final int DEVICE_TYPE_OTHER          = 20003;

    public static final int DEVICE_TYPE_VISION_360_610 = 20004;

    private static final String  TAG = "DeviceInfoHelper";

    private static volatile DeviceInfoHelper INSTANCE;

    /**
     * Double-checked locking on the volatile INSTANCE creates the helper once. The context from
     * the first call is kept, and the context argument on later calls is ignored.
     */
    public static DeviceInfoHelper getINSTANCE(Context context) {
        if (INSTANCE == null) {
            synchronized (DeviceInfoHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DeviceInfoHelper(context);
                }
            }
        }
        return INSTANCE;
    }

    private int mDeviceType;

    private String mDeviceId;

    private SystemManager mSystemManager;
    private String mFeatureCode;
    private String mOtaVersion;
    private Context mContext;

    public DeviceInfoHelper(Context context) {
        this.mContext = context;
        mDeviceType = initDeviceType();
        mDeviceId = DeviceConfig.getDeviceId(context);
        mFeatureCode = SystemProperties.get("ro.product.hitdeviceprefix", "");
        initSystemManager(context);
    }

    public int getDeviceType() {
        return mDeviceType;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    /**
     * This is null until onServiceAvailable fires, and onServiceUnavailable sets it back to null,
     * so callers must check for null.
     */
    public SystemManager getSystemManager() {
        return mSystemManager;
    }

    public String getOtaVersion() {
        return mOtaVersion;
    }

    public String getFeatureCode() {
        return mFeatureCode;
    }

    private int initDeviceType() {
        int deviceType;

        if (CheckTVType.isVidda3OTA() || CheckTVType.afterVidda4()) {
            deviceType = DEVICE_TYPE_VIDAA45;
            Log.d(TAG,"DeviceType : Vidaa 45 or 3ota");
        } else {
            boolean isMVision = false;
            if (CheckTVType.isVidda1() || CheckTVType.isVidda2() || CheckTVType.isVidda3() || CheckTVType.isVidda35()) {
                isMVision = true;
            }

            if (isMVision) {
                deviceType = DEVICE_TYPE_VIDAA123;
                Log.d(TAG,"DeviceType : Vidaa 123");
            } else {
                String feature = "";
                try {
                    Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
                    feature = (String) get.invoke(null, "ro.product.hitdeviceprefix");
                } catch (Exception e) {
                    e.printStackTrace();
                    feature = "";
                }
                if (!TextUtils.isEmpty(feature) && feature.length() == 24) {
                    // Takes the last nine characters (indices 15 to 23), so several full codes can
                    // match on one suffix.
                    String subStr = feature.substring(15, 24);
                    if (feature.equals("861003009000012000000057") || feature.equals("861003009000019000000058") || feature.equals("86100300900000b00000003a")
                            || subStr.equals("000000602") || subStr.equals("000000701") || subStr.equals("000000606"))
                    {
                        deviceType = DEVICE_TYPE_VISION;
                        Log.d(TAG,"DeviceType : Vision");
                    }
                    else if (feature.equals("86100300900000c000000036") || isV4SettingsBox(feature)) {
                        deviceType = DEVICE_TYPE_VIDAA45;
                        Log.d(TAG,"DeviceType : PX510 or VIDAA45 , box");
                    } else {
                        deviceType = DEVICE_TYPE_OTHER;
                        Log.d(TAG,"DeviceType : Other");
                    }
                } else {
                    deviceType = DEVICE_TYPE_OTHER;
                    Log.d(TAG,"DeviceType : Other");
                }
            }
        }

        return deviceType;
    }

    private boolean isV4SettingsBox(String feature) {
        return "861003009000001000002601".equals(feature) || "8610030090000010000000b1".equals(feature);
    }

    private void initSystemManager(Context context) {
        mContext = context;
        try {
            final SystemManager systemManager = TvManager.getInstance().getSystemManager(context);
            systemManager.addManagerStateListener(new IManagerStateListener() {
                @Override
                public void onServiceUnavailable() {
                    LogUtil.d("CEXX", "CEXX-SystemManager-onServiceUnavailable");
                    mSystemManager = null;
                }

                @Override
                public void onServiceAvailable() {
                    mSystemManager = systemManager;
                    mOtaVersion = getSysVersionIn(systemManager);
                    LogUtil.d("CEXX", "CEXX-SystemManager-onServiceAvailable, otaVersion = ", mOtaVersion);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        } catch (NoClassDefFoundError e) {
            LogUtil.e("CEXX", "NoClassDefFoundError", e);
        } catch (Throwable e) {
            LogUtil.e("CEXX", "CEXX Throw", e);
        }
    }

    /**
     * Returns the software version after its first dot with all dots removed, then the build-year
     * letter, then the build month and day. For example, "X.12.34" built on 15 September 2023
     * gives "1234" + 'N' + "0915" = "1234N0915".
     */
    private String getSysVersionIn(SystemManager systemManager) {
        if (systemManager == null || !systemManager.isConnected()) {
            LogUtil.e(TAG, "invalid system manager");
            return "";
        }

        String softwareVersion = systemManager.getSoftwareVersion();
        String substring = null;
        try {
            // With no dot, indexOf returns -1, so the whole string is used. A null version throws
            // here, the exception is swallowed, and the method returns the empty string below.
            substring = softwareVersion.substring(softwareVersion.indexOf(".") + 1).replace(".", "");
        } catch (Exception ignored) {}

        if (TextUtils.isEmpty(substring)) {
            LogUtil.e(TAG, "invalid software version");
            return "";
        }

        String sysVersion = substring + getBuildYearTag() + getBuildMonthDay();
        LogUtil.d(TAG, "sysVersion = ", sysVersion);
        return sysVersion;
    }

    private char getBuildYearTag() {
        Date date = new Date(Build.TIME);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Counts letters from 'A' for 2010; for example, 2023 gives 65 + 13 = 78, which is 'N'.
        return (char) (65 + (calendar.get(Calendar.YEAR) - 2010));
    }

    private String getBuildMonthDay() {
        Date date = new Date(Build.TIME);
        SimpleDateFormat sdf = new SimpleDateFormat("MMdd");
        return sdf.format(date);
    }
}
