/*
 * Lazily creates a single tile-library manager, but only on devices that report one of two device
 * types. On any other device getViddaTileManager returns null. getInstance creates the singleton
 * with no locking.
 */
package com.ju.component.common.shortvideo.manager;

import com.fenmevik.tilelibrary.VidaaTileManager;
import com.ju.component.common.JuApplication;
import com.ju.device.ability.DeviceAbility;

/**
 *  磁贴管理类
 */
public class TileManager {

    private static TileManager mManager;
    private VidaaTileManager mViddaTileManager;

    public static TileManager getInstance() {
        if (mManager == null) {
            mManager = new TileManager();
        }
        return mManager;
    }

    private TileManager() {
    }

    /**
     * Repeated calls keep an existing manager rather than building a new one.
     */
    public void init() {
        if ((DeviceAbility.INFO.isDeviceType("Vidaa5") || DeviceAbility.INFO.isDeviceType("Vidaa6"))
                && mViddaTileManager == null) {
            mViddaTileManager = new VidaaTileManager(JuApplication.sContext);
        }
    }

    /**
     * Calls init itself when needed, so callers need not call init first.
     */
    public VidaaTileManager getViddaTileManager() {
        if ((DeviceAbility.INFO.isDeviceType("Vidaa5") || DeviceAbility.INFO.isDeviceType("Vidaa6"))
                && mViddaTileManager == null) {
            init();
        }
        return mViddaTileManager;
    }
}
