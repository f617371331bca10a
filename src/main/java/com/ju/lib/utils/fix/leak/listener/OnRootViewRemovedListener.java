/*
 * Counterpart of the added-only adapter: calls onRootViewRemoved only when added is false, and
 * drops additions.
 */
package com.ju.lib.utils.fix.leak.listener;

import android.view.View;

public abstract class OnRootViewRemovedListener implements OnRootViewsChangedListener {


    @Override
    public void onRootViewsChanged(View view, boolean added) {
        if (!added) {
            onRootViewRemoved(view);
        }
    }

    public abstract void onRootViewRemoved(View view);
}
