/*
 * Lazily created singleton whose notifyUsageStart takes a package, class and parameter but has an
 * empty body.
 */
package com.ju.component.common.filterpage.header.hisensesdk;

public class VidaaTileManagerWrapper {

    private static volatile VidaaTileManagerWrapper sInstance;

    public static VidaaTileManagerWrapper getInstance() {
        // Double-checked locking; the volatile field makes other threads see a fully built
        // instance.
        if (sInstance == null) {
            synchronized (VidaaTileManagerWrapper.class) {
                if (sInstance == null) {
                    sInstance = new VidaaTileManagerWrapper();
                }
            }
        }
        return sInstance;
    }
    public void notifyUsageStart(String packageName,String className ,String param)
    {

    }
}
