/*
 * Contract for the two launcher background drawables that each launcher variant supplies.
 */
package com.ju.component.common.baseImp.resource;

import android.graphics.drawable.Drawable;

public abstract class LauncherResource {
    //资源
    public abstract Drawable getLauncherHoleBgDrawable();

    public abstract Drawable getLauncherChannelBgDrawable();
}
