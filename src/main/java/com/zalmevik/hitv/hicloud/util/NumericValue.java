/*
 * Base for numeric wrappers whose text form is getValue() in decimal.
 */
package com.zalmevik.hitv.hicloud.util;

public abstract class NumericValue {
	public abstract long getValue();
	
	public String toString() {
		return String.valueOf(getValue());
	}
}
