/*
 * Builds theme-dependent colors and drawables for buttons, sidebar items, tabs and window
 * backgrounds. The getTheme*Color methods choose colors in one of two ways: under a dynamic theme
 * they read JuBaseTheme attributes after JuTypedArrayManager applies JSON updates, and if that
 * throws, or when the dynamic theme is off, ThemeUtils.isLightTheme() picks between light and
 * default color resources. Every color comes through ResourceUtil.getColor, so ResourceUtil must
 * have its resource manager set first. The drawable builders wrap these colors, or fixed resource
 * colors, in new left-to-right two-color GradientDrawables, and getFunctionBackground combines the
 * button ones into a state list.
 */
package com.ju.jurapple.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.ju.acceptance.JuPropertiesUtils;
import com.ju.theme.JuTypedArrayManager;
import com.ju.view.R;
import com.ju.view.base.ThemeUtils;

public class CommonStyleUtils {

    /**
     * Returns a new rounded gradient on each call, built from the two theme focus colors with the
     * first at the left edge and the second at the right; radius is applied to all four corners in
     * pixels.
     */
    public static Drawable getButtonFocusedBackground(Context mContext, int radius) {
        GradientDrawable drawable=new GradientDrawable();
        drawable.setColors(getThemeFocusColor(mContext));
        drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * Same shape as the focused background, but with the fixed color_white_30 to color_white_20
     * resources, so it follows neither the light/dark choice nor the dynamic JSON attributes.
     */
    public static Drawable getButtonHoveredBackground(Context mContext, int radius) {
        GradientDrawable drawable=new GradientDrawable();
        int[] colorArray= new int[]{ResourceUtil.getColor(mContext, "color_white_30", R.color.color_white_30), ResourceUtil.getColor(mContext, "color_white_20", R.color.color_white_20)};
        drawable.setColors(colorArray);
        drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * Like getButtonFocusedBackground, but each corner gets its own radius.
     */
    public static Drawable getSidebarItemFocusedBackground(Context mContext, int radiusLeftTop, int radiusRightTop, int radiusLeftBottom, int radiusRightBottom) {
        GradientDrawable drawable=new GradientDrawable();
        drawable.setColors(getThemeFocusColor(mContext));
        drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        // setCornerRadii takes four x,y pairs in the order top-left, top-right, bottom-right,
        // bottom-left. So radiusRightBottom fills slots 4-5 and radiusLeftBottom fills slots 6-7,
        // although the parameters list them the other way round. Both values of a pair are equal,
        // which gives circular corners.
        float[] cornerRadii = new float[8];
        cornerRadii[0] = cornerRadii[1] = radiusLeftTop;
        cornerRadii[2] = cornerRadii[3] = radiusRightTop;
        cornerRadii[4] = cornerRadii[5] = radiusRightBottom;
        cornerRadii[6] = cornerRadii[7] = radiusLeftBottom;
        drawable.setCornerRadii(cornerRadii);
        return drawable;
    }

    /**
     * Hovered counterpart of the sidebar focus background, with the same per-corner radius mapping
     * and the fixed white resource colors.
     */
    public static Drawable getSidebarItemHoveredBackground(Context mContext, int radiusLeftTop, int radiusRightTop, int radiusLeftBottom, int radiusRightBottom) {
        GradientDrawable drawable=new GradientDrawable();
        int[] colorArray= new int[]{ResourceUtil.getColor(mContext, "color_white_30", R.color.color_white_30), ResourceUtil.getColor(mContext, "color_white_20", R.color.color_white_20)};
        drawable.setColors(colorArray);
        drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        float[] cornerRadii = new float[8];
        cornerRadii[0] = cornerRadii[1] = radiusLeftTop;
        cornerRadii[2] = cornerRadii[3] = radiusRightTop;
        cornerRadii[4] = cornerRadii[5] = radiusRightBottom;
        cornerRadii[6] = cornerRadii[7] = radiusLeftBottom;
        drawable.setCornerRadii(cornerRadii);
        return drawable;
    }

    /**
     * Alias for the selected-gradient pair; getTabTextColor returns the same array.
     */
    public static int[] getTabSelectColor(Context mContext) {
        return CommonStyleUtils.getThemeSelectArrayColor(mContext);
    }

    /**
     * Returns {start, end} of the focus gradient. Example: with the dynamic theme off and a light
     * theme, the result is {light_style_focus_start, light_style_focus_end}; with a dark theme it
     * is {style_focus_start, style_focus_end}.
     */
    public static int[] getThemeFocusColor(Context context) {
        int gradientStart;
        int gradientEnd;

        // In the dynamic path, attribute values win, and any exception thrown while obtaining,
        // updating or reading them drops to the same light/dark resource choice used when the
        // dynamic theme is off.
        if (JuPropertiesUtils.isDynamicTheme()) {
            try {
                // 使用自定义属性获取带JSON更新的颜色值
                TypedArray typedArray = context.obtainStyledAttributes(R.styleable.JuBaseTheme);

                // 应用JSON属性更新
                JuTypedArrayManager.updateThemeAttributesFromJson(typedArray, context);

                // When an attribute is absent, the default is the style_focus resource whatever
                // isLightTheme() returns.
                gradientStart = typedArray.getColor(R.styleable.JuBaseTheme_styleFocusStart,
                    ResourceUtil.getColor(context, "style_focus_start", R.color.style_focus_start));
                gradientEnd = typedArray.getColor(R.styleable.JuBaseTheme_styleFocusEnd,
                    ResourceUtil.getColor(context, "style_focus_end", R.color.style_focus_end));
                // The TypedArray is recycled only after both colors have been read; it must not be
                // used after this point.
                typedArray.recycle();
            } catch (Exception e) {
                if (ThemeUtils.isLightTheme()) {
                    gradientStart = ResourceUtil.getColor(context, "light_style_focus_start", R.color.light_style_focus_start);
                    gradientEnd = ResourceUtil.getColor(context, "light_style_focus_end", R.color.light_style_focus_end);
                } else {
                    gradientStart = ResourceUtil.getColor(context, "style_focus_start", R.color.style_focus_start);
                    gradientEnd = ResourceUtil.getColor(context, "style_focus_end", R.color.style_focus_end);
                }
            }
        } else if (ThemeUtils.isLightTheme()) {
            gradientStart = ResourceUtil.getColor(context, "light_style_focus_start", R.color.light_style_focus_start);
            gradientEnd = ResourceUtil.getColor(context, "light_style_focus_end", R.color.light_style_focus_end);
        } else {
            gradientStart = ResourceUtil.getColor(context, "style_focus_start", R.color.style_focus_start);
            gradientEnd = ResourceUtil.getColor(context, "style_focus_end", R.color.style_focus_end);
        }

        // A new array is built on every call, so callers may keep or change it without affecting
        // other callers.
        return new int[]{gradientStart, gradientEnd};
    }

    /**
     * Uses the same selection as getThemeFocusColor, but for the floating window gradient
     * attributes and resources.
     */
    public static int[] getWindowBgThemeColor(Context context) {
        int gradientStart;
        int gradientEnd;

        if (JuPropertiesUtils.isDynamicTheme()) {
            try {
                // 使用自定义属性获取带JSON更新的颜色值
                TypedArray typedArray = context.obtainStyledAttributes(R.styleable.JuBaseTheme);

                // 应用JSON属性更新
                JuTypedArrayManager.updateThemeAttributesFromJson(typedArray, context);

                gradientStart = typedArray.getColor(R.styleable.JuBaseTheme_floatingWindowColorStart,
                    ResourceUtil.getColor(context, "floating_window_start_color", R.color.floating_window_start_color));
                gradientEnd = typedArray.getColor(R.styleable.JuBaseTheme_floatingWindowColorEnd,
                    ResourceUtil.getColor(context, "floating_window_end_color", R.color.floating_window_end_color));
                typedArray.recycle();
            } catch (Exception e) {
                if (ThemeUtils.isLightTheme()) {
                    gradientStart = ResourceUtil.getColor(context, "floating_window_light_start_color", R.color.floating_window_light_start_color);
                    gradientEnd = ResourceUtil.getColor(context, "floating_window_light_end_color", R.color.floating_window_light_end_color);
                } else {
                    gradientStart = ResourceUtil.getColor(context, "floating_window_start_color", R.color.floating_window_start_color);
                    gradientEnd = ResourceUtil.getColor(context, "floating_window_end_color", R.color.floating_window_end_color);
                }
            }
        } else if (ThemeUtils.isLightTheme()) {
            gradientStart = ResourceUtil.getColor(context, "floating_window_light_start_color", R.color.floating_window_light_start_color);
            gradientEnd = ResourceUtil.getColor(context, "floating_window_light_end_color", R.color.floating_window_light_end_color);
        } else {
            gradientStart = ResourceUtil.getColor(context, "floating_window_start_color", R.color.floating_window_start_color);
            gradientEnd = ResourceUtil.getColor(context, "floating_window_end_color", R.color.floating_window_end_color);
        }

        return new int[]{gradientStart, gradientEnd};
    }

    /**
     * Returns the single selected color from getThemeSelectedColor, unlike getTabSelectColor,
     * which returns a gradient pair.
     */
    public static int getTabSelectedColor(Context mContext) {
        return CommonStyleUtils.getThemeSelectedColor(mContext);
    }

    /**
     * Selected-state gradient pair, chosen the same way as the focus pair: the dark side uses the
     * style_text_selected resources and the light side uses light_style_selected.
     */
    public static int[] getThemeSelectArrayColor(Context context) {
        int gradientStart;
        int gradientEnd;

        if (JuPropertiesUtils.isDynamicTheme()) {
            try {
                // 使用自定义属性获取带JSON更新的颜色值
                TypedArray typedArray = context.obtainStyledAttributes(R.styleable.JuBaseTheme);

                // 应用JSON属性更新
                JuTypedArrayManager.updateThemeAttributesFromJson(typedArray, context);

                gradientStart = typedArray.getColor(R.styleable.JuBaseTheme_styleSelectedStart,
                    ResourceUtil.getColor(context, "style_text_selected_start", R.color.style_text_selected_start));
                gradientEnd = typedArray.getColor(R.styleable.JuBaseTheme_styleSelectedEnd,
                    ResourceUtil.getColor(context, "style_text_selected_end", R.color.style_text_selected_end));
                typedArray.recycle();
            } catch (Exception e) {
                if (ThemeUtils.isLightTheme()) {
                    gradientStart = ResourceUtil.getColor(context, "light_style_selected_start", R.color.light_style_selected_start);
                    gradientEnd = ResourceUtil.getColor(context, "light_style_selected_end", R.color.light_style_selected_end);
                } else {
                    gradientStart = ResourceUtil.getColor(context, "style_text_selected_start", R.color.style_text_selected_start);
                    gradientEnd = ResourceUtil.getColor(context, "style_text_selected_end", R.color.style_text_selected_end);
                }
            }
        } else if (ThemeUtils.isLightTheme()) {
            gradientStart = ResourceUtil.getColor(context, "light_style_selected_start", R.color.light_style_selected_start);
            gradientEnd = ResourceUtil.getColor(context, "light_style_selected_end", R.color.light_style_selected_end);
        } else {
            gradientStart = ResourceUtil.getColor(context, "style_text_selected_start", R.color.style_text_selected_start);
            gradientEnd = ResourceUtil.getColor(context, "style_text_selected_end", R.color.style_text_selected_end);
        }

        return new int[]{gradientStart, gradientEnd};
    }


    /**
     * Single-color form of the selected lookup. The dynamic path returns from inside the try, and
     * any exception falls back to the same light/dark choice as the non-dynamic branch.
     */
    public static int getThemeSelectedColor(Context context) {
        if (JuPropertiesUtils.isDynamicTheme()) {
            try {
                // 使用自定义属性获取带JSON更新的颜色值
                TypedArray typedArray = context.obtainStyledAttributes(R.styleable.JuBaseTheme);

                // 应用JSON属性更新
                JuTypedArrayManager.updateThemeAttributesFromJson(typedArray, context);

                int color = typedArray.getColor(R.styleable.JuBaseTheme_styleSelected,
                    ResourceUtil.getColor(context, "style_text_selected", R.color.style_text_selected));
                typedArray.recycle();
                return color;
            } catch (Exception e) {
                return ThemeUtils.isLightTheme() ?
                    ResourceUtil.getColor(context, "light_style_selected", R.color.light_style_selected) :
                    ResourceUtil.getColor(context, "style_text_selected", R.color.style_text_selected);
            }
        } else {
            return ThemeUtils.isLightTheme() ? ResourceUtil.getColor(context, "light_style_selected", R.color.light_style_selected) : ResourceUtil.getColor(context, "style_text_selected", R.color.style_text_selected);
        }
    }

    /**
     * Plain resource lookups that do not depend on the theme mode or the dynamic attributes.
     */
    public static int getTabNormalColor(Context mContext) {
        return ResourceUtil.getColor(mContext, "style_text_normal", R.color.style_text_normal);
    }

    public static int getTabUnFocusColor(Context mContext){
        return ResourceUtil.getColor(mContext, "style_color_ffffff_50", R.color.style_color_ffffff_50);
    }

    public static int getTabFocusColor(Context mContext){
        return ResourceUtil.getColor(mContext, "style_text_focus", R.color.style_text_focus);
    }

    /**
     * Color for unselected filter text. The dynamic theme reads tabNormalColor; otherwise a light
     * theme uses style_text_focus and a dark theme uses style_text_normal.
     */
    public static int getFilterNormalColor(Context mContext) {
        int color;

        if (JuPropertiesUtils.isDynamicTheme()) {
            try {
                // 使用自定义属性获取带JSON更新的颜色值
                TypedArray typedArray = mContext.obtainStyledAttributes(R.styleable.JuBaseTheme);

                // 应用JSON属性更新
                JuTypedArrayManager.updateThemeAttributesFromJson(typedArray, mContext);

                color = typedArray.getColor(R.styleable.JuBaseTheme_tabNormalColor,
                    ResourceUtil.getColor(mContext, "style_text_normal", R.color.style_text_normal));
                typedArray.recycle();
            } catch (Exception e) {
                color = ThemeUtils.isLightTheme() ?
                    ResourceUtil.getColor(mContext, "style_text_focus", R.color.style_text_focus) :
                    ResourceUtil.getColor(mContext, "style_text_normal", R.color.style_text_normal);
            }
        } else {
            color = ThemeUtils.isLightTheme() ? ResourceUtil.getColor(mContext, "style_text_focus", R.color.style_text_focus) : ResourceUtil.getColor(mContext, "style_text_normal", R.color.style_text_normal);
        }

        return color;
    }

    /**
     * StateListDrawable shows the first entry whose states all match, so the order of the entries
     * matters. Example: a view that is both focused and hovered matches the first entry and shows
     * the focus gradient, a view that is only hovered matches the second, and every other
     * unfocused state matches the third and is transparent.
     */
    public static Drawable getFunctionBackground(Context mContext, int radius) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_focused},
                getButtonFocusedBackground(mContext, radius));
        drawable.addState(new int[]{-android.R.attr.state_focused, android.R.attr.state_hovered},
                getButtonHoveredBackground(mContext, radius));
        // This entry comes last; placed before the hovered entry, it would also catch hovered
        // views.
        drawable.addState(new int[]{-android.R.attr.state_focused},
                new ColorDrawable(Color.TRANSPARENT));
        return drawable;
    }

    /**
     * VIP gradient built from the fixed style_vip resources, not from the theme.
     */
    public static Drawable getVipButtonFocusedBackground(Context mContext, int radius) {
        GradientDrawable drawable=new GradientDrawable();
        int[] colorArray= new int[]{
                ResourceUtil.getColor(mContext, "style_vip_start", R.color.style_vip_start),
                ResourceUtil.getColor(mContext, "style_vip_end", R.color.style_vip_end)};
        drawable.setColors(colorArray);
        drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * Tab underline: the selected-state gradient with a fixed 2 px corner radius.
     */
    public static Drawable getTabLineBackground(Context mContext) {
        GradientDrawable drawable=new GradientDrawable();
        drawable.setColors(CommonStyleUtils.getThemeSelectArrayColor(mContext));
        drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        drawable.setCornerRadius(2f);
        return drawable;
    }

    /**
     * VIP underline, the same shape as getTabLineBackground but with the VIP colors.
     */
    public static Drawable getTabLineVipBackground(Context mContext) {
        GradientDrawable drawable=new GradientDrawable();
        int[] colorArray= new int[]{
                ResourceUtil.getColor(mContext, "style_vip_start", R.color.style_vip_start),
                ResourceUtil.getColor(mContext, "style_vip_end", R.color.style_vip_end)};
        drawable.setColors(colorArray);
        drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        drawable.setCornerRadius(2f);
        return drawable;
    }

    /**
     * The same VIP pair used by the VIP drawables, returned as a raw {start, end} array.
     */
    public static int[] getTabTextVipColor(Context mContext) {
        return new int[]{
                ResourceUtil.getColor(mContext, "style_vip_start", R.color.style_vip_start),
                ResourceUtil.getColor(mContext, "style_vip_end", R.color.style_vip_end)
        };
    }

    public static int[] getTabTextColor(Context mContext) {
        return CommonStyleUtils.getThemeSelectArrayColor(mContext);
    }

    /**
     * A single VIP focus text color from a fixed resource.
     */
    public static int getTabVipColor(Context mContext) {
        return ResourceUtil.getColor(mContext, "style_vip_text_focus", R.color.style_vip_text_focus);
    }

}
