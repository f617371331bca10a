/*
 * Theme helpers. Four getters pass an enum to the platform IDrawableService, which is looked up
 * from PublicBusinessApiImp on every call. setTheme applies the light or default platform style
 * according to the current theme. getSelectorDrawable builds a focus selector from two themed
 * drawables.
 */
package com.ju.component.publicbusiness.detail.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.ju.component.publicbusiness.PublicBusinessApiImp;
import com.ju.component.publicbusiness.imp.R;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.view.base.ThemeUtils;

public class PBThemeUtils {
    public static Drawable getDrawable(IDrawableService.BgEnum bgEnum) {
        // The looked-up service is used without a null check, so if it is absent this call fails
        // with NullPointerException.
        IDrawableService iDrawableService = PublicBusinessApiImp.getPlatService(IDrawableService.class);
        return iDrawableService.getBg(bgEnum);
    }

    public static int getColor(IDrawableService.ColorEnum colorEnum) {
        IDrawableService iDrawableService = PublicBusinessApiImp.getPlatService(IDrawableService.class);
        return iDrawableService.getColor(colorEnum);
    }

    public static ColorStateList getColorStateList(IDrawableService.ColorStateListEnum colorStateListEnum) {
        IDrawableService iDrawableService = PublicBusinessApiImp.getPlatService(IDrawableService.class);
        return iDrawableService.getColorStateList(colorStateListEnum);
    }

    public static Drawable getIcon(IDrawableService.IconEnum iconEnum) {
        IDrawableService iDrawableService = PublicBusinessApiImp.getPlatService(IDrawableService.class);
        return iDrawableService.getIcon(iconEnum);
    }

    public static void setTheme(Context context) {
        if (context == null) return;
        int styleId = R.style.JuBaseTheme_Platform;
        if (JuThemeInitHelper.isLightTheme()) {
            styleId = R.style.JuBaseTheme_Light_Platform;
        }

        ThemeUtils.setTheme(context, styleId);
    }

    public static StateListDrawable getSelectorDrawable(Context context, int resIdFocus, int resIdNornal) {
        //聚焦后的图片
        Drawable focusedDrawable = JuThemeInitHelper.getThemeDrawable(context, resIdFocus);
        //没有聚焦的图片
        Drawable normalDrawable = JuThemeInitHelper.getThemeDrawable(context, resIdNornal);
        StateListDrawable stateDrawable = new StateListDrawable();
        // StateListDrawable uses the first state set that matches, and the empty set matches any
        // state. The focused entry must therefore be added first, or it would never show.
        stateDrawable.addState(new int[]{android.R.attr.state_focused}, focusedDrawable);
        stateDrawable.addState(new int[]{}, normalDrawable);
        return stateDrawable;
    }
}
