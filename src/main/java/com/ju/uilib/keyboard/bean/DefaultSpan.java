/*
 * Builds a placeholder hint with a leading cursor bar in two styles: one where the bar has the
 * hint color and one where it is fully transparent, so switching between them shows or hides the
 * cursor.
 */
package com.ju.uilib.keyboard.bean;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.ju.uilib.keyboard.impl.CursorString;

public class DefaultSpan implements CursorString {

    private Spannable showSpan;
    private Spannable hideSpan;

    public DefaultSpan(int normal, int cursor) {
        hideSpan = new SpannableString("|输入影片名、演员或导演名");
        showSpan = new SpannableString("|输入影片名、演员或导演名");
        hideSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#00000000")), 0,1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The hint after the bar is 12 characters long, so the range 1 to 13 covers all of it.
        hideSpan.setSpan(new ForegroundColorSpan(normal), 1,13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        showSpan.setSpan(new ForegroundColorSpan(normal), 0,1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        showSpan.setSpan(new ForegroundColorSpan(normal), 1,13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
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
