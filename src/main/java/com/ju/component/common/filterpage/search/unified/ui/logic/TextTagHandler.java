/*
 * Html.TagHandler that colours the text between a start and end tag named "start": it records the
 * output length when the tag opens and sets a ForegroundColorSpan over the text added before it
 * closes.
 */
package com.ju.component.common.filterpage.search.unified.ui.logic;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.XMLReader;

public class TextTagHandler implements Html.TagHandler {

    private int sIndex = 0;
    private int eIndex = 0;
    /**
     * Used whenever the constructor receives a null or empty colour.
     */
    private String mColor = "#53d4c1";

    public TextTagHandler(String mColor) {
        if(!TextUtils.isEmpty(mColor)){
            this.mColor = mColor;
        }
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output,
                          XMLReader xmlReader) {
        // The tag name is matched case-insensitively, and any other tag is ignored.
        if (tag.toLowerCase().equals("start")) {
            if (opening) {
                sIndex = output.length();
            } else {
                eIndex = output.length();
                // The colour is parsed only here, so an unparsable colour string throws when a
                // closing tag is reached, not in the constructor.
                output.setSpan(new ForegroundColorSpan(Color.parseColor(mColor)), sIndex, eIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
