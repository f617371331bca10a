/*
 * Sets up focus scaling for AnimationDrawHelper. New default helpers get 1.12f, 1.18f, 0.4f.
 * setVipItemConfig rewrites an existing helper's focus to 1.12f, 1.20f, 0.4f.
 */
package com.ju.component.rights.ui.focus;

import android.content.Context;

import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.jurapple.anim.beans.FocusAnimation;

public class RightsFocusAnimUtils {
    public static AnimationDrawHelper getDefaultHelper(Context context) {
        AnimationDrawHelper helper = new AnimationDrawHelper(context, 4);
        // 设置focus缩放倍数
        FocusAnimation focus = helper.getFocus();
        if (focus != null) {
            focus.setFocusScale(1.12f, 1.18f, 0.4f);
        }
        return helper;
    }

    public static void setVipItemConfig(Context context, AnimationDrawHelper helper) {
        // A null context or helper makes this a no-op; the context is not used otherwise.
        if (context == null || helper == null) {
            return;
        }
        // 设置focus缩放倍数
        FocusAnimation focus = helper.getFocus();
        if (focus != null) {
            focus.setFocusScale(1.12f, 1.20f, 0.4f);
        }
    }

}
