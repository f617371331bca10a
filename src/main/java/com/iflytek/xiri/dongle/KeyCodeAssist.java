/*
 * Converts between scan codes and packed 32-bit HID key codes using two lookup tables.
 * generateHidKeyCode puts the usage page in bits 24–31 and three bytes below it, fed by
 * generateHidKeyCode_07 for page 0x07 and generateHidKeyCode_0C for page 0x0C.
 * convertScanCodeToHidKeyCode searches the 0x0C map before the 0x07 table, so a scan code found in
 * both yields the 0x0C form. convertHidKeyCodeToScanCode unpacks the page and uses the matching
 * table. Both return -1 on no match.
 */
package com.iflytek.xiri.dongle;

import android.util.SparseIntArray;

public class KeyCodeAssist {
	/**
	 * Single-bit flags that can be ORed and passed as func to generateHidKeyCode_07, landing in
	 * bits 8–15.
	 */
	public static final short FUNC_KEY_CTRL_MARK = 0x01;
	public static final int FUNC_KEY_SHIFT_MARK = 0x02;
	public static final int FUNC_KEY_ALT_MARK = 0x04;
	public static final int FUNC_KEY_WIN_MARK = 0x08;
	
	private static final int USAGE_PAGE_KEY = 0x07;
	private static final int USAGE_PAGE_MEDIA_KEY = 0x0C;
	
	// HID usage page 0x0C usage -> scan code
	private static final SparseIntArray mHidKeyCodeMap_0C = new SparseIntArray() {{
		put(0x194, 144);
		put(0x192, 140);
		put(0x183, 171);
		put(0x223, 172);
		put(0x18A, 155);
		put(0x22A, 156);
		put(0x221, 217);
		put(0x224, 158);
		put(0x225, 159);
		put(0x226, 128);
		put(0x227, 173);
		put(0x0B6, 165);
		put(0x0B5, 163);
		put(0x0B7, 166);
		put(0x0CD, 164);
		put(0x0E9, 115);
		put(0x0EA, 114);
		put(0x0E2, 113);
		put(0x041, 353);
	}};
	
	// HID usage page 0x07 usage (array index) -> scan code, 0 means unmapped
	private static final int [] mHidKeyCodeMap_07 = new int [0xFF];
	
	static {
		// usages 0x04 .. 0x94
		final int [] keys_04 = {
			0x1E,		0x30,		0x2E,		0x20,		0x12,		0x21,		0x22,		0x23, 		0x17,		0x24,		0x25,		0x26,		0x32,		0x31,		0x18,		0x19,		0x10,		0x13,		0x1F,		0x14,
			0x16,		0x2F,		0x11,		0x2D,		0x15,		0x2C,		0x02,		0x03,		0x04,		0x05,		0x06,		0x07,		0x08,		0x09,		0x0A,		0x0B,		0x1C,		0x01,		0x0E,		0x0F,
			0x39,		0x0C,		0x0D,		0x1A,		0x1B,		0x2B,		0x2B,		0x27,		0x28,		0x29,		0x33,		0x34,		0x35,		0x3A,		0x3B,		0x3C,		0x3D,		0x3E,		0x3F,		0x40,
			0x41,		0x42,		0x43,		0x44,		0x57,		0x58,		0x63,		0x46,		0x77,		0x6E,		0x66,		0x68,		0x6F,		0x6B,		0x6D,		0x6A,		0x69,		0x6C,		0x67,		0x45,	
			0x62,		0x37,		0x4A,		0x4E,		0x60,		0x4F,		0x50,		0x51,		0x4B,		0x4C,		0x4D,		0x47,		0x48,		0x49,		0x52,		0x53,		0x56,		0x7F,		0x74,		0x75,
			0xB7,		0xB8,		0xB9,		0xBA,		0xBB,		0xBC,		0xBD,		0xBE,		0xBF,		0xC0,		0xC1,		0xC2,		0x86,		0x8A,		0x82,		0x84,		0x80,		0x81,		0x83,		0x89,
			0x85,		0x87,		0x88,		0x71,		0x73,		0x72,		0x00,		0x00,		0x00,		0x79,		0x00,		0x59,		0x5D,		0x7C,		0x5C,		0x5E,		0x5F,		0x00,		0x00,		0x00,
			0x7A,		0x7B,		0x5A,		0x5B,		0x55
		};
		// 145 entries fill indices 0x04 through 0x94.
		System.arraycopy(keys_04, 0, mHidKeyCodeMap_07, 0x04, keys_04.length);
		
		// usages 0xE0 .. 0xFB
		final int [] keys_E0 = {
			0x1D,		0x2A,		0x38,		0x7D,		0x61,		0x36,		0x64,		0x7E,		0xA4,		0xA6,		0xA5,		0xA3,		0xA1,		0x73,		0x72,		0x71,		0x96,		0x9E,		0x9F,		0x80,
			0x88,		0xB1,		0xB2,		0xB0,		0x8E,		0x98,		0xAD,		0x8C
		};
		// 28 entries fill 0xE0 through 0xFB; every index not copied stays 0.
		System.arraycopy(keys_E0, 0, mHidKeyCodeMap_07, 0xE0, keys_E0.length);
	}
	
	public static int generateHidKeyCode_07(int key, int func) {
		return generateHidKeyCode(USAGE_PAGE_KEY, key, func, 0);
	}
	
	public static int generateHidKeyCode_0C(int key) {
		// The usage goes in low byte first: 0x194 places 0x94, 0x01 and 0x00 in bits 16–23, 8–15
		// and 0–7, giving 0x0C940100.
		return generateHidKeyCode(USAGE_PAGE_MEDIA_KEY, key&0xFF, (key>>8)&0xFF, (key>>16)&0xFF);
	}
	
	public static int convertScanCodeToHidKeyCode(int scanCode) {
		final int size_0C = mHidKeyCodeMap_0C.size();
		for (int i = 0; i < size_0C; i++) {
			if (mHidKeyCodeMap_0C.valueAt(i) == scanCode)
				return generateHidKeyCode_0C(mHidKeyCodeMap_0C.keyAt(i));
		}
		
		// Slots holding 0 never match; a hit returns the index in bits 16–23, e.g. scan code 0x1E
		// at index 0x04 gives 0x07040000.
		for (int i = 0; i < mHidKeyCodeMap_07.length; i++) {
			int key2 = mHidKeyCodeMap_07[i];
			if (key2 != 0 && key2 == scanCode)
				return generateHidKeyCode_07(i, 0);
		}
		
		return -1;
	}
	
	public static int convertHidKeyCodeToScanCode(int hidKeyCode) {
		int usagePage = (hidKeyCode >> 24) & 0xFF;
		
		switch (usagePage) {
		case USAGE_PAGE_KEY: {
			int key = (hidKeyCode >> 16) & 0xFF;
			// A key byte of 255 is one past the last index and counts as unmapped.
			if (key >= mHidKeyCodeMap_07.length)
				break;
			
			Integer scanCodeInteger = mHidKeyCodeMap_07[key];
			if (scanCodeInteger != 0)
				return scanCodeInteger.intValue();
		}
		break;
		case USAGE_PAGE_MEDIA_KEY:{
			int byte0 = hidKeyCode&0xFF;
			int byte1 = (hidKeyCode>>8)&0xFF;
			int byte2 = (hidKeyCode>>16)&0xFF;
			// reverses the byte order used by generateHidKeyCode_0C
			int key = (byte0<<16) | (byte1<<8) | (byte2);
			
			// SparseIntArray.get returns 0 for an absent key, so 0 means no match.
			Integer scanCodeInteger = mHidKeyCodeMap_0C.get(key);
			if (scanCodeInteger != 0)
				return scanCodeInteger.intValue();
		}
		break;
		}
		
		return -1;
	}

	/**
	 * Each argument is masked to 8 bits, so wider values lose their upper bits.
	 */
	public static int generateHidKeyCode(int usagePage, int keyByte1, int keyByte2, int reserved) {
		return (((usagePage&0xFF)<<24) | 
				((keyByte1&0xFF)<<16) | 
				((keyByte2&0xFF)<<8) | 
				(reserved&0xFF));		
	}
}
