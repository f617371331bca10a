/*
 * Holds the typed text followed by a cursor bar in two styles, with the bar either drawn in the
 * text color or made transparent, for showing and hiding the cursor.
 */
package com.ju.uilib.keyboard.bean;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.ju.uilib.keyboard.impl.CursorString;

public class InputSpan implements CursorString {

    private Spannable showSpan;
    private Spannable hideSpan;

    public InputSpan(String oldStr, int len) {
        hideSpan = new SpannableString(oldStr + "|");
        showSpan = new SpannableString(oldStr + "|");
        // len is used as the color of the typed text; for "ABC" the text spans 0 to 3 and the bar
        // spans 3 to 4.
        hideSpan.setSpan(new ForegroundColorSpan(len), 0,oldStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hideSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#00000000")), oldStr.length(),oldStr.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        showSpan.setSpan(new ForegroundColorSpan(len), 0,oldStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        showSpan.setSpan(new ForegroundColorSpan(len), oldStr.length(),oldStr.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public Spannable showCursor() {
        return showSpan;
    }

    @Override
    public Spannable hideCursor() {
        return hideSpan;
    }
}
