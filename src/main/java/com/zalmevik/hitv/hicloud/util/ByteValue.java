/*
 * An unsigned byte value whose no-argument constructor starts it at zero.
 */
package com.zalmevik.hitv.hicloud.util;

public class ByteValue extends UnsignedByte {
	public ByteValue(long rawValue) {
		super(rawValue);
	}
	
	public ByteValue() {
		super(0);
	}
}
