/*
 * Builds two styled copies of a text, each with a trailing '|' cursor character, so callers can
 * switch between the spans returned by showCursor and hideCursor without rebuilding them. Both are
 * created once in the constructor and the text never changes afterward.
 */
package com.ju.component.search.unified.ui.keyboard.bean;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.ju.component.search.unified.ui.keyboard.impl.SearchCursorString;

public class SearchInputSpan implements SearchCursorString{

    private Spannable hideSpan;
    private Spannable showSpan;

    public SearchInputSpan(String str,int color){
        hideSpan=new SpannableString(str + "|");
        showSpan=new SpannableString(str + "|");
        hideSpan.setSpan(new ForegroundColorSpan(color), 0, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The cursor is the single character at index str.length(). In hideSpan it gets a fully
        // transparent colour, so it still takes up space but is not seen and the text does not
        // shift. showSpan colours it like the text.
        hideSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#00000000")), str.length(), str.length()+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        showSpan.setSpan(new ForegroundColorSpan(color), 0, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        showSpan.setSpan(new ForegroundColorSpan(color), str.length(), str.length()+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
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
