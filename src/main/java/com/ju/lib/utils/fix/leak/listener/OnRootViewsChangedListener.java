/*
 * Receives one root view, with added true on entry and false on removal.
 */
package com.ju.lib.utils.fix.leak.listener;

import android.view.View;

public interface OnRootViewsChangedListener {

    void onRootViewsChanged(View view, boolean added);

}
