/*
 * A serializable record of report fields, each read and written through its own getter and setter
 * with no checks. Each record keeps the ExceptionReport it was built for.
 */
package com.zalmevik.hitv.hicloud.util;

import java.io.Serializable;
import java.util.List;

class ReportData implements Serializable {

	private static final long serialVersionUID = -4653341847324842836L;

	private int code;

	private int count;

	private String content;

	private long timestamp;

	private int level;

	private String tag;

	private String message;

	private List<ReportPair> entries;

	/**
	 * Package-private, so code in this package can read and write it directly as well as through
	 * getState and setState.
	 */
	int state;

	private int flags;

	final ExceptionReport report;

	ReportData(ExceptionReport report) {
		this.report = report;
		// The state starts at Integer.MIN_VALUE, not 0. Every other field keeps its Java default
		// until a setter runs.
		state = Integer.MIN_VALUE;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public List<ReportPair> getEntries() {
		return entries;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show through getEntries.
	 */
	public void setEntries(List<ReportPair> entries) {
		this.entries = entries;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getFlags() {
		return flags;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
