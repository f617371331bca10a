/*
 * Collects plain text in a StringBuilder and records each span's start and length in an
 * insertion-ordered map. build() then turns both into an android SpannableString, marking every
 * span exclusive at both ends. appendSpan without text inserts a single space as the span's
 * placeholder.
 */
package com.ju.component.search.frameworkimp.view.text;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import java.util.LinkedHashMap;
import java.util.Map;

public class SpannableStringBuilder {

    StringBuilder sb = new StringBuilder();
    /**
     * Keyed by span object, so appending the same span twice keeps only its last position, while
     * the text from both appends remains.
     */
    LinkedHashMap<CharacterStyle, SpanInfo> hashMap = new LinkedHashMap<>();

    public SpannableStringBuilder appendString(String str) {
        if (str != null) {
            sb.append(str);
        }
        return this;
    }

    public SpannableStringBuilder appendSpan(CharacterStyle span) {
        if (span != null) {
            // Start is the length before the space is added: on "AB" the span covers index 2 and
            // the text becomes "AB ".
            hashMap.put(span, new SpanInfo(sb.length(), 1));
            sb.append(" ");
        }
        return this;
    }

    public SpannableStringBuilder appendSpan(String str,CharacterStyle span) {
        // A null span appends nothing, not even str, and str must not be null when a span is
        // given.
        if (span != null) {
            hashMap.put(span, new SpanInfo(sb.length(), str.length()));
            sb.append(str);
        }
        return this;
    }

    public int length() {
        return sb.length();
    }

    // 根据造的数据 ， 产生SpannableString
    public SpannableString build() {
        SpannableString result = new SpannableString(sb.toString());
        for (Map.Entry<CharacterStyle, SpanInfo> info : hashMap.entrySet()) {
            result.setSpan(info.getKey(),
                    info.getValue().start,
                    info.getValue().start + info.getValue().length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }


    static class SpanInfo {

        int start;
        int length;

        public SpanInfo(int start, int length) {
            this.start = start;
            this.length = length;
        }
    }
}
