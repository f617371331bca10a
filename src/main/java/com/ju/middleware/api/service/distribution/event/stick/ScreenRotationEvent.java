/*
 * Stick event holding a screen orientation value, with a helper that classifies the value as
 * portrait by angle ranges.
 */
package com.ju.middleware.api.service.distribution.event.stick;

import com.ju.middleware.api.service.distribution.ISubscriber;

/**
 * 屏幕方向改变事件
 */

public class ScreenRotationEvent implements ISubscriber.IStickEvent {

    /**
     * 屏幕方向
     */
    public int screenOrientation;

    public ScreenRotationEvent(int personOri) {
        screenOrientation = personOri;
    }

    /**
     * @return 方向在 [46, 90] 或 [266, 309] 内时为 <code>true</code>
     */
    public boolean isPortrait() {


        // The last clause decides the result: only values in [46, 90] and [266, 309] pass. So 90
        // and 300 count as portrait, while 0, 180, 315 and any negative value do not.
        return (screenOrientation <= 320   // 排除 [321, 360]
                && (screenOrientation < 0 || screenOrientation > 45)) // 排除 [0, 45]
                && ((screenOrientation < 310
                && screenOrientation > 265) // [266, 309]
                || (screenOrientation > 45
                && screenOrientation <= 90)); // [46, 90]
    }

}
