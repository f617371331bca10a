/*
 * Collects plain text and styled pieces in order, then builds one SpannableString with each style
 * applied over the range recorded when its text was added. Each style object is a map key, so
 * adding the same style object again replaces its earlier range but keeps its first position in
 * the apply order. For example, appendString("Ab") then appendSpan("12", style) records start 2
 * and length 2, so the style covers characters 2 to 4.
 */
package com.ju.component.publicbusiness.detail.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.CharacterStyle;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * SpannableStringBuilder
 */
public class SpannableStringBuilder {

    StringBuilder sb = new StringBuilder();
    LinkedHashMap<CharacterStyle, SpanInfo> hashMap = new LinkedHashMap<CharacterStyle, SpanInfo>();

    public SpannableStringBuilder appendString(String str) {
        if (str != null) {
            sb.append(str);
        }
        return this;
    }

    public SpannableStringBuilder appendSpan(CharacterStyle characterStyle) {
        if (characterStyle == null) {
            return this;
        }
        // The style gets a one-character range over the single space appended next, which acts as
        // a placeholder for it.
        hashMap.put(characterStyle, new SpanInfo(sb.length(), 1));
        sb.append(" ");
        return this;
    }

    public SpannableStringBuilder appendSpan(String str, CharacterStyle characterStyle) {
        if (characterStyle == null) {
            return this;
        }
        hashMap.put(characterStyle, new SpanInfo(sb.length(), str.length()));
        sb.append(str);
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
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted at either
            // edge of its range.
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
