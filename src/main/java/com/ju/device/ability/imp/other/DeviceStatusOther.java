/*
 * Reports a fixed device status: each query returns false whatever the context, so the device
 * never appears to be in factory mode, busy with its camera, in isFte or in portrait.
 */
package com.ju.device.ability.imp.other;

import android.content.Context;

import com.ju.device.ability.api.IDeviceStatusService;

public class DeviceStatusOther implements IDeviceStatusService {

    @Override
    public boolean isFactoryMode() {
        return false;
    }

    @Override
    public boolean isCameraBusy(Context context) {
        return false;
    }

    @Override
    public boolean isFte(Context context) {
        return false;
    }

    @Override
    public boolean isPortrait(Context context) {
        return false;
    }

}
