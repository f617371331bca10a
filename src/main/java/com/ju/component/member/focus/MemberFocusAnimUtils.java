/*
 * Builds and reconfigures AnimationDrawHelper instances with the focus presets used by member
 * pages. getDefaultHelper creates a fresh helper with config 4 and a default scale triple, and
 * every member layout's helper field calls it. The set*Config methods re-apply a config and then a
 * scale triple to an existing helper, such as one returned by getAnimationHelper.
 */
package com.ju.component.member.focus;

import android.content.Context;

import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.jurapple.anim.beans.FocusAnimation;
import com.ju.lib.utils.log.LogUtil;

public class MemberFocusAnimUtils {
    private static final String TAG = "MemberFocusAnimationFactory";

    public static AnimationDrawHelper getDefaultHelper(Context context) {
        // A helper whose getFocus() returns null keeps whatever scale its config set up.
        AnimationDrawHelper helper = new AnimationDrawHelper(context, 4);
        FocusAnimation fa = helper.getFocus();
        if (fa != null) {
            fa.setFocusScale(1.12f, 1.20f, 0.4f);
        }
        return helper;
    }

    public static void setDetailItemConfig(Context context, AnimationDrawHelper helper) {
        // A null context or helper makes the call a silent no-op, with nothing logged.
        if (context != null && helper != null) {
            // The config is applied first, and then the scale is set on the focus object the
            // helper returns after that.
            helper.setConfig(context, 6);
            FocusAnimation fa = helper.getFocus();
            if (fa != null) {
                fa.setFocusScale(1.12f, 1.19f, 0.4f);
            }

            LogUtil.i(TAG, "setDetailItemConfig");
        }
    }

    public static void setCouponItemConfig(Context context, AnimationDrawHelper helper) {
        if (context != null && helper != null) {
            // Same order as the other presets: config 4, then a smaller triple of 1.06, 1.09 and
            // 0.4.
            helper.setConfig(context, 4);
            FocusAnimation fa = helper.getFocus();
            if (fa != null) {
                fa.setFocusScale(1.06f, 1.09f, 0.4f);
            }

            LogUtil.i(TAG, "setCouponItemConfig");
        }
    }

    public static void setUserRightsItemConfig(Context context, AnimationDrawHelper helper) {
        if (context != null && helper != null) {
            helper.setConfig(context, 4);
            FocusAnimation fa = helper.getFocus();
            if (fa != null) {
                fa.setFocusScale(1.02f, 1.04f, 0.4f);
            }

            LogUtil.i(TAG, "setCouponItemConfig");
        }
    }

    public static void setDailyTaskConfig(Context context, AnimationDrawHelper helper) {
        if (context != null && helper != null) {
            helper.setConfig(context, 4);
            FocusAnimation fa = helper.getFocus();
            if (fa != null) {
                fa.setFocusScale(1.1f, 1.12f, 0.4f);
            }

            LogUtil.i(TAG, "setDailyTaskConfig");
        }
    }

    public static void setBigItemConfig(Context context, AnimationDrawHelper helper) {
        if (context != null && helper != null) {
            // Uses config 6 like setDetailItemConfig, but with 1.14 as the middle value instead of
            // 1.19.
            helper.setConfig(context, 6);
            FocusAnimation fa = helper.getFocus();
            if (fa != null) {
                fa.setFocusScale(1.12f, 1.14f, 0.4f);
            }

            LogUtil.i(TAG, "setDetailItemConfig");
        }
    }

}
