/*
 * Applies setting 1 to an AnimationDrawHelper with the given context, and does nothing if either
 * argument is null.
 */
package com.ju.vod.main.utils;

import android.content.Context;

import com.ju.jurapple.anim.AnimationDrawHelper;

public class VodFocusAnimationFactoy {

    public static void setDetailItemConfig(Context mContext, AnimationDrawHelper animationHelper) {
        if(mContext != null && animationHelper != null){
            animationHelper.setConfig(mContext, 1);
        }
    }
}
