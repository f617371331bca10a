/*
 * Builds button, filter and side-bar backgrounds and text colors from named colors supplied by an
 * IDrawableService, reached through one lazily created shared instance. Private factories make
 * rounded GradientDrawables (solid, or a left-to-right two-color gradient) and JuShadowDrawables.
 * The public getters choose colors and radii for these factories, and the selector methods combine
 * the results into StateListDrawables and ColorStateLists keyed on the focused, selected and
 * window-focused states. Color ints are fetched from the service each time a drawable is built,
 * and every selector call creates new drawable instances.
 */
package com.ju.component.common.baseImp.resource;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.ju.component.common.baseImp.R;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.view.shadow.JuShadowBuilder;
import com.ju.view.shadow.JuShadowDrawable;

public class CommonStyleHelper {
    private static final String TAG = "CommonStyleHelper";
    /**
     * Volatile so that the double-checked lock in getInstance hands a fully constructed helper to
     * threads that read the field without taking the lock.
     */
    private static volatile CommonStyleHelper sInstance;

    /**
     * Source of every themed color, color list and background here; it is fetched once in the
     * constructor and kept for the helper's whole lifetime.
     */
    private final IDrawableService mDrawableService;

    /**
     * Values for the buttonType argument of getShadowBackgroundSelector; each one chooses the
     * selected and unfocused entries of that selector.
     */
    public static class ButtonType {
        public static final int BUTTON = 0;
        public static final int VIP_BUTTON = 1;
        public static final int COLLECT_BUTTON = 2;
        public static final int SEPARATE_BUTTON = 3;
    }

    /**
     * Values for cornerType in the int-color getGradientDrawable overload; NONE, like any value
     * not listed, leaves the corners square.
     */
    public static class CornerType {
        public static final int TOP = 0;
        public static final int BOTTOM = 1;
        public static final int NONE = 2;
        public static final int ALL = 3;
    }

    private CommonStyleHelper() {
        mDrawableService = CommonUtil.getPlatService(IDrawableService.class);
    }

    /**
     * The unsynchronized null test skips the lock once the instance exists, and the second test
     * inside the lock stops two threads that both saw null from each creating a helper.
     */
    public static CommonStyleHelper getInstance() {
        if (sInstance == null) {
            synchronized (CommonStyleHelper.class) {
                if (sInstance == null) {
                    sInstance = new CommonStyleHelper();
                }
            }
        }
        return sInstance;
    }


    /**
     * Pass-through to the service; the result depends entirely on its implementation.
     */
    public Drawable getBgDrawable(Context context) {
        return mDrawableService.getUnifiedBgDrawable(context);
    }

    public Drawable getBg(IDrawableService.BgEnum bgEnum) {
        return mDrawableService.getBg(bgEnum);
    }

    public int getColor(IDrawableService.ColorEnum colorEnum) {
        return mDrawableService.getColor(colorEnum);
    }

    public ColorStateList getColorStateList(IDrawableService.ColorStateListEnum colorStateListEnum) {
        return mDrawableService.getColorStateList(colorStateListEnum);
    }

    //获取一个默认的Drawable
    private Drawable getGradientDrawable(String color, int cornerRadius) {
        // Color.parseColor accepts a #RRGGBB or #AARRGGBB string and throws
        // IllegalArgumentException otherwise, so the literals callers pass must keep that form;
        // the radius applies to all four corners.
        GradientDrawable dra = new GradientDrawable();
        dra.setColor(Color.parseColor(color));
        dra.setCornerRadius(cornerRadius);
        return dra;
    }

    /**
     * Takes an already resolved color int, not a resource id, and rounds only the corners named by
     * cornerType.
     */
    private Drawable getGradientDrawable(int colorId, float cornerRadius, int cornerType) {
        GradientDrawable dra = new GradientDrawable();
        dra.setColor(colorId);
        switch (cornerType) {
            case CornerType.TOP:
                // setCornerRadii takes four x/y pairs in the order top-left, top-right,
                // bottom-right, bottom-left; with radius 12, TOP gives {12,12,12,12,0,0,0,0},
                // rounding just the top edge, and BOTTOM mirrors it.
                dra.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                        0, 0, 0, 0});
                break;
            case CornerType.BOTTOM:
                dra.setCornerRadii(new float[]{0, 0, 0, 0, cornerRadius,
                        cornerRadius, cornerRadius, cornerRadius});
                break;
            case CornerType.ALL:
                dra.setCornerRadius(cornerRadius);
                break;
        }
        return dra;
    }

    //获取一个默认的Drawable
    private Drawable getGradientDrawable(IDrawableService.ColorEnum colorEnum, int cornerRadius) {
        GradientDrawable dra = new GradientDrawable();
        dra.setColor(getColor(colorEnum));
        dra.setCornerRadius(cornerRadius);
        return dra;
    }


    /**
     * Solid-color shadow variant: the single color becomes a one-color ColorStateList background,
     * so it looks the same in every state.
     */
    private Drawable getShadowDrawable(IDrawableService.ColorEnum colorEnum, int cornerRadius, Context context) {
        JuShadowBuilder builder = new JuShadowBuilder()
                .setBackgroundColor(ColorStateList.valueOf(getColor(colorEnum)))
                .setShadowRectRadius(cornerRadius);
        return new JuShadowDrawable(context, builder);
    }

    /**
     * Linear gradient from startColor at the left edge to endColor at the right, with all corners
     * rounded equally.
     */
    private Drawable getGradientDrawable(IDrawableService.ColorEnum startColor, IDrawableService.ColorEnum endColor, int cornerRadius) {
        GradientDrawable dra = new GradientDrawable();
        int[] colors = new int[2];
        colors[0] = getColor(startColor);
        colors[1] = getColor(endColor);
        dra.setColors(colors);
        dra.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        dra.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        dra.setCornerRadius(cornerRadius);
        return dra;
    }

    //获取一个阴影Drawable
    public JuShadowDrawable getShadowDrawable(Context context, IDrawableService.ColorEnum startColor, IDrawableService.ColorEnum endColor, int cornerRadius) {
        // Two-color shadow background: the builder gets the resolved start and end colors and the
        // radius, and JuShadowDrawable renders it for the given context.
        JuShadowBuilder builder = new JuShadowBuilder()
                .setBackgroundStartColor(getColor(startColor))
                .setBackgroundEndColor(getColor(endColor))
                .setShadowRectRadius(cornerRadius);
        return new JuShadowDrawable(context, builder);
    }

    //渐变增强型背景
    private Drawable getSeparateGradientDrawable(String color, float cornerRadius) {
        // Uses the same top-only radii layout as CornerType.TOP, so the lower edge stays square.
        GradientDrawable dra = new GradientDrawable();
        dra.setColor(Color.parseColor(color));
        dra.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                0, 0, 0, 0});
        return dra;
    }

    //渐变增强型背景
    private Drawable getSeparateGradientDrawable(IDrawableService.ColorEnum colorEnum, int cornerRadius) {
        GradientDrawable dra = new GradientDrawable();
        dra.setColor(getColor(colorEnum));
        dra.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                0, 0, 0, 0});
        return dra;
    }

    //渐变增强型背景
    private Drawable getSeparateGradientDrawable(IDrawableService.ColorEnum startColor, IDrawableService.ColorEnum endColor, float cornerRadius) {
        // Gradient counterpart of the top-rounded backgrounds, colored left to right like the
        // fully rounded gradient.
        GradientDrawable dra = new GradientDrawable();
        int[] colors = new int[2];
        colors[0] = getColor(startColor);
        colors[1] = getColor(endColor);
        dra.setColors(colors);
        dra.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        dra.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        dra.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                0, 0, 0, 0});
        return dra;
    }

    /**
     * Forwards release to the service; sInstance is not cleared, so later calls on this helper
     * still use the same service object.
     */
    public void release() {
        mDrawableService.release();
    }

    /**
     * These return the color int the service maps to each ColorEnum, the same kind of value that
     * setColor receives here, so it can go straight to setTextColor.
     */
    public int getTextColorFocusId() {
        return getColor(IDrawableService.ColorEnum.TEXT_FOCUS);
    }

    public int getTextColorSelectId() {
        return getColor(IDrawableService.ColorEnum.SELECTED);
    }

    public int getTextColorUnFocusId() {
        return getColor(IDrawableService.ColorEnum.TEXT_NORMAL);
    }

    /**
     * The focused and unfocused filter backgrounds share radius 35, so switching between them
     * keeps the same outline.
     */
    public Drawable getFilterFocusedDrawableBg() {
        return getButtonFocusedBackgrounds(35);
    }

    public Drawable getFilterUnFocusedDrawableBg() {
        return getGradientDrawable("#20FFFFFF", 35);
    }

    /**
     * Flat focus gradient without a shadow; the overloads that take a Context give the shadowed
     * version of the same FOCUS_START to FOCUS_END colors.
     */
    public Drawable getButtonFocusedBackgrounds(int radius) {
        return getGradientDrawable(IDrawableService.ColorEnum.FOCUS_START, IDrawableService.ColorEnum.FOCUS_END, radius);
    }


    /**
     * Same result as getButtonFocusedBackgrounds(Context, int); only the argument order differs.
     */
    public Drawable getButtonFocusedBackgrounds(int radius, Context context) {
        return getShadowDrawable(context, IDrawableService.ColorEnum.FOCUS_START, IDrawableService.ColorEnum.FOCUS_END, radius);
    }

    /**
     * Focus gradient rounded on the top corners only; getSeparateButtonDefaultBackground gives the
     * matching resting shape.
     */
    public Drawable getSeparateButtonFocusedBackgrounds(int radius) {
        return getSeparateGradientDrawable(IDrawableService.ColorEnum.FOCUS_START, IDrawableService.ColorEnum.FOCUS_END, radius);
    }

    public Drawable getSeparateButtonDefaultBackground(int radius) {
        return getSeparateGradientDrawable("#1AFFFFFF", radius);
    }

    //获取Vip按钮放大样式
    public Drawable getVipButtonFocusedBackgrounds(int radius, Context context) {
        // Shadowed VIP_START to VIP_END gradient; getShadowBackgroundSelector uses it as the
        // selected state of VIP_BUTTON.
        return getShadowDrawable(context, IDrawableService.ColorEnum.VIP_START, IDrawableService.ColorEnum.VIP_END, radius);
    }

    public Drawable getButtonUnFocusedBackground(int radius) {
        return getGradientDrawable("#1AFFFFFF", radius);
    }


    /**
     * Solid SELECTED color with no shadow; the Context overload below draws the same single color
     * as a shadow drawable.
     */
    public Drawable getButtonSelectedBackground(int radius) {
        return getGradientDrawable(IDrawableService.ColorEnum.SELECTED, radius);
    }


    public Drawable getButtonSelectedBackground(int radius, Context context) {
        return getShadowDrawable(IDrawableService.ColorEnum.SELECTED, radius, context);
    }

    //选中类样式默认带阴影
    public Drawable getButtonSelectedBackgrounds(Context context, int radius) {
        // Shadowed SELECTED_START to SELECTED_END gradient, unlike getButtonSelectedBackground,
        // which uses the single SELECTED color.
        return getShadowDrawable(context, IDrawableService.ColorEnum.SELECTED_START, IDrawableService.ColorEnum.SELECTED_END, radius);
    }

    public Drawable getButtonFocusedBackgrounds(Context context, int radius) {
        return getShadowDrawable(context, IDrawableService.ColorEnum.FOCUS_START, IDrawableService.ColorEnum.FOCUS_END, radius);
    }

    public Drawable getButtonUnSelectedBackground(int radius) {
        return getGradientDrawable("#1AFFFFFF", radius);
    }

    /**
     * Uses a fixed radius 8 for every state, with flat, unshadowed focused and selected
     * backgrounds, so no Context is needed.
     */
    public Drawable getButtonBackgroundSelector2() {
        StateListDrawable sld = new StateListDrawable();
        // StateListDrawable uses the first entry whose states all match, so the focused entry comes
        // first and the selected one before the not-focused one, which would otherwise hide it.
        sld.addState(new int[]{android.R.attr.state_focused}, getButtonFocusedBackgrounds(8));
        sld.addState(new int[]{android.R.attr.state_selected}, getButtonSelectedBackground(8));
        sld.addState(new int[]{-android.R.attr.state_focused}, getButtonUnFocusedBackground(8));
        sld.addState(new int[]{-android.R.attr.state_selected}, getButtonUnSelectedBackground(8));
        return sld;
    }

    /**
     * The focused state always gets the startColor to endColor shadow gradient; buttonType only
     * decides the selected and resting drawables. For a value not in ButtonType the switch adds
     * nothing, which leaves just the focused entry, so other states have no matching entry.
     */
    public Drawable getShadowBackgroundSelector(Context context, IDrawableService.ColorEnum startColor, IDrawableService.ColorEnum endColor, int cornerRadius, int buttonType) {
        StateListDrawable sld = new StateListDrawable();
        sld.addState(new int[]{android.R.attr.state_focused}, getShadowDrawable(context, startColor, endColor, cornerRadius));
        switch (buttonType) {
            case ButtonType.COLLECT_BUTTON:
                sld.addState(new int[]{android.R.attr.state_selected}, getButtonSelectedBackgrounds(context, cornerRadius));
                // COLLECT_BUTTON keeps the selected-gradient shadow and uses the same fixed ARGB
                // literal fill for both resting states.
                sld.addState(new int[]{-android.R.attr.state_focused}, getGradientDrawable("#4D000000", cornerRadius));
                sld.addState(new int[]{-android.R.attr.state_selected}, getGradientDrawable("#4D000000", cornerRadius));
                break;

            case ButtonType.VIP_BUTTON:
                sld.addState(new int[]{android.R.attr.state_selected}, getVipButtonFocusedBackgrounds(cornerRadius, context));
                sld.addState(new int[]{-android.R.attr.state_focused}, getButtonUnFocusedBackground(cornerRadius));
                sld.addState(new int[]{-android.R.attr.state_selected}, getButtonUnSelectedBackground(cornerRadius));
                break;
            case ButtonType.BUTTON:
                sld.addState(new int[]{android.R.attr.state_selected}, getButtonSelectedBackground(cornerRadius, context));
                sld.addState(new int[]{-android.R.attr.state_focused}, getButtonUnFocusedBackground(cornerRadius));
                sld.addState(new int[]{-android.R.attr.state_selected}, getButtonUnSelectedBackground(cornerRadius));
                break;
            case ButtonType.SEPARATE_BUTTON:
                sld.addState(new int[]{android.R.attr.state_selected}, getButtonSelectedBackground(cornerRadius, context));
                sld.addState(new int[]{-android.R.attr.state_focused}, getSeparateButtonDefaultBackground(cornerRadius));
                sld.addState(new int[]{-android.R.attr.state_selected}, getSeparateButtonDefaultBackground(cornerRadius));
                break;
        }
        return sld;
    }

    /**
     * Matches the COLLECT_BUTTON entries of getShadowBackgroundSelector, except that the focused
     * state uses the flat FOCUS gradient without a shadow.
     */
    public Drawable getCollectBtnShadowBgSelector(Context context, int cornerRadius) {
        StateListDrawable sld = new StateListDrawable();
        sld.addState(new int[]{android.R.attr.state_focused}, getButtonFocusedBackgrounds(cornerRadius));
        sld.addState(new int[]{android.R.attr.state_selected}, getButtonSelectedBackgrounds(context, cornerRadius));
        sld.addState(new int[]{-android.R.attr.state_focused}, getGradientDrawable("#4D000000", cornerRadius));
        sld.addState(new int[]{-android.R.attr.state_selected}, getGradientDrawable("#4D000000", cornerRadius));
        return sld;
    }

    /**
     * Focused and selected are shadow drawables rounded on all corners. The resting states use the
     * common_baseimp_color_1affffff resource color and round only the corners named by cornerType;
     * with CornerType.TOP and radius 10, the unfocused background is rounded on top and square
     * below.
     */
    public Drawable getShortCategorySecondListSelector(Context context, int cornerRadius, int cornerType) {
        StateListDrawable sld = new StateListDrawable();
        sld.addState(new int[]{android.R.attr.state_focused}, getButtonFocusedBackgrounds(cornerRadius, context));
        sld.addState(new int[]{android.R.attr.state_selected}, getButtonSelectedBackground(cornerRadius, context));
        sld.addState(new int[]{-android.R.attr.state_focused}, getGradientDrawable(context.getResources().getColor(R.color.common_baseimp_color_1affffff), cornerRadius, cornerType));
        sld.addState(new int[]{-android.R.attr.state_selected}, getGradientDrawable(context.getResources().getColor(R.color.common_baseimp_color_1affffff), cornerRadius, cornerType));
        return sld;
    }

    public Drawable getSideBarItemBackground() {
        StateListDrawable sld = new StateListDrawable();
        // Shows the gradient only when the view and its window both have focus, so a focused item
        // in a window without focus falls through to the next entry; radius 12.
        sld.addState(new int[]{android.R.attr.state_focused, android.R.attr.state_window_focused}, getButtonFocusedBackgrounds(12));
        // Selected maps to no drawable, so a selected item without the focus pair shows no
        // background of its own.
        sld.addState(new int[]{android.R.attr.state_selected}, null);
        return sld;
    }

    public ColorStateList getSideBarItemTextColor() {
        // The first matching row wins. A focused, unselected item whose window has lost focus
        // fails rows one to three (row three needs not focused) and gets SELECTED from row four.
        // If it is also selected, row two gives SELECTED first. Every combination of focused,
        // selected and window focus matches some row.
        return new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_focused, android.R.attr.state_window_focused},    //获焦态
                        new int[]{android.R.attr.state_selected},                                       //选中态
                        new int[]{-android.R.attr.state_selected, -android.R.attr.state_focused},       //非选中非获焦
                        new int[]{android.R.attr.state_focused, -android.R.attr.state_window_focused},   //获焦但窗口未获焦
                },
                new int[]{
                        getColor(IDrawableService.ColorEnum.TEXT_FOCUS),
                        getColor(IDrawableService.ColorEnum.SELECTED),
                        getColor(IDrawableService.ColorEnum.TEXT_NORMAL),
                        getColor(IDrawableService.ColorEnum.SELECTED)
                }
        );
    }
}
