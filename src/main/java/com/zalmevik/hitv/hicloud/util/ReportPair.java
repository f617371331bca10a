/*
 * A serializable key/value string pair, tied to the ExceptionReport passed to its constructor.
 */
package com.zalmevik.hitv.hicloud.util;

import java.io.Serializable;

class ReportPair implements Serializable {

	private static final long serialVersionUID = 3472579795622266600L;

	private String key;

	private String value;

	final ExceptionReport report;

	ReportPair(ExceptionReport report) {
		this.report = report;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
