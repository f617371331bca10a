/*
 * A serializable kind-and-label pair, tied to the ExceptionReport passed to its constructor.
 */
package com.zalmevik.hitv.hicloud.util;

import java.io.Serializable;

class ReportHeader implements Serializable {

	private static final long serialVersionUID = 956412029119322467L;

	private int kind;

	private String label;

	final ExceptionReport report;

	ReportHeader(ExceptionReport report) {
		this.report = report;
	}

	public int getKind() {
		return kind;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
