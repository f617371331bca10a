/*
 * Contract for layouts that expose the AnimationDrawHelper driving their focus animation.
 */
package com.ju.component.member.focus;

import com.ju.jurapple.anim.AnimationDrawHelper;

public interface IMemberFocusContainer {
    AnimationDrawHelper getAnimationHelper();
}
