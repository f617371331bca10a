/*
 * The green theme's resource ids. Its two backgrounds are built by UiUtil from the application
 * context rather than taken from a fixed drawable.
 */
package com.ju.homepage.launcher.others.resource;

import android.graphics.drawable.Drawable;

import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.imp.R;
import com.ju.homepage.util.UiUtil;

public class GreenLauncherResource extends LauncherResource {
    @Override
    public int getBarBgFocusId() {
        return R.drawable.homepage_imp_launcher_green_bar_focused_shape;
    }

    @Override
    public int getSidebarFocusedId() {
        return R.drawable.homepage_imp_launcher_green_left_nav_bar_focused_shape;
    }

    @Override
    public int getSidebarSelectedId() {
        return R.drawable.homepage_imp_launcher_green_left_nav_bar_selected_shape;
    }

    @Override
    public int getTextColorFocusId() {
        return R.color.homepage_imp_color_FFFFFF;
    }

    @Override
    public int getTextColorUnFocusId() {
        // A different color resource from the focused one, so text changes color when focus moves.
        return R.color.homepage_imp_color_CCFFFFFF;
    }

    @Override
    public int getTabBottomSelecedColor() {
        return R.drawable.homepage_imp_shape_color_graual;
    }

    @Override
    public Drawable getLauncherHoleBgDrawable() {
        // A new background is built by UiUtil on each call. The hole and channel backgrounds share
        // the same source.
        return UiUtil.getBgDrawable(HomePageApiImp.getsEnvHolder().getComponentContext().getApplication());
    }

    @Override
    public Drawable getLauncherChannelBgDrawable() {
        return UiUtil.getBgDrawable(HomePageApiImp.getsEnvHolder().getComponentContext().getApplication());
    }

    @Override
    public int getFilterFocusedDrawableBg() {
        return R.drawable.homepage_imp_launcher_green_filter_focused_bg_shape;
    }

    @Override
    public int getFilterunFocusedDrawableBg() {
        return R.drawable.homepage_imp_launcher_green_filter_unfocused_bg_shape;
    }

    @Override
    public int getFilterConditionTextSelectColorId() {
        return R.color.homepage_imp_color_34EBFB;
    }

    @Override
    public int getFilterConditionTextFocusColorId() {
        return R.color.homepage_imp_color_0E6C74;
    }

    @Override
    public int getKeywordsCountFocusedDrawableBg() {
        // A real drawable here, whereas the black theme returns 0.
        return R.drawable.homepage_imp_launcher_green_keyword_filter_count_focus;
    }
}
