/*
 * Collects text and character styles, recording each style's start and length at the moment it is
 * appended. build then creates a SpannableString from the text and applies every recorded style
 * over its range. This class is separate from android.text.SpannableStringBuilder; inside this
 * package the simple name refers to this one.
 */
package com.ju.vod.main.detail.widget.sportdetail.matchdetail.view;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.CharacterStyle;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class SpannableStringBuilder {

    StringBuilder sb = new StringBuilder();
    /**
     * Entries are keyed by span object, so appending the same instance again replaces its earlier
     * range while keeping its first insertion position.
     */
    LinkedHashMap<CharacterStyle, SpanInfo> hashMap = new LinkedHashMap<>();

    public SpannableStringBuilder appendString(String str) {
        if (str != null) {
            sb.append(str);
        }
        return this;
    }

    /**
     * 往SB里面添加一个span对象
     */
    public SpannableStringBuilder appendSpan(CharacterStyle span) {
        if (span != null) {
            // A single space is appended to carry the span. For example, after appendString("ab")
            // the span covers index 2 to 3.
            hashMap.put(span, new SpanInfo(sb.length(), 1));
            sb.append(" ");
        }

        return this;
    }

    public SpannableStringBuilder appendSpan(String str, CharacterStyle span) {
        // With a null span, neither the text nor a range is added.
        if (span != null) {
            hashMap.put(span, new SpanInfo(sb.length(), str.length()));
            sb.append(str);
        }

        return this;
    }

    public int length() {
        return sb.length();
    }

    public SpannableString build() {
        SpannableString spannableString = new SpannableString(sb.toString());

        Iterator<Map.Entry<CharacterStyle, SpanInfo>> iterator = hashMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<CharacterStyle, SpanInfo> entry = iterator.next();

            // EXCLUSIVE_EXCLUSIVE means text inserted later at either edge of a range does not
            // take on its style.
            spannableString.setSpan(entry.getKey(), entry.getValue().start, entry.getValue().start + entry.getValue().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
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
