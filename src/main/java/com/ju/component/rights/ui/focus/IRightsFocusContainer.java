/*
 * Lets a container hand out the AnimationDrawHelper it uses.
 */
package com.ju.component.rights.ui.focus;

import com.ju.jurapple.anim.AnimationDrawHelper;

public interface IRightsFocusContainer {
    AnimationDrawHelper getAnimationHelper();
}
