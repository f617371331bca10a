/*
 * Green launcher variant: both the hole and channel backgrounds come from the shared style
 * helper's unified background, built with the component's Application context.
 */
package com.ju.component.common.baseImp.resource;

import android.graphics.drawable.Drawable;

import com.ju.component.common.baseImp.util.CommonUtil;

public class GreenLauncherResource extends LauncherResource {
    @Override
    public Drawable getLauncherHoleBgDrawable() {
        return CommonStyleHelper.getInstance().getBgDrawable(CommonUtil.getEnvHolder().getComponentContext().getApplication());
    }

    @Override
    public Drawable getLauncherChannelBgDrawable() {
        return CommonStyleHelper.getInstance().getBgDrawable(CommonUtil.getEnvHolder().getComponentContext().getApplication());
    }
}
