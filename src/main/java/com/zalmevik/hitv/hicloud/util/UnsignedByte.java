/*
 * Holds one byte and exposes it as an unsigned value from 0 to 255.
 */
package com.zalmevik.hitv.hicloud.util;

public class UnsignedByte extends NumericValue {
	private byte rawValue;
	
	public UnsignedByte(long rawValue) {
		setValue(rawValue);
	}
	
	@Override
	public long getValue() {
		// Masking turns stored byte -1 into 255.
		return rawValue & 0xFF;
	}

	public byte getRawByte() {
		return (byte) (rawValue & 0xFF);
	}
	
	public void setValue(long value) {
		// Keeps only the low 8 bits, so setValue(300) stores 44.
		rawValue = (byte) value;
	}
	
	public byte[] toBytes() {
		return new byte[] {
			getRawByte()
		};
	}
}
