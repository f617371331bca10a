/*
 * Configures a focus animation helper with config 7 and, when a focus animation exists, a 1.08
 * focus scale; a null context or helper does nothing.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog.series;

import android.content.Context;

import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.jurapple.anim.beans.FocusAnimation;

public class FocusAnimationFactory {

    public static void setDetailRecommendPosterConfig(Context context, AnimationDrawHelper helper) {
        if (context == null || helper == null) {
            return;
        }
        helper.setConfig(context, 7);
        FocusAnimation mFocusAnimation = helper.getFocus();
        if (mFocusAnimation != null) {
            mFocusAnimation.setFocusScale(1.08f);
        }
    }

}
