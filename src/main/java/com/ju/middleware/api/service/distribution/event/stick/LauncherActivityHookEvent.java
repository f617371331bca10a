/*
 * Stick event with one public flag, mHasHooked, which its users write and read directly.
 */
package com.ju.middleware.api.service.distribution.event.stick;

import com.ju.middleware.api.service.distribution.ISubscriber;

/**
 * Activity Hook
 */

public class LauncherActivityHookEvent implements ISubscriber.IStickEvent {
    public boolean mHasHooked;
}
