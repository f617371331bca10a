/*
 * The contract each launcher theme fills in. The int getters return Android resource ids for
 * drawables or colors. The two Drawable getters return ready objects.
 */
package com.ju.homepage.launcher.others.resource;

import android.graphics.drawable.Drawable;

public abstract class LauncherResource {
    public abstract int getBarBgFocusId();

    public abstract int getSidebarFocusedId();
    public abstract int getSidebarSelectedId();
    public abstract int getTextColorFocusId();
    public abstract int getTextColorUnFocusId();
    public abstract int getTabBottomSelecedColor();
    /**
     * These two return built objects, so each call may do resource work.
     */
    public abstract Drawable getLauncherHoleBgDrawable();
    public abstract Drawable getLauncherChannelBgDrawable();
    public abstract int getFilterFocusedDrawableBg();
    public abstract int getFilterunFocusedDrawableBg();
    public abstract int getFilterConditionTextSelectColorId();
    public abstract int getFilterConditionTextFocusColorId();

    /**
     * An implementation may return 0 when it has no such background.
     */
    public abstract int getKeywordsCountFocusedDrawableBg();
}
