/*
 * Stand-in for the partner's sign-in kit plugin (Plugin_UnifiedSDK_third_wasu, component HUASHU), which is not served:
 * the plugin's Factory. As Factory requires, its name ends in "Factory", and createAccount builds WasuAccount beside it.
 * The kit is ready once its component has loaded it (initialize).
 */
package com.ju.video.vendor.wasu;

import com.ju.video.plugin.Factory;

public class WasuFactory extends Factory {

    private static volatile boolean sInited;

    public WasuFactory() {
        super(true);
    }

    static boolean isInited() {
        return sInited;
    }

    @Override
    public void initialize(Boolean param) {
        sInited = true;
    }

    @Override
    public void initializeAsync(Boolean param) {
        // nothing to prepare
    }
}
