/*
 * Builds focus-aware backgrounds for search buttons: a gradient shadow drawable when focused and a
 * translucent rounded rectangle otherwise, both with the dimen_8 corner radius. The gradient
 * colours come from the shared drawable service. After the first lookup they are cached in static
 * fields, so later calls build the focused drawable directly.
 */
package com.ju.component.search.unified.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import com.ju.component.search.SearchApiImp;
import com.ju.component.search.imp.R;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.ui.uitemplate.listener.OptFocusChangeListener;
import com.ju.view.shadow.JuShadowBuilder;
import com.ju.view.shadow.JuShadowDrawable;

public class FocusUtils {
    /**
     * Zero doubles as "not yet loaded", so a service colour that is exactly zero triggers a fresh
     * lookup on every call.
     */
    private static int sFocusStartColor;
    private static int sFocusEndColor;

    public static void setOptFocusChangeListener(View view) {
        view.setFocusable(true);
        view.setOnFocusChangeListener(new OptFocusChangeListener(view));
    }

    public static Drawable getButtonBackgroundSelector(Context mContext) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        int radius = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_8);
        if (sFocusStartColor == 0) {
            // The focused state is added only inside this callback, so the returned selector has
            // it once the service delivers. The two states are mutually exclusive, so the order in
            // which they are added does not change which one matches.
            SearchApiImp.getDrawableService(service -> {
                sFocusStartColor = service.getColor(IDrawableService.ColorEnum.FOCUS_START);
                sFocusEndColor = service.getColor(IDrawableService.ColorEnum.FOCUS_END);
                stateListDrawable.addState(new int[]{android.R.attr.state_focused}, getButtonFocusedDrawable(mContext, radius));
            });
        } else {
            stateListDrawable.addState(new int[]{android.R.attr.state_focused}, getButtonFocusedDrawable(mContext, radius));
        }
        stateListDrawable.addState(new int[]{-android.R.attr.state_focused}, getButtonUnFocusedDrawable(mContext, radius));
        return stateListDrawable;
    }

    public static Drawable getButtonFocusedDrawable(Context mContext, int radius) {
        JuShadowBuilder juShadowBuilder = new JuShadowBuilder().setBackgroundStartColor(sFocusStartColor).setBackgroundEndColor(sFocusEndColor).setShadowRectRadius(radius);
        return new JuShadowDrawable(mContext, juShadowBuilder);
    }

    public static Drawable getButtonUnFocusedDrawable(Context mContext, int radius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setColor(mContext.getResources().getColor(R.color.color_1affffff));
        return gradientDrawable;
    }
}
