/*
 * Lazily created process-wide singleton, built once through double-checked locking on the volatile
 * sInstance, that exposes notifyUsageStart with a package name, action and JSON text.
 */
package com.ju.homepage.init.tvplatform.hisensesdk;

public class VidaaTileManagerWrapper {
    private static volatile VidaaTileManagerWrapper sInstance;

    public static VidaaTileManagerWrapper getInstance() {
        if (sInstance == null) {
            synchronized (VidaaTileManagerWrapper.class) {
                if (sInstance == null) {
                    sInstance = new VidaaTileManagerWrapper();
                }
            }
        }
        return sInstance;
    }

    public void notifyUsageStart(String pkgName, String action, String jsonData) {}
}
