/*
 * Supplies styled text with its cursor shown or hidden.
 */
package com.ju.component.search.unified.ui.keyboard.impl;

import android.text.Spannable;

public interface SearchCursorString {
    public Spannable showCursor();
    public Spannable hideCursor();
}
