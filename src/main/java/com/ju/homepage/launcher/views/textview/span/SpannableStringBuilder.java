/*
 * Collects plain text and spans into one string and records, for each span, the start and length
 * it covers. build then creates a SpannableString and applies every span over its range, exclusive
 * at both ends, in the order the spans were first added.
 */
package com.ju.homepage.launcher.views.textview.span;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import java.util.LinkedHashMap;
import java.util.Map;

public class SpannableStringBuilder {

	StringBuilder sb = new StringBuilder();
	/**
	 * Spans are keyed by instance, so appending the same span object again replaces its earlier
	 * range but keeps its original position in the order.
	 */
	LinkedHashMap<CharacterStyle, SpanInfo> hashMap = new LinkedHashMap<>();

	public SpannableStringBuilder appendString(String text) {
		if (text != null) {
			sb.append(text);
		}
		return this;
	}

	public SpannableStringBuilder appendSpan(CharacterStyle span) {
		if (span != null) {
			// A single space is appended as the character the span covers, so each span added this
			// way covers exactly one character.
			hashMap.put(span, new SpanInfo(sb.length(), 1));
			sb.append(" ");
		}
		return this;
	}

	public SpannableStringBuilder appendSpan(String text, CharacterStyle span) {
		if (span != null) {
			// The text is appended only together with a non-null span. With a null span, the text
			// is dropped as well.
			hashMap.put(span, new SpanInfo(sb.length(), text.length()));
			sb.append(text);
		}
		return this;
	}

	public int length() {
		return sb.length();
	}

	public SpannableString build() {
		SpannableString spannableString = new SpannableString(sb.toString());
		for (Map.Entry<CharacterStyle, SpanInfo> entry : hashMap.entrySet()) {
			spannableString.setSpan(entry.getKey(), entry.getValue().start, entry.getValue().start + entry.getValue().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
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
