/*
 * Acts as an Html.TagHandler that colours the text inside custom "start" tags. It uses the colour
 * passed in or, when that is 0, the drawable service's SELECTED colour.
 */
package com.ju.component.search.unified.utils;

import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;

import com.ju.component.search.SearchApiImp;
import com.ju.component.search.api.ICallback;
import com.ju.middleware.api.service.ui.IDrawableService;

import org.xml.sax.XMLReader;

public class TextTagHandler implements Html.TagHandler {
    private int sIndex = 0;
    private int eIndex = 0;
    private int mColor = 0;

    public TextTagHandler(int color) {
        // Until the service callback runs, mColor stays 0, which is fully transparent.
        if (color != 0) {
            mColor = color;
        } else {
            SearchApiImp.getDrawableService(new ICallback<IDrawableService>() {
                @Override
                public void onResult(IDrawableService data) {
                    mColor = data.getColor(IDrawableService.ColorEnum.SELECTED);
                }
            });
        }
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.toLowerCase().equals("start")) {
            if (opening) {
                // Positions are the output length when each tag is seen: for text "a" followed by
                // a start tag around "bc", they are 1 and 3. A second opening tag before a close
                // overwrites sIndex.
                sIndex = output.length();
            } else {
                eIndex = output.length();
                output.setSpan(new ForegroundColorSpan(mColor), sIndex, eIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
