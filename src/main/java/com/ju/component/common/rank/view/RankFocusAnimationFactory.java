/*
 * Builds AnimationDrawHelper instances for rank views. Both methods pass the same constructor
 * argument and differ only in focus scale.
 */
package com.ju.component.common.rank.view;

import android.content.Context;

import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.jurapple.anim.beans.FocusAnimation;

public class RankFocusAnimationFactory {

    public static AnimationDrawHelper getListHelper(Context context) {
        AnimationDrawHelper helper = new AnimationDrawHelper(context,
                5);
        FocusAnimation anim = helper.getFocus();
        // getFocus may return null, and then the scale is left as the helper set it.
        if (anim != null) {
            anim.setFocusScale(1.05f);
        }

        return helper;
    }

    public static AnimationDrawHelper getDetailButtonHelper(Context context) {
        AnimationDrawHelper helper = new AnimationDrawHelper(context,
                5);
        FocusAnimation anim = helper.getFocus();
        if (anim != null) {
            // A larger focus scale than the 1.05 used by getListHelper.
            anim.setFocusScale(1.1f);
        }
        return helper;
    }
}
