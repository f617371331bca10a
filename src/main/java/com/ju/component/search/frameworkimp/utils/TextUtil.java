/*
 * Text helpers for search titles: one strips the <start> and </start> markers, and the other joins
 * title pieces into the custom SpannableStringBuilder, putting a spacer, a divider line and
 * another spacer between neighbouring pieces.
 */
package com.ju.component.search.frameworkimp.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.search.frameworkimp.R;
import com.ju.component.search.frameworkimp.view.text.JuSpaceSpan;
import com.ju.component.search.frameworkimp.view.text.JuSplitLineSpan;
import com.ju.component.search.frameworkimp.view.text.SpannableStringBuilder;

public class TextUtil {

    /**
     * Null or empty input returns an empty string rather than null.
     */
    public static String removeHtmlTag(String title) {
        if (TextUtils.isEmpty(title)) {
            return "";
        }
        return title.replace("<start>", "").replace("</start>", "");
    }

    public  static SpannableStringBuilder getSubDrawSSB(Context context, SpannableStringBuilder ssb,
            String[] splitTitles,
            int showCount) {

        int count;
        // A null builder is replaced by a new one; otherwise the caller's own builder is appended
        // to and returned.
        if (ssb == null) {
            ssb = new SpannableStringBuilder();

        }
        // Appends at most showCount pieces and puts separators only between them: three pieces
        // with showCount 2 give "A", space, line, space, "B". A showCount of zero or less appends
        // nothing, and appendString skips a null element while the separators after it are still
        // added.
        if (splitTitles != null && splitTitles.length > 0) {
            int total = splitTitles.length;
            count = splitTitles.length > showCount ? showCount : total;
            int titleLen = context.getResources().getDimensionPixelOffset(R.dimen.dimen_11);
            for (int i = 0; i < count; i++) {
                ssb.appendString(splitTitles[i]);
                if (i != count - 1) {

                    ssb.appendSpan(new JuSpaceSpan(titleLen));
                    ssb.appendSpan(new JuSplitLineSpan(context));
                    ssb.appendSpan(new JuSpaceSpan(titleLen));
                }
            }
        }
        return ssb;
    }
}
