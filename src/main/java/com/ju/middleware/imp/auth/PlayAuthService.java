/*
 * Keeps the device serial number together with the license type that was current when it was
 * saved, both in a host SharedPreferences file and in memory. The constructor loads the stored
 * pair once, and later reads use only the in-memory copy. getDeviceSerialNumber asks the device
 * plugin service for the current license and returns the serial only when it matches the stored
 * type. A license change therefore hides an old serial until a new one is saved.
 */
package com.ju.middleware.imp.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.auth.IPlayAuthService;
import com.ju.middleware.api.service.data.ISharedPreferenceService;
import com.ju.middleware.api.service.plugin.IDevicePluginAbilityService;

/**
 * 播放授权服务
 */
public class PlayAuthService implements IPlayAuthService {

    private static final String TAG = "PlayAuthService";

    private static final String SP_FILE_PLAY_CONTROL_AUTH = "play_control_auth";
    private static final String KEY_DEVICE_SERIAL_NUMBER = "device_serial_number";
    private static final String KEY_DEVICE_SERIAL_NUMBER_AUTH_TYPE = "device_serial_number_AUTH_TYPE";

    private String mDeviceSerialNumber;
    /**
     * License type recorded with mDeviceSerialNumber; it is empty when the preferences file holds
     * no entry.
     */
    private String mDeviceSerialNumberAuthType;

    public PlayAuthService() {
        ISharedPreferenceService spService = HostComponentContextHolder.get().getService(ISharedPreferenceService.class);
        SharedPreferences sp = spService.getHostSp(SP_FILE_PLAY_CONTROL_AUTH, Context.MODE_PRIVATE);
        String deviceSerialNumber = sp.getString(KEY_DEVICE_SERIAL_NUMBER, "");
        String deviceSerialNumberAuthType = sp.getString(KEY_DEVICE_SERIAL_NUMBER_AUTH_TYPE, "");
        setDeviceSerialNumber(deviceSerialNumber, deviceSerialNumberAuthType);
        LogUtil.i(TAG, "PlayAuthService(), deviceSerialNumber:", deviceSerialNumber);
    }

    @Override
    public String getDeviceSerialNumber() {
        IDevicePluginAbilityService deviceService = HostComponentContextHolder.get().getService(IDevicePluginAbilityService.class);
        String authType = deviceService.getLicense();
        String deviceSerialNumberAuthType = mDeviceSerialNumberAuthType;
        // Example: a serial saved under license A while the device now reports license B gives the
        // caller an empty string instead of the stale serial.
        if(authType.equals(deviceSerialNumberAuthType)) {
            return mDeviceSerialNumber;
        }
        return "";
    }

    @Override
    public void saveDeviceSerialNumber(String deviceSerialNumber) {
        IDevicePluginAbilityService deviceService = HostComponentContextHolder.get().getService(IDevicePluginAbilityService.class);
        String authType = deviceService.getLicense();
        ISharedPreferenceService spService = HostComponentContextHolder.get().getService(ISharedPreferenceService.class);
        SharedPreferences sp = spService.getHostSp(SP_FILE_PLAY_CONTROL_AUTH, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_DEVICE_SERIAL_NUMBER, deviceSerialNumber);
        editor.putString(KEY_DEVICE_SERIAL_NUMBER_AUTH_TYPE, authType);
        // commit writes synchronously, so the file is updated before the in-memory fields change
        // and before this method returns.
        editor.commit();
        setDeviceSerialNumber(deviceSerialNumber, authType);

        LogUtil.i(TAG, "saveDeviceSerialNumber(), deviceSerialNumber = ", deviceSerialNumber);
    }

    /**
     * Both fields are updated under one lock so the serial and its license type always change as a
     * pair.
     */
    private void setDeviceSerialNumber(String deviceSerialNumber, String authType) {
        synchronized (this) {
            mDeviceSerialNumber = deviceSerialNumber;
            mDeviceSerialNumberAuthType = authType;
        }
    }
}
