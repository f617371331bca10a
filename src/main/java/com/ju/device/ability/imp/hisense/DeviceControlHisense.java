/*
 * Device control backed by system properties and helper classes. The silo start methods forward
 * unchanged to Configurations. Key blocking is held by the KeysProhibitWrapper singleton. The
 * launcher, kids-mode and MEMC flags are written as system properties through DeviceConfig. This
 * class stores no state, so separate instances behave the same.
 */
package com.ju.device.ability.imp.hisense;

import android.content.Context;
import android.content.Intent;

import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.ju.device.ability.api.IDeviceControlService;
import com.ju.lib.utils.log.LogUtil;

public class DeviceControlHisense implements IDeviceControlService {
    private final static String TAG = "DeviceControlHisense";

    @Override
    public void siloSwitchingLauncherStart(Context context, Intent intent) {
        Configurations.siloSwitchingLauncherStart(context, intent);
    }

    @Override
    public void siloSwitchingStart(Context context, Intent intent) {
        Configurations.siloSwitchingStart(context, intent);
    }

    @Override
    public void siloSwitchingStartH(Context context, Intent startIntent, String packageNmae) {
        Configurations.siloSwitchingStartH(context, startIntent, packageNmae);
    }

    @Override
    public void siloSwitchingStartV(Context context, Intent startIntent, String packageNmae) {
        Configurations.siloSwitchingStartV(context, startIntent, packageNmae);
    }

    @Override
    public void siloStartV(Context context, Intent startIntent, String packageNmae) {
        Configurations.siloStartV(context, startIntent, packageNmae);
    }

    @Override
    public void siloStartH(Context context, Intent startIntent, String packageNmae) {
        Configurations.siloStartH(context, startIntent, packageNmae);
    }

    @Override
    public void setEyeShieldMode(boolean open) {
    }

    @Override
    public void prohibitKeys(int[] keyCodes, IProhibitKeyCallback callback) {
        // prohibitKeys and restoreKeys both go to the same singleton, which keeps the blocked
        // state between the two calls.
        KeysProhibitWrapper.getInstance().prohibitKeys(keyCodes, callback);
    }

    @Override
    public void restoreKeys() {
        KeysProhibitWrapper.getInstance().restoreKeys();
    }

    @Override
    public void setIsLauncherShown() {
        // Only ever sets the flag to 1; nothing here clears it.
        DeviceConfig.setProp("sys.home.display","1");
    }

    @Override
    public void setIsInKidsMode(boolean isInKidsMode) {
        // Off is written as 2, not 0.
        DeviceConfig.setProp("persist.sys.vod.kidsmode",isInKidsMode ? "1" : "2");
    }

    @Override
    public void setMEMCSwitch(boolean open){
        String currentProp = DeviceConfig.getProp("sys.his.memc.forcefreeon");
        LogUtil.i(TAG, "MEMC currentProp is : ",currentProp, ", setprop is = " , open ? 1 : 0);
        // Writes only when the value differs. If open is true and the property is already 1,
        // nothing happens. If the property is empty or 0, 1 is written and then read back for the
        // log.
        if(!String.valueOf((open ? 1 : 0)).equals(currentProp)){
            DeviceConfig.setProp("sys.his.memc.forcefreeon",open == true ? String.valueOf(1) : String.valueOf(0));
            LogUtil.i(TAG, "MEMC prop set, prop is : ", DeviceConfig.getProp("sys.his.memc.forcefreeon"));
        }
    }
}
