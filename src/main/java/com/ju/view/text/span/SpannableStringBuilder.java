/*
 * Collects plain text and styled pieces in order, remembering each style's start and length. build
 * turns them into a SpannableString with every recorded style applied exclusive-exclusive over its
 * range.
 */
package com.ju.view.text.span;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.CharacterStyle;

import java.util.LinkedHashMap;
import java.util.Map;

public class SpannableStringBuilder {
    StringBuilder sb;
    /**
     * The map is keyed by style instance, so adding the same instance again replaces its range and
     * the style is applied only once, at the last range.
     */
    LinkedHashMap<CharacterStyle, SpanInfo> hashMap;
    static class SpanInfo {
        int start;
        int length;
        public SpanInfo(int start, int length) {
            this.start = start;
            this.length = length;
        }
    }

    public SpannableStringBuilder() {
        super();
        sb = new StringBuilder();
        hashMap = new LinkedHashMap<>();
    }


    public SpannableStringBuilder appendString(String text) {
        if (text != null) {
            sb.append(text);
        }
        return this;
    }

    public SpannableStringBuilder appendSpan(CharacterStyle characterStyle) {
        if(characterStyle!=null) {
            // One space stands in for the span, as a replacement span needs. After appending "ab",
            // the style covers 2..3 of "ab ".
            hashMap.put(characterStyle, new SpanInfo(sb.length(), 1));
            sb.append(" ");
        }
        return this;
    }
    public SpannableStringBuilder appendSpan(String text, CharacterStyle characterStyle) {
        if(characterStyle!=null) {
            // A null style appends nothing, not even the text. The text must not be null here.
            hashMap.put(characterStyle, new SpanInfo(sb.length(), text.length()));
            sb.append(text);
        }
        return this;
    }

    public int length() {
        return sb.length();
    }

    public SpannableString build() {
        SpannableString ss = new SpannableString(sb.toString());
        for (Map.Entry<CharacterStyle,SpanInfo> entry: hashMap.entrySet()) {
            ss.setSpan(entry.getKey(), entry.getValue().start, entry.getValue().start + entry.getValue().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }
}
