/*
 * Wraps device-level controls for hotel mode behind one object. Each public method forwards to a
 * platform manager fetched once in the constructor (system, audio, picture or factory), reads or
 * writes a system property, or reads or writes a Settings entry. The class keeps no state beyond
 * those manager references and the context, so once it is built its methods can be called in any
 * order. Some setters read a system property back after writing it and report whether it matches,
 * some return true unconditionally, and the rest pass the manager's result through.
 */
package com.zalmevik.hotel;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemProperties;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.fenmevik.tv.AudioManager;
import com.fenmevik.tv.PictureManager;
import com.fenmevik.tv.SystemManager;
import com.fenmevik.tv.TvManager;
import com.fenmevik.tv.internal.FactoryManager;

/**
 * the HotelSystemManager class for hotel mode functions
 */
public class HotelSystemManager {
    private static final String TAG = "hotelsdk";

    /* Settings constants for multi-screen */
    private static final String MUTIL_SCREEN_STATUS_TAG = "MultiScreen_Switch";

    // OTA upgrade flag
    private static final String OTA_UPGRADE_ENABLE = "ota_upgrade_enable";

    private static boolean DEBUG = true;

    /**
     * Manager references are set once in the constructor and never reassigned, so every method
     * shares the same platform instances.
     */
    private SystemManager mSystemManager;
    private AudioManager mAudioManager;
    private PictureManager mPictureManager;
    private FactoryManager mFactoryManager;

    /**
     * Used for ContentResolver and PackageManager lookups by the settings and package methods.
     */
    Context mContext;

    /**
     * Fetches each platform manager once from the shared TvManager and FactoryManager singletons.
     * Later calls reuse these references, so the context given here decides which managers most
     * methods talk to.
     */
    public HotelSystemManager(Context context) {
        mSystemManager = TvManager.getInstance().getSystemManager(context);
        mAudioManager = TvManager.getInstance().getAudioManager(context);
        mPictureManager = TvManager.getInstance().getPictureManager(context);
        mFactoryManager = FactoryManager.getInstance(context);
        mContext = context;
    }

    /**
     * get software version
     *
     */
    public String getSoftwareVersion() {
        Log.d(TAG, "getSoftwareVersion");
        // The system manager's value is returned unchanged; the local name and the log text call
        // it a product name, but it comes from getSoftwareVersion.
        String productName = mSystemManager.getSoftwareVersion();
        Log.d(TAG, "got product name:" + productName);
        return productName;
    }

    /**
     * Enable multi-screen
     *
     */
    public boolean enableMultiScreen(int enable) {
        // The caller's value is stored as is, so any int, not just 0 or 1, can be written. The
        // return is always true and does not reflect whether the write succeeded.
        Settings.System.putInt(mContext.getContentResolver(), MUTIL_SCREEN_STATUS_TAG, enable);
        return true;
    }

    /**
     * Query multi-screen status
     *
     */
    public int isMultiScreenEnabled() {
        // Defaults to 0, so a missing setting or a null context both read back as 0.
        int quicksettingsEnabled = 0;
        if (mContext != null) {
            try {
                // getInt without a default throws SettingNotFoundException when the key has never
                // been written; the catch below handles that and keeps the 0.
                quicksettingsEnabled = Settings.System.getInt(
                        mContext.getContentResolver(), MUTIL_SCREEN_STATUS_TAG);

            } catch (Settings.SettingNotFoundException e) {
                Log.i(TAG, "Could not find setting:", e);
            }
        }
        return quicksettingsEnabled;
    }

    /**
     * get boot switch
     *
     */
    public int getBootModel() {
        Log.d(TAG, "getBootModel: mFactoryManager " + mFactoryManager);
        // Reads the factory manager's power setting; setBootModel writes the same value.
        return mFactoryManager.getPowerManager();
    }

    /**
     * set boot switch
     *
     */
    public boolean setBootModel(int model) {
        return mFactoryManager.setPowerManager(model);
    }

    /**
     * shutdown device
     *
     */
    public boolean shutdownSystem(Context context) {
        // Shutdown is requested by broadcasting a fixed action on the context passed in, not the
        // stored one. The method returns true once the broadcast is sent, not when the device
        // actually powers off.
        Intent it = new Intent();
        it.setAction("com.fenmevik.intent.CAN_TV_API_SHUTDOWN");
        context.sendBroadcast(it);
        return true;
    }

    /**
     * shutdown screen
     *
     */
    public boolean shutdownScreen(int model) {
        // Models 0, 1 and 2 map to the flag pairs (true,true), (false,true) and (false,false)
        // passed to setScreenShutdownState, each with a last argument of 2. Any other model
        // returns false without calling the manager.
        if (model == 0) {
            return mSystemManager.setScreenShutdownState(true, true, 2);
        } else if (model == 1) {
            return mSystemManager.setScreenShutdownState(false, true, 2);
        } else if (model == 2) {
            return mSystemManager.setScreenShutdownState(false, false, 2);
        } else {
            return false;
        }
    }

    /**
     * get device id
     *
     */
    public String getDeviceID() {
        StringBuilder sb = new StringBuilder();
        // The ID is the device-prefix property followed by the last eight characters of the MAC
        // with colons removed, all lowercased. For example, prefix P and MAC AA:BB:CC:DD:EE:FF
        // give pccddeeff.
        String prefixDeviceID = SystemProperties.get("ro.product.hitdeviceprefix");
        String deviceMac = mSystemManager.getMACAddress();
        if (TextUtils.isEmpty(prefixDeviceID) || TextUtils.isEmpty(deviceMac)) {
            Log.d(TAG, "getDeviceID:device prefix:" + prefixDeviceID + " MAC address:" + deviceMac);
            // If either part is empty, a fixed all-zero string is returned instead of a partial
            // ID.
            return "000000000000000000000000";
        }

        deviceMac = deviceMac.replace(":", "");
        // Assumes at least eight characters remain after the colons are stripped; a standard
        // 12-digit MAC keeps its last four bytes.
        deviceMac = deviceMac.substring(deviceMac.length() - 8);
        sb.append(prefixDeviceID).append(deviceMac);
        Log.d(TAG, "getDeviceID:" + sb);
        return sb.toString().toLowerCase();
    }

    /**
     * enable adb
     *
     */
    public boolean enableAdb(boolean enable) {
        if (enable) {
            // The property is written and then read back. The result is true only when the read
            // value equals what was written, so a rejected write shows up as false.
            SystemProperties.set("persist.sys.debuggable", "1");
            if ("1".equals(SystemProperties.get("persist.sys.debuggable"))) {
                return true;
            } else {
                Log.d(TAG, "Get persist.sys.debuggable is not 1 ");
                return false;
            }
        } else {
            SystemProperties.set("persist.sys.debuggable", "0");
            if ("0".equals(SystemProperties.get("persist.sys.debuggable"))) {
                return true;
            } else {
                Log.d(TAG, "Get persist.sys.debuggable is not 0 ");
                return false;
            }
        }
    }

    /**
     * is adb enabled
     *
     */
    public boolean isAdbEnabled() {
        // Only the exact string 1 counts as enabled; an empty or any other value reads as
        // disabled.
        if ("1".equals(SystemProperties.get("persist.sys.debuggable"))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * set adb port
     *
     */
    public boolean setAdbPort(int port) {
        // Accepts 0 to 65535 (0xFFFF), the TCP port range; negative or larger values are rejected
        // without touching the property.
        if (port < 0 || port > 0xFFFF) {
            Log.d(TAG, " In setAdbPort Illegal parameter: " + port);
            return false;
        }

        String mPort = String.valueOf(port);
        Log.d(TAG, "In setAdbPort the mPort is : " + mPort);
        // Stored as a decimal string. Unlike enableAdb, the value is not read back, so the method
        // returns true whenever the range check passes.
        SystemProperties.set("persist.adb.tcp.port", mPort);
        return true;
    }

    /**
     * get adb port
     *
     */
    public int getAdbPort() {
        String port = SystemProperties.get("persist.adb.tcp.port");
        int result;
        // -1 when no port is set
        if ("".equals(port)) {
            result = -1;
        } else {
            // A non-empty value that is not a decimal integer makes parseInt throw
            // NumberFormatException, which this method does not catch.
            result = Integer.parseInt(port);
        }
        return result;
    }

    /**
     * set OTA upgrade enable flag
     *
     */
    public boolean setOTAUpgradeEnable(boolean forceUpgrade) {
        Log.d(TAG, "setOTAUpgradeEnable flag : " + (forceUpgrade ? 1 : 0));
        // Stored in Settings.Global as 1 or 0, and putInt's own boolean is returned, so a failed
        // write reports false.
        return Settings.Global.putInt(mContext.getContentResolver(),
                OTA_UPGRADE_ENABLE, forceUpgrade ? 1 : 0);
    }

    /**
     * get OTA upgrade enable flag
     *
     */
    public boolean getOTAUpgradeEnable() {
        boolean flag = false;
        try {
            int value = Settings.Global.getInt(mContext.getContentResolver(),
                    OTA_UPGRADE_ENABLE);
            Log.d(TAG, "getOTAUpgradeEnable flag : " + value);
            // Only a stored 1 counts as enabled. A missing key raises SettingNotFoundException,
            // which the catch turns into false along with any other exception.
            flag = (value == 1);
        } catch (Exception e) {
            Log.d(TAG, "getOTAUpgradeEnable flag fail !");
            flag = false;
        }
        return flag;
    }

    /**
     * set standby mode
     *
     */
    public boolean setStandbyModel(int stansbyMode) {
        // Only 1 selects mode 1; every other value, including 2 or negatives, writes 0. As in
        // enableAdb, the property is read back to confirm the write.
        if (stansbyMode == 1) {
            SystemProperties.set("persist.sys.stb.mode", "1");
            if ("1".equals(SystemProperties.get("persist.sys.stb.mode"))) {
                return true;
            } else {
                Log.d(TAG, "Get persist.sys.stb.mode is not 1 ");
                return false;
            }
        } else {
            SystemProperties.set("persist.sys.stb.mode", "0");
            if ("0".equals(SystemProperties.get("persist.sys.stb.mode"))) {
                return true;
            } else {
                Log.d(TAG, "Get persist.sys.stb.mode is not 0 ");
                return false;
            }
        }
    }

    /**
     * get standby mode, 1 when persist.sys.stb.mode is "1", otherwise 0
     *
     */
    public int getStandbyModel() {
        if ("1".equals(SystemProperties.get("persist.sys.stb.mode"))) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * uninstall app (disables the package)
     *
     */
    public boolean uninstallApp(String packName) {
        boolean result = true;
        // An empty name is rejected. A null name would throw NullPointerException at this length
        // call before the check is reached.
        if (packName.length() <= 0) {
            Log.d(TAG, " You set Package name is null,please check!");
            result = false;
        } else {
            try {
                // Disables the package instead of removing it, with flags 0. Any exception, for
                // instance from an unknown package name, makes the method return false.
                mContext.getPackageManager().setApplicationEnabledSetting(packName,
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
            } catch (Exception e) {
                Log.d(TAG, "Uninstall app fail,please retry!");
                result = false;
            }
        }
        return result;
    }

    /**
     * shot screen picture, the path is the name of picture
     *
     */
    public void shotScreen(String path) {
        Log.d(TAG, "shotScreen ");
        // The screenshot call runs inside the log statement, so its result is only logged and is
        // not returned to the caller.
        Log.d(TAG, "shotScreen " + mPictureManager.takeScreenShot(path, false, true));
    }

    /**
     * get system volume
     *
     */
    public int getVolume() {
        // Queries the audio manager twice: once for the log line and once for the returned value.
        Log.d(TAG, "getVolume " + mAudioManager.getVolume());
        return mAudioManager.getVolume();
    }

    /**
     * set system volume
     *
     * @param value
     *
     */
    public boolean setVolume(int value) {
        return mAudioManager.setVolume(value);
    }

    /**
     * get system mute
     */
    public boolean getMuteFlag() {
        return mAudioManager.getMuteFlag();
    }

    /**
     * set system mute
     */
    public boolean setMuteFlag(boolean mute) {
        return mAudioManager.setMuteFlag(mute);
    }

    /**
     * enable apk key
     * @param enable
     *
     */
    public boolean enableApkKey(boolean enable) {
        if (enable) {
            // Stores 1 or 0 without reading it back, so the method always returns true.
            SystemProperties.set("persist.sys.apk_sign", "1");
        } else {
            SystemProperties.set("persist.sys.apk_sign", "0");
        }
        return true;
    }

    /**
     * True only when the property parses to 1; unset or unparsable values fall back to the default
     * 0.
     */
    public boolean isApkKeyEnabled() {
        return SystemProperties.getInt("persist.sys.apk_sign", 0) == 1;
    }

    /**
     * Lock or unlock a hard key
     * @param keyCode
     * @param enable
     *
     */
    public boolean setKeyLock(int keyCode, boolean enable) {
        int keyLock = 0;
        // The current lock mask is read first so that changing one key keeps the bits of all the
        // others.
        int key_locked = SystemProperties.getInt("persist.sys.key_locked", 0);
        Log.d(TAG, "setKeyLock " + keyCode + " lock " + enable
                + " persist.sys.key_locked 0");

        // Each supported key code maps to its own single bit in the mask. Codes outside this list
        // return false and leave the property untouched.
        switch (keyCode) {
            case 26:
                keyLock = 0x0001;// 1
                break;
            case 82:
                keyLock = 0x0002;// 10
                break;
            case 142:
                keyLock = 0x0004;// 100
                break;
            case 170:
                keyLock = 0x0008;// 1000
                break;
            case 140:
                keyLock = 0x0080;// 10000000
                break;
            case 131:
                keyLock = 0x0010;// 10000
                break;
            case 132:
                keyLock = 0x0040;// 1000000
                break;
            case 209:
                keyLock = 0x0020;// 100000
                break;
            default:
                Log.d(TAG, "setKeyLock unsupport key:" + keyCode);
                return false;
        }
        Log.d(TAG, "setKeyLock  keyLock " + keyLock);
        if (enable) {
            // Locking ORs the key's bit in, and unlocking clears it with AND NOT. For example, a
            // mask of 0x0003 with code 82 unlocked becomes 0x0001.
            key_locked = key_locked | keyLock;
        } else {
            key_locked = key_locked & (~keyLock);
        }
        Log.d(TAG, "setKeyLock  persist.sys.key_locked " + key_locked);

        // The whole mask is written back as a decimal string, such as 3 for 0x0003, and the method
        // returns true without reading it back.
        SystemProperties.set("persist.sys.key_locked", Integer.toString(key_locked));

        return true;
    }
}
