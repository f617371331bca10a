/*
 * Converts a 16-byte dongle ID to a 32-character lowercase hex string and back, two characters per
 * byte, high nibble first.
 */
package com.iflytek.xiri.dongle;

public class UUIDAssist {
	public static final int DONGLE_UUID_LEN = 16;

	public static String uuid_to_string(byte [] uuid) {
		if (uuid == null || uuid.length < DONGLE_UUID_LEN)
			return null;

		return uuid_to_string(uuid, 0, DONGLE_UUID_LEN);
	}
	
	/**
	 * Reads the 16 bytes from offset on; any length other than 16 gives null.
	 */
	public static String uuid_to_string(byte [] uuid, int offset, int length) {
		if (uuid == null || length != DONGLE_UUID_LEN)
			return null;

		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; i++) {
			sb.append(String.format("%02x", uuid[offset+i]&0xFF));
		}

		return sb.toString();
	}
	
	public static byte [] string_to_uuid(String string_uuid) {
		// Only strings of exactly 32 characters are accepted; any other length gives null.
		if (string_uuid == null || string_uuid.length() != DONGLE_UUID_LEN*2)
			return null;

		byte uuid[] = new byte[DONGLE_UUID_LEN];
		for (int i = 0; i < uuid.length; i++) {
			byte c1 = (byte)charToInt(string_uuid.charAt(2*i));
			byte c2 = (byte)charToInt(string_uuid.charAt(2*i+1));

			uuid[i] = (byte) ((c1&0x0F)<<4|(c2&0x0F));
		}

		return uuid;
	}
	
	/**
	 * Either letter case is accepted; any other character counts as 0, so a malformed string still
	 * yields bytes instead of null.
	 */
	private static int charToInt(char c) {
		switch (c) {
		case '0':
			return 0;
		case '1':
			return 1;
		case '2':
			return 2;
		case '3':
			return 3;
		case '4':
			return 4;
		case '5':
			return 5;
		case '6':
			return 6;
		case '7':
			return 7;
		case '8':						
			return 8;
		case '9':
			return 9;
		case 'A': 
			return 10;
		case 'B':
			return 11;
		case 'C':
			return 12;
		case 'D':
			return 13;
		case 'E':
			return 14;
		case 'F':
			return 15;
		case 'a': 
			return 10;
		case 'b':
			return 11;
		case 'c':
			return 12;
		case 'd':
			return 13;
		case 'e':
			return 14;
		case 'f':
			return 15;
		}
		
		return 0;
	}
}
