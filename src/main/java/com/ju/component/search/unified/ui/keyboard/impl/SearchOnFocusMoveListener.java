/*
 * Base callback for focus leaving in each direction. Every method returns false by default, and a
 * subclass overrides only the directions it handles.
 */
package com.ju.component.search.unified.ui.keyboard.impl;

import android.view.View;

public abstract class SearchOnFocusMoveListener {
    public boolean focusToLeft() { return false; }
    public boolean focusToRight(View currentFocus) { return false; }
    public boolean focusToTop() { return false; }
    public boolean focusToBottom() { return false; }

    public boolean dispatchFocus() { return false; }
}
