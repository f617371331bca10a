/*
 * Adapts the root-view change callback so subclasses handle only additions; removals (added false)
 * are ignored.
 */
package com.ju.lib.utils.fix.leak.listener;

import android.view.View;

public abstract class OnRootViewAddedListener implements OnRootViewsChangedListener{


    @Override
    public void onRootViewsChanged(View view, boolean added) {
        if (added) {
            onRootViewAdded(view);
        }
    }
    public abstract void onRootViewAdded(View view);
}
