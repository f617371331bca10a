package com.ju.uilib.keyboard.impl;

import android.text.Spannable;

/**
 * Two renderings of the same text: one with the cursor visible, one with it hidden.
 */
public interface CursorString {
    Spannable showCursor();

    Spannable hideCursor();
}
