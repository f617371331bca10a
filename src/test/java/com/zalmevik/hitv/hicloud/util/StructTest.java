package com.zalmevik.hitv.hicloud.util;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/**
 * Bytes copied into chars keep their unsigned value, so a byte-char-byte round trip is lossless.
 */
public class StructTest {

    @Test
    public void bytesWithTheHighBitSetBecomeChars128To255() {
        byte[] src = {(byte) 0x41, (byte) 0x80, (byte) 0xFF};
        char[] chars = new char[3];
        Struct.arrayCopy(src, 0, chars, 0, 3);

        assertArrayEquals(new char[]{0x41, 0x80, 0xFF}, chars);
    }
}
