/*
 * Lets a view hand out the AnimationDrawHelper that its draw and focus callbacks feed.
 */
package com.ju.component.common.rank.view;

import com.ju.jurapple.anim.AnimationDrawHelper;

public interface IRankFocusContainer {
    /**
     * Get AnimationDrawHelper
     * @return AnimationDrawHelper
     */
    AnimationDrawHelper getAnimationHelper();
}
