/*
 * Abstract theme contract that maps IDrawableService enums to background and color state list
 * resource IDs, a color int and a Drawable; the color and icon lookups take a Context.
 */
package com.ju.middleware.imp.ui.style;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ju.middleware.api.service.ui.IDrawableService;

public abstract class AbsAppTheme {
    public abstract int getColorResId(Context context, IDrawableService.ColorEnum colorEnum);
    public abstract int getColorStateListResId(IDrawableService.ColorStateListEnum colorStateListEnum);
    public abstract int getBgDrawableResId(IDrawableService.BgEnum bgEnum);
    public abstract Drawable getIconResId(Context context, IDrawableService.IconEnum iconEnum);
}
