/*
 * Static resource accessors. Each call resolves colors, pixel dimensions, drawables, color state
 * lists and strings against the context that PublicBusinessResManager derives from the application
 * context, so lookups never use a caller's own context.
 */
package com.ju.component.publicbusiness.detail.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.ju.component.publicbusiness.JuApplicaiton;
import com.ju.component.publicbusiness.PublicBusinessResManager;

public class ResourceUtils {
    public static Context getContext() {
        // Called again on every lookup; nothing is cached in this class.
        return PublicBusinessResManager.getContext(JuApplicaiton.getContext());
    }

    public static int getColor(@ColorRes int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    public static int getDimen(@DimenRes int id) {
        // getDimensionPixelOffset truncates to whole pixels, e.g. a dimension of 10.7px returns
        // 10.
        return PublicBusinessResManager.getResources(getContext()).getDimensionPixelOffset(id);
    }

    public static Drawable getDrawable(@DrawableRes int id) {
        return ContextCompat.getDrawable(getContext(), id);
    }

    public static ColorStateList getColorStateList(@ColorRes int id) {
        return ContextCompat.getColorStateList(getContext(), id);
    }

    public static String getString(@StringRes int id) {
        return PublicBusinessResManager.getResources(getContext()).getString(id);
    }

    public static String getString(@StringRes int id, Object... formatArgs) {
        // formatArgs fill the string resource's placeholders in String.format style.
        return PublicBusinessResManager.getResources(getContext()).getString(id, formatArgs);
    }
}
