/*
 * Static helpers that copy elements between char[], byte[] and ByteValue[] arrays. Each
 * two-argument overload copies the first min(src.length, dst.length) elements. A three-argument
 * overload trusts its length and throws ArrayIndexOutOfBoundsException past either end. The offset
 * overloads stop quietly at the end of the source, but not at the end of the destination. init is
 * left to subclasses.
 */
package com.zalmevik.hitv.hicloud.util;

public abstract class Struct {
	
	public static void arrayCopy(char[] srcBuf, ByteValue[] dstBuf, int length) {
		for(int i = 0; i < length; i++) {
			// Destination elements must already exist. setValue keeps only the low 8 bits, so char
			// 0x4E2D is stored as 0x2D.
			dstBuf[i].setValue(srcBuf[i]);
		}
	}
	
	public static void arrayCopy(char[] srcBuf, ByteValue[] dstBuf) {
		int length = Math.min(srcBuf.length, dstBuf.length);
		arrayCopy(srcBuf, dstBuf, length);
	}
	
	public static void arrayCopy(byte[] srcBuf, ByteValue[] dstBuf, int length) {
		for(int i = 0; i < length; i++) {
			// A negative byte such as -1 widens to long -1 and is stored as 0xFF, which getValue
			// reads as 255.
			dstBuf[i].setValue(srcBuf[i]);
		}
	}
	
	public static void arrayCopy(byte[] srcBuf, ByteValue[] dstBuf) {
		int length = Math.min(srcBuf.length, dstBuf.length);
		arrayCopy(srcBuf, dstBuf, length);
	}

	public static void arrayCopy(char[] srcBuf, char[] dstBuf, int length) {
		for(int i = 0; i < length; i++) {
			dstBuf[i] = srcBuf[i];
		}
	}
	
	public static void arrayCopy(char[] srcBuf, char[] dstBuf) {
		int length = Math.min(srcBuf.length, dstBuf.length);
		arrayCopy(srcBuf, dstBuf, length);
	}

	public static void arrayCopy(ByteValue[] srcBuf, byte[] dstBuf, int length) {
		for(int i = 0; i < length; i++) {
			// toBytes()[0] is the stored raw byte, so 255 comes back as byte -1.
			dstBuf[i] = srcBuf[i].toBytes()[0];
		}
	}
	
	public static void arrayCopy(ByteValue[] srcBuf, byte[] dstBuf) {
		int length = Math.min(srcBuf.length, dstBuf.length);
		arrayCopy(srcBuf, dstBuf, length);
	}

	public static void arrayCopy(ByteValue[] srcBuf, char[] dstBuf, int length) {
		for(int i = 0; i < length; i++) {
			// getValue is in the range 0..255, so each char gets a code from 0 to 255.
			dstBuf[i] = (char)srcBuf[i].getValue();
		}
	}
	
	public static void arrayCopy(ByteValue[] srcBuf, char[] dstBuf) {
		int length = Math.min(srcBuf.length, dstBuf.length);
		arrayCopy(srcBuf, dstBuf, length);
	}

	/**
	 * Unlike arrayCopy, this creates new ByteValue objects, so destination slots may be null
	 * beforehand.
	 */
	public static void arraySwitch(byte[] srcBuf, ByteValue[] dstBuf, int length) {
		for(int i = 0; i < length; i++) {
			dstBuf[i] = new ByteValue(srcBuf[i]);
		}
		
		// Pads every slot past length with a zero ByteValue. With 3 source bytes and 5 slots,
		// slots 3 and 4 become 0.
		for(int i = length; i < dstBuf.length; i++) {
			dstBuf[i] = new ByteValue();
		}
	}
	
	public static void arraySwitch(byte[] srcBuf, ByteValue[] dstBuf) {
		int length = Math.min(srcBuf.length, dstBuf.length);
		arraySwitch(srcBuf, dstBuf, length);
	}
	
	public static void arrayCopy(char[] srcBuf, int srcOffset,
			byte[] dstBuf, int dstOffset, int length) {
		for(int i = 0; i < length; i++) {
			if(srcOffset + i < srcBuf.length) {
				// The cast keeps the low 8 bits, so char 0x4E2D becomes byte 0x2D.
				dstBuf[dstOffset + i] = (byte) srcBuf[srcOffset + i];
			} else {
				break;
			}
		}
	}
	
	public static void arrayCopy(byte[] srcBuf, int srcOffset,
			char[] dstBuf, int dstOffset, int length) {
		for(int i = 0; i < length; i++) {
			if(srcOffset + i < srcBuf.length) {
				// Masking with 0xFF makes byte -1 become char 255 rather than 0xFFFF.
				dstBuf[dstOffset + i] = (char) (srcBuf[srcOffset + i] & 0xFF);
			} else {
				break;
			}
		}
	}
	
	public static void arrayCopy(byte[] srcBuf, int srcOffset,
			byte[] dstBuf, int dstOffset, int length) {
		for(int i = 0; i < length; i++) {
			if(srcOffset + i < srcBuf.length) {
				dstBuf[dstOffset + i] = srcBuf[srcOffset + i];
			} else {
				break;
			}
		}
	}
	
	public static void arrayCopy(ByteValue[] srcBuf, int srcOffset,
			byte[] dstBuf, int dstOffset, int length) {
		for(int i = 0; i < length; i++) {
			if(srcOffset + i < srcBuf.length) {
				dstBuf[dstOffset + i] = (byte) srcBuf[srcOffset + i].getValue();
			} else {
				break;
			}
		}
	}
	
	public static void arrayCopy(byte[] srcBuf, int srcOffset,
			ByteValue[] dstBuf, int dstOffset, int length) {
		for(int i = 0; i < length; i++) {
			if(srcOffset + i < srcBuf.length) {
				// Destination elements must be non-null, because they are updated in place.
				dstBuf[dstOffset + i].setValue(srcBuf[srcOffset + i]);
			} else {
				break;
			}
		}
	}
	
	protected abstract void init();

}
