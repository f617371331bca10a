/*
 * Lets a view ask its owner for the next view to focus in a given direction.
 */
package com.ju.component.rights.ui.view;

import android.view.View;

public interface OnFocusSearchListener {
    public View onFocusSearch(View focused, int direction);
}
