/*
 * Builds and retunes AnimationDrawHelper instances for the account views. getDefaultHelper creates
 * a new helper with preset 5, a corner radius from the dimen_4 resource and a focus scale. Each
 * set...Config method takes an existing helper, such as one built by getDefaultHelper, switches it
 * to another preset with setConfig, and then overrides its focus scale.
 */
package com.ju.component.account.ui.loginselect.view;

import android.content.Context;

import com.ju.component.account.ui.R;
import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.jurapple.anim.beans.FocusAnimation;
import com.ju.lib.utils.log.LogUtil;

/**
 * @file AccountFocusAnimUtils
 * @brief 动效工具类
 */
public class AccountFocusAnimUtils {

    private static final String TAG = "AccountFocusAnimUtils";

    public static AnimationDrawHelper getDefaultHelper(Context context) {
        // The context must be non-null here; unlike the setters below, this method has no null
        // guard.
        AnimationDrawHelper helper = new AnimationDrawHelper(context, 5);
        // getDimensionPixelOffset truncates the dimension to whole pixels, so the radius follows
        // screen density.
        helper.getCorner().setRadius(context.getResources().getDimensionPixelOffset(R.dimen.dimen_4));
        FocusAnimation focus = helper.getFocus();
        // getFocus may return null, in which case no focus scale is applied.
        if (focus != null) {
            focus.setFocusScale(1.1f, 1.1f, 0.4f);
        }
        return helper;
    }

    public static void setDetailItemConfig(Context context, AnimationDrawHelper helper) {
        // A null context or helper makes each setter a no-op, leaving the helper's current
        // configuration in place.
        if (context == null || helper == null) {
            return;
        }
        // The preset is applied first and the focus scale after it, so the scale set below is the
        // last one written.
        helper.setConfig(context, 6);
        FocusAnimation focus = helper.getFocus();
        if (focus != null) {
            focus.setFocusScale(1.12f, 1.19f, 0.4f);
        }
        LogUtil.i(TAG, "setDetailItemConfig");
    }

    public static void setCouponItemConfig(Context context, AnimationDrawHelper helper) {
        if (context == null || helper == null) {
            return;
        }
        helper.setConfig(context, 4);
        FocusAnimation focus = helper.getFocus();
        if (focus != null) {
            focus.setFocusScale(1.06f, 1.09f, 0.4f);
        }
        LogUtil.i(TAG, "setCouponItemConfig");
    }

    public static void setUserRightsItemConfig(Context context, AnimationDrawHelper helper) {
        if (context == null || helper == null) {
            return;
        }
        helper.setConfig(context, 4);
        FocusAnimation focus = helper.getFocus();
        if (focus != null) {
            focus.setFocusScale(1.02f, 1.04f, 0.4f);
        }
        LogUtil.i(TAG, "setCouponItemConfig");
    }

    public static void setDailyTaskConfig(Context context, AnimationDrawHelper helper) {
        if (context == null || helper == null) {
            return;
        }
        helper.setConfig(context, 4);
        FocusAnimation focus = helper.getFocus();
        if (focus != null) {
            focus.setFocusScale(1.10f, 1.12f, 0.4f);
        }
        LogUtil.i(TAG, "setDailyTaskConfig");
    }

    public static void setBigItemConfig(Context context, AnimationDrawHelper helper) {
        if (context == null || helper == null) {
            return;
        }
        helper.setConfig(context, 6);
        FocusAnimation focus = helper.getFocus();
        if (focus != null) {
            focus.setFocusScale(1.12f, 1.14f, 0.4f);
        }
        LogUtil.i(TAG, "setDetailItemConfig");
    }


}
