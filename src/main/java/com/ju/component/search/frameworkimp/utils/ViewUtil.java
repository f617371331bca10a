/*
 * Tells callers whether rounded corners are supported, as reported by the shared
 * AnimationController instance.
 */
package com.ju.component.search.frameworkimp.utils;

import com.ju.jurapple.anim.AnimationController;

public class ViewUtil {

    public static boolean supportRoundCorner() {
        return AnimationController.instance().isSupportRoundCorner();
    }
}
