/*
 * Gives views theme colors, color state lists and backgrounds from the middleware
 * IDrawableService, and builds a few composite drawables from those colors. One instance is
 * created lazily and shared. The plain getters forward to the service, while the button and
 * sidebar builders assemble new GradientDrawable, StateListDrawable or ColorStateList objects on
 * every call, so each caller gets its own object.
 */
package com.ju.middleware.ui.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.imp.MiddlewareApiImp;

/**
 * 样式统一通过 JHKStyleHelper 来调用
 *
 */
public class JHKStyleHelper {
    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile JHKStyleHelper sInstance = null;
    private final IDrawableService mDrawableService;
    private static final String TAG = "MemberRepository";

    public JHKStyleHelper(Context context) {
        // The service is fetched once here and kept for the instance's lifetime; release()
        // forwards to it but does not clear this field.
        mDrawableService = MiddlewareApiImp.getServiceInternalUse(IDrawableService.class);
    }

    /**
     * Only the first call creates the instance; later calls return it no matter which context they
     * pass.
     */
    public static JHKStyleHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (JHKStyleHelper.class) {
                if (sInstance == null) {
                    sInstance = new JHKStyleHelper(context);
                }
            }
        }
        return sInstance;
    }


    /**
     * 获取所有的背景
     *
     * @return Drawable
     */
    public Drawable getBg(IDrawableService.BgEnum bgEnum) {
        return mDrawableService.getBg(bgEnum);
    }

    /**
     * 获取提前定义好的颜色值
     *
     * @param colorName 颜色名称
     * @return 颜色值
     */
    public int getColor(IDrawableService.ColorEnum colorName) {
        return mDrawableService.getColor(colorName);
    }

    /**
     * 获取ColorStateList
     */
    public ColorStateList getColorStateList(IDrawableService.ColorStateListEnum colorName) {
        return mDrawableService.getColorStateList(colorName);
    }

    /**
     * 释放持有的资源
     */
    public void release() {
        mDrawableService.release();
    }

    public Drawable getButtonFocusedBackground(int cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColors(new int[]{
                mDrawableService.getColor(IDrawableService.ColorEnum.FOCUS_START),
                mDrawableService.getColor(IDrawableService.ColorEnum.FOCUS_END),
        });
        // Colors run from FOCUS_START on the left to FOCUS_END on the right; the radius is in
        // pixels, as GradientDrawable takes it.
        drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }

    public Drawable getButtonSelectedBackground(int cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColors(new int[]{
                mDrawableService.getColor(IDrawableService.ColorEnum.SELECTED_START),
                mDrawableService.getColor(IDrawableService.ColorEnum.SELECTED_END)
        });
        // No orientation is set, so the gradient keeps GradientDrawable's default top-to-bottom
        // direction.
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }

    public Drawable getGradientDrawable(String color, int cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        // Fills one solid color; a string that Color.parseColor cannot read, such as #12, throws
        // IllegalArgumentException to the caller.
        drawable.setColor(Color.parseColor(color));
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }

    public Drawable getSideBarItemBackground() {
        int focusCornerRadius = 12;
        StateListDrawable drawable = new StateListDrawable();
        // Only the focused state has a drawable, so an unfocused item matches no entry and shows
        // no background.
        drawable.addState(new int[]{android.R.attr.state_focused}, getButtonFocusedBackground(focusCornerRadius));
        return drawable;
    }

    public ColorStateList getSideBarItemTextColor() {
        // ColorStateList takes the first matching row, so focused wins over selected: focused and
        // selected gives TEXT_FOCUS. The negative ids in the last row require both states to be
        // absent, so each combination maps to one color.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_focused},
                new int[]{android.R.attr.state_selected},
                new int[]{(-android.R.attr.state_selected), -android.R.attr.state_focused}
        };
        int[] colors = new int[]{
                getColor(IDrawableService.ColorEnum.TEXT_FOCUS),
                getColor(IDrawableService.ColorEnum.SELECTED),
                getColor(IDrawableService.ColorEnum.TEXT_NORMAL),
        };

        ColorStateList stateList = new ColorStateList(states, colors);
        return stateList;
    }

}
