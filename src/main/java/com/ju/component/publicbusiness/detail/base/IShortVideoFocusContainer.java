/*
 * Lets callers fetch the focus animation draw helper of a view.
 */
package com.ju.component.publicbusiness.detail.base;

import com.ju.jurapple.anim.AnimationDrawHelper;

public interface IShortVideoFocusContainer {
    AnimationDrawHelper getAnimationHelper();
}
