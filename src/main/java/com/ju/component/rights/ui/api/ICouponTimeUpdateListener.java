/*
 * Callback that receives a keyed time value along with package, icon, type and play flag.
 */
package com.ju.component.rights.ui.api;

public interface ICouponTimeUpdateListener {
    void onChange(String key, String packageName, String showIcon, long time, int type, boolean isPlay);
}
