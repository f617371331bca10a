/*
 * Event posted on the default EventBus by LBSignalVideoController; rect is the picture area, and
 * null when hidden.
 */
package com.ju.lb.scene.signal;

import android.graphics.Rect;

public class SignalBg {
    public Rect rect;
}
