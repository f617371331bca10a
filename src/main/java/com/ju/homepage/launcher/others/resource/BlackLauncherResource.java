/*
 * A dark theme's set of fixed drawable and color resource ids, plus two background Drawables
 * loaded from the application's resources. Focus states reuse one shape, and both text states
 * share one color.
 */
package com.ju.homepage.launcher.others.resource;

import android.graphics.drawable.Drawable;

import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.imp.R;

public class BlackLauncherResource extends LauncherResource {
    @Override
    public int getBarBgFocusId() {
        // The same shape as getSidebarFocusedId.
        return R.drawable.homepage_imp_left_nav_bar_focused_shape;
    }

    @Override
    public int getSidebarSelectedId() {
        return R.drawable.homepage_imp_left_nav_bar_selected_shape;
    }

    @Override
    public int getSidebarFocusedId() {
        return R.drawable.homepage_imp_left_nav_bar_focused_shape;
    }

    @Override
    public int getTextColorFocusId() {
        return R.color.homepage_imp_color_FFFFFF;
    }

    @Override
    public int getTextColorUnFocusId() {
        // Identical to the focused color, so text does not change color when focus moves.
        return R.color.homepage_imp_color_FFFFFF;
    }

    @Override
    public int getTabBottomSelecedColor() {
        return R.color.homepage_imp_color_00CAAD;
    }

    @Override
    public Drawable getLauncherHoleBgDrawable() {
        // Fetches a fresh Drawable from the application's resources on each call. This needs
        // HomePageApiImp's env holder to be ready. The channel background below uses the same
        // resource.
        return HomePageApiImp.getsEnvHolder().getComponentContext().getApplication().getResources().getDrawable(R.drawable.homepage_imp_bg_full);
    }

    @Override
    public Drawable getLauncherChannelBgDrawable() {
        return HomePageApiImp.getsEnvHolder().getComponentContext().getApplication().getResources().getDrawable(R.drawable.homepage_imp_bg_full);
    }

    @Override
    public int getFilterFocusedDrawableBg() {
        // The filter shapes are shared with the green theme.
        return R.drawable.homepage_imp_launcher_green_filter_focused_bg_shape;
    }

    @Override
    public int getFilterunFocusedDrawableBg() {
        return R.drawable.homepage_imp_launcher_green_filter_unfocused_bg_shape;
    }

    @Override
    public int getFilterConditionTextSelectColorId() {
        return R.color.homepage_imp_color_00CAAD;
    }

    @Override
    public int getFilterConditionTextFocusColorId() {
        return R.color.homepage_imp_color_00CAAD;
    }

    @Override
    public int getKeywordsCountFocusedDrawableBg() {
        // 0 is not a valid resource id, so callers must treat it as no background.
        return 0;
    }
}
