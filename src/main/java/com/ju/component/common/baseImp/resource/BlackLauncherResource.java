/*
 * Launcher resource variant that returns the same full-screen background drawable, loaded from the
 * application's resources, for both the hole background and the channel background.
 */
package com.ju.component.common.baseImp.resource;

import android.graphics.drawable.Drawable;

import com.ju.component.common.baseImp.R;
import com.ju.component.common.baseImp.util.CommonUtil;

public class BlackLauncherResource extends LauncherResource {

    @Override
    public Drawable getLauncherHoleBgDrawable() {
        // Returns null when no environment holder is available, so callers must cope with a
        // missing drawable.
        if (CommonUtil.getEnvHolder() != null) {
            return CommonUtil.getEnvHolder().getComponentContext().getApplication().getResources().getDrawable(R.drawable.common_imp_bg_full);
        }
        return null;
    }

    @Override
    public Drawable getLauncherChannelBgDrawable() {
        if (CommonUtil.getEnvHolder() != null) {
            return CommonUtil.getEnvHolder().getComponentContext().getApplication().getResources().getDrawable(R.drawable.common_imp_bg_full);
        }
        return null;
    }
}
