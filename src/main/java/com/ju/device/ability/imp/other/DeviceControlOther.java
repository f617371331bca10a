/*
 * Implements IDeviceControlService with empty bodies: every method accepts its arguments and
 * returns without acting, so eye-shield, MEMC, silo-switching, launcher, kids-mode and
 * key-blocking requests have no effect and raise no error.
 */
package com.ju.device.ability.imp.other;

import android.content.Context;
import android.content.Intent;

import com.ju.device.ability.api.IDeviceControlService;

public class DeviceControlOther implements IDeviceControlService {

    @Override
    public void setEyeShieldMode(boolean isOn) {
    }

    @Override
    public void setMEMCSwitch(boolean switchState) {
    }

    @Override
    public void siloSwitchingStart(Context context, Intent intent) {

    }

    @Override
    public void siloSwitchingStartH(Context context, Intent intent, String MediaType) {

    }

    @Override
    public void siloSwitchingStartV(Context context, Intent intent, String MediaType) {

    }

    @Override
    public void siloStartH(Context context, Intent intent, String MediaType) {

    }

    @Override
    public void siloStartV(Context context, Intent intent, String MediaType) {

    }

    @Override
    public void siloSwitchingLauncherStart(Context context, Intent intent) {
        
    }

    @Override
    public void setIsLauncherShown() {

    }

    @Override
    public void setIsInKidsMode(boolean isInKids) {

    }

    /**
     * The callback is never invoked here, so callers waiting for blocked-key events receive none,
     * and restoreKeys has nothing to undo.
     */
    @Override
    public void prohibitKeys(int[] codes, IProhibitKeyCallback callback) {

    }

    @Override
    public void restoreKeys() {

    }

}
