/*
 * Reads theme attributes and service-provided styles for the middleware UI. The theme readers
 * resolve the context through MdUiResourceManager, obtain a TypedArray for the given styleable,
 * read one index and recycle the array before returning. The service readers look up
 * IDrawableService through MiddlewareApiImp on every call.
 */
package com.ju.middleware.ui.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.imp.MiddlewareApiImp;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;

/**
 * 从组件内部粉刷Theme
 *
 */
public class MdThemeUtils {


    /**
     * 获取一个主题定义的Drawable
     */
    public static Drawable getThemeDrawable(Context context, int index) {
        // index must be an index into R.styleable.JuBaseTheme, such as
        // R.styleable.JuBaseTheme_compositeCardShade.
        return getThemeDrawable(context, R.styleable.JuBaseTheme, index);
    }

    /**
     * 从某个主题中去取Drawable
     */
    public static Drawable getThemeDrawable(Context context, int[] theme, int index) {
        TypedArray ta = MdUiResourceManager.getContext(context).obtainStyledAttributes(theme);
        Drawable draw = ta.getDrawable(index);
        // The value is read before recycle(), since a recycled TypedArray must not be accessed
        // again.
        ta.recycle();
        return draw;
    }

    public static int getThemeColor(Context context,int[] theme, int index) {
        TypedArray ta = MdUiResourceManager.getContext(context).obtainStyledAttributes(theme);
        // Returns 0, which is fully transparent, when the attribute is not set.
        int color = ta.getColor(index, 0);
        ta.recycle();
        return color;
    }

    public static String getThemeString(Context context, int[] theme, int index) {
        TypedArray ta = MdUiResourceManager.getContext(context).obtainStyledAttributes(theme);
        // TypedArray.getString yields null when the attribute is undefined, so callers must handle
        // null.
        String text = ta.getString(index);
        ta.recycle();
        return text;
    }

    //region new API

    public static Drawable getDrawable(IDrawableService.BgEnum bgEnum){
        return MiddlewareApiImp.getService(IDrawableService.class).getBg(bgEnum);
    }

    public static int getColor(IDrawableService.ColorEnum colorEnum){
        return MiddlewareApiImp.getService(IDrawableService.class).getColor(colorEnum);
    }

    public static ColorStateList getColorStateList(IDrawableService.ColorStateListEnum colorStateListEnum){
        return MiddlewareApiImp.getService(IDrawableService.class).getColorStateList(colorStateListEnum);
    }

    public static Drawable getIcon(IDrawableService.IconEnum iconEnum){
        return MiddlewareApiImp.getService(IDrawableService.class).getIcon(iconEnum);
    }

    //endregion
}
