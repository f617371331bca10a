/*
 * Chooses the device info, status and control implementations once, when the class is loaded.
 * isHisense reads the ro.product.hitdeviceprefix system property, and the resulting IS_HISENSE
 * flag selects either the *Hisense or the *Other classes for INFO, STATUS and CONTROL. The lazily
 * created singleton answers the IDeviceAbility queries through Configurations and the SDK level.
 */
package com.ju.device.ability;

import android.os.Build;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.ju.api.capability.IDeviceAbility;
import com.ju.device.ability.api.IDeviceControlService;
import com.ju.device.ability.api.IDeviceInfoService;
import com.ju.device.ability.api.IDeviceStatusService;
import com.ju.device.ability.imp.hisense.DeviceControlHisense;
import com.ju.device.ability.imp.hisense.DeviceInfoHisense;
import com.ju.device.ability.imp.hisense.DeviceStatusHisense;
import com.ju.device.ability.imp.other.DeviceControlOther;
import com.ju.device.ability.imp.other.DeviceInfoOther;
import com.ju.device.ability.imp.other.DeviceStatusOther;
import com.ju.lib.utils.log.LogUtil;

public class DeviceAbility implements IDeviceAbility {

    /**
     * Static fields initialize in textual order, so IS_HISENSE must stay above INFO, STATUS and
     * CONTROL; otherwise they would read it as false.
     */
    public static final boolean IS_HISENSE = isHisense();
    public static final IDeviceInfoService INFO = IS_HISENSE ? new DeviceInfoHisense() : new DeviceInfoOther();
    public static final IDeviceStatusService STATUS = IS_HISENSE ? new DeviceStatusHisense() : new DeviceStatusOther();
    public static final IDeviceControlService CONTROL = IS_HISENSE ? new DeviceControlHisense() : new DeviceControlOther();

    static {
        // The static block runs after the fields above, so it logs the final flag.
        LogUtil.i("DeviceAbility", "is Hisense = ", IS_HISENSE);
    }

    private static boolean isHisense() {
        String hitdeviceprefix = SystemProperties.get("ro.product.hitdeviceprefix", "");
        // A missing property reads as the "" default, and an empty prefix yields false. A prefix
        // of 8 or fewer characters yields true.
        if (TextUtils.isEmpty(hitdeviceprefix)) {
            return false;
        }
        // a 'b' at index 8 marks a non-Hisense device
        return hitdeviceprefix.length() <= 8 || 'b' != hitdeviceprefix.charAt(8);
    }

    private static volatile DeviceAbility INSTANCE;

    private DeviceAbility() {
    }

    /**
     * Double-checked locking; the volatile field ensures other threads see a fully constructed
     * instance.
     */
    public static DeviceAbility getINSTANCE() {
        if (INSTANCE == null) {
            synchronized (DeviceAbility.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DeviceAbility();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public boolean supportVoice() {
        return Configurations.supportVoice();
    }

    @Override
    public boolean isLowMemoryConfiguration() {
        return Configurations.isLowMemoryConfiguration();
    }

    @Override
    public boolean supportPlayLoadingAnimator() {
        // True only on a Vidaa5 or Vidaa6 configuration running an API level other than 24 or 25.
        if (Configurations.isVidaa5() || Configurations.isVidaa6())
            return !isAndroid7();
        return false;
    }

    private boolean isAndroid7() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1;
    }

}
