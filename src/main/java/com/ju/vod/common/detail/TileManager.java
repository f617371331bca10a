/*
 * Keeps one process-wide holder that creates a VidaaTileManager from the application context, and
 * only on the two device types it checks. On any other device, getViddaTileManager returns null.
 */
package com.ju.vod.common.detail;

import com.fenmevik.tilelibrary.VidaaTileManager;
import com.ju.device.ability.DeviceAbility;

public class TileManager {

    private VidaaTileManager mViddaTileManager;
    private static TileManager mManager;

    public static TileManager getInstance() {
        if (mManager == null) {
            mManager = new TileManager();
        }
        return mManager;
    }

    private TileManager() {
    }

    public void init() {
        if ((DeviceAbility.INFO.isDeviceType("Vidaa5") || DeviceAbility.INFO.isDeviceType("Vidaa6"))) {
            if (mViddaTileManager == null) {
                mViddaTileManager = new VidaaTileManager(JuApplication.sContext);
            }
        }
    }

    /**
     * Calling init beforehand is optional, because this getter runs it whenever the manager is
     * still missing on a matching device.
     */
    public VidaaTileManager getViddaTileManager() {
        if ((DeviceAbility.INFO.isDeviceType("Vidaa5") || DeviceAbility.INFO.isDeviceType("Vidaa6"))) {
            if (mViddaTileManager == null) {
                init();
            }
        }
        return mViddaTileManager;
    }

}
