/*
 * Builds a logcat filter string: each level method records a tag with its priority suffix, and
 * build joins them as "tag:level" entries, each followed by a space.
 */
package com.zalmevik.logger;

import java.util.HashMap;
import java.util.Map;

public class FilterBuilder {

	private static final String D = ":d";
	private static final String V = ":v";
	private static final String E = ":e";
	private static final String I = ":i";
	private static final String W = ":w";
	private static final String S = ":s";
	private static final String SPACE = " ";

	/**
	 * Keyed by tag, so a later call for the same tag replaces its level; HashMap iteration means
	 * build's order need not follow call order.
	 */
	private final HashMap<String, String> tags = new HashMap<String, String>();

	public FilterBuilder v(String tag) {
		tags.put(tag, V);
		return this;
	}

	public FilterBuilder d(String tag) {
		tags.put(tag, D);
		return this;
	}

	public FilterBuilder i(String tag) {
		tags.put(tag, I);
		return this;
	}

	public FilterBuilder w(String tag) {
		tags.put(tag, W);
		return this;
	}

	public FilterBuilder e(String tag) {
		tags.put(tag, E);
		return this;
	}

	public FilterBuilder s(String tag) {
		tags.put(tag, S);
		return this;
	}

	public String build() {
		StringBuilder builder = new StringBuilder();
		for (Map.Entry<String, String> entry : tags.entrySet()) {
			builder.append(entry.getKey()).append(entry.getValue()).append(SPACE);
		}
		return builder.toString();
	}

}
