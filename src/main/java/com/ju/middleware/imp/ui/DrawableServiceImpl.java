/*
 * Hands out theme resources such as backgrounds, icons, colours and colour state lists. Each call
 * asks AppThemeManager for the current theme style and resolves the result against the stored
 * application context. Backgrounds have two overrides checked before the theme: one for the host
 * package in CINEMA_PKG_NAME, and one for a low-memory K3500 device.
 */
package com.ju.middleware.imp.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.imp.R;
import com.ju.middleware.imp.ui.style.AppThemeManager;

public class DrawableServiceImpl implements IDrawableService {

    private static final String TAG = "DrawableServiceImpl";
    private static final String CINEMA_PKG_NAME  = "com.jhk.tv.cinema";

    public DrawableServiceImpl(Context context) {
        // Keeps the application context, so the service never holds on to a shorter-lived context
        // such as an activity.
        mContext  = context.getApplicationContext();
        LogUtil.d(TAG,"init , mContext = " + mContext);
    }

    private final Context mContext;

    @Override
    public Drawable getUnifiedBgDrawable(Context context) {
        // The context argument is ignored; the page background is always resolved through getBg
        // with the stored context.
        return getBg(BgEnum.PAGE);
    }

    @Override
    public Drawable getBg(BgEnum bgEnum) {
        // Order matters: the package check wins, so the cinema host gets its fixed drawable even
        // on a low-memory K3500.
        if (CINEMA_PKG_NAME.equals(mContext.getPackageName())) {
            return ContextCompat.getDrawable(mContext, R.drawable.launcher_cinema_bg_color);
        }
        if (DeviceAbility.INFO.isLowMemoryConfiguration() && DeviceAbility.INFO.isDeviceType("K3500")) {
            // A colour resource passed to ContextCompat.getDrawable comes back as a ColorDrawable.
            return ContextCompat.getDrawable(mContext, R.color.launcher_green_bg_start);
        }
        // The theme style is fetched on every call, so a theme change shows up on the next lookup
        // without any caching here.
        int res = AppThemeManager.getThemeStyle().getBgDrawableResId(bgEnum);
        return ContextCompat.getDrawable(mContext, res);
    }

    @Override
    public Drawable getIcon(IconEnum iconEnum) {
        return AppThemeManager.getThemeStyle().getIconResId(mContext, iconEnum);
    }

    @Override
    public int getColor(ColorEnum colorEnum) {
        return AppThemeManager.getThemeStyle().getColorResId(mContext, colorEnum);
    }

    @Override
    public ColorStateList getColorStateList(ColorStateListEnum colorStateListEnum) {
        int res = AppThemeManager.getThemeStyle().getColorStateListResId(colorStateListEnum);
        return ContextCompat.getColorStateList(mContext, res);
    }

    @Override
    public void release() {
        // Only logs; no resources are held that need freeing.
        LogUtil.i(TAG,"wsy release");
    }

}
