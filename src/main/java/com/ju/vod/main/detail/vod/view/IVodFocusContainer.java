/*
 * Exposes the AnimationDrawHelper that a focus container uses for drawing animations.
 */
package com.ju.vod.main.detail.vod.view;

import com.ju.jurapple.anim.AnimationDrawHelper;

public interface IVodFocusContainer {
    AnimationDrawHelper getAnimationHelper();
}
