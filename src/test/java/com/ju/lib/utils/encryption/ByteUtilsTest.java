package com.ju.lib.utils.encryption;

import com.ju.lib.utils.string.StringEscapeUtil;
import com.ju.lib.utils.string.TextUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Hex and MD5 used by the AES helpers and the image cache names, and the string checks the pages
 * apply to ids before parsing them.
 */
@RunWith(RobolectricTestRunner.class)
public class ByteUtilsTest {

    @Test
    public void md5AndHexRoundTrip() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", EncryptionUitls.MD5Encrypt("abc"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", EncryptionUitls.MD5Encrypt(""));

        byte[] bytes = {0, 15, 16, (byte) 0xab, (byte) 0xff};
        assertEquals("000f10abff", ByteUtils.byteArr2Str(bytes, 16));
        // The AES helpers upper-case the hex they send, and read both cases back.
        assertArrayEquals(bytes, ByteUtils.string2ByteArray("000F10ABFF"));
        try {
            ByteUtils.string2ByteArray("abc");
            fail();
        } catch (IllegalArgumentException expected) {
            // odd length
        }
        try {
            ByteUtils.string2ByteArray("zz");
            fail();
        } catch (IllegalArgumentException expected) {
            // not hex
        }
    }

    @Test
    public void isNumberAcceptsOnlyPlainDigits() {
        assertTrue(TextUtil.isNumber("0"));
        assertTrue(TextUtil.isNumber("3000000000"));
        assertFalse(TextUtil.isNumber(null));
        assertFalse(TextUtil.isNumber(""));
        assertFalse(TextUtil.isNumber("-1"));
        assertFalse(TextUtil.isNumber("1.5"));
        assertFalse(TextUtil.isNumber(" 1"));
        assertFalse(TextUtil.isNumber("12a"));
    }

    @Test
    public void escapeJavaKeepsTitlesInsideAJsonString() {
        assertEquals("say \\\"hi\\\"\\n\\\\ok\\u0001", StringEscapeUtil.escapeJava("say \"hi\"\n\\ok\u0001"));
        assertEquals("中文", StringEscapeUtil.escapeJava("中文"));
    }
}
