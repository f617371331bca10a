/*
 * Decodes strings that were produced by RC4 encryption followed by Base64 encoding. A local Base64
 * decoder, driven by lookup tables built in the static initializer, turns the text into bytes. An
 * RC4 keystream made from the key's UTF-8 bytes is then XORed over those bytes, and the result is
 * read in the platform default charset. Any exception along the way yields an empty string, while
 * null or empty input is returned unchanged.
 */
package com.ju.lib.utils.encryption;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class RC4Utils {

    private static final String TAG    = "RC4Utils";
    private static       char[] MAP1   = new char[64];
    private static       byte[] MAP2   = new byte[128];
    private static final String b64Key = "<rc4-key>";

    /**
     * Uses the built-in key b64Key.
     */
    public static String decode(String str) {
        return decode(str, b64Key);
    }

    public static String decode(String str, String key) {
        try {
            String ret = str;
            if (TextUtils.isEmpty(str)) {
                return str;
            }
            // Base64 is undone first and RC4 second, the reverse of encrypting and then encoding.
            byte[] tmpBytes = _base(_decode(str), key);
            ret = new String(tmpBytes, Charset.defaultCharset());
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    private static byte[] _decode(String s) throws IllegalArgumentException {
        return _decode(s.toCharArray());
    }

    private static byte[] _decode(char[] in) throws IllegalArgumentException {
        return _decode(in, 0, in.length);
    }

    private static byte[] _decode(char[] in, int iOff, int iLen) throws IllegalArgumentException {
        // Only padded input is accepted: "QQ" throws, while "QQ==" decodes.
        if (iLen % 4 != 0) {
            throw new IllegalArgumentException("Length of Base64 encoded input string is not a multiple of 4.");
        } else {
            // Trailing '=' characters are stripped so that oLen counts only real data bytes; for
            // "QQ==", iLen becomes 2 and oLen is 2*3/4 = 1.
            while (iLen > 0 && in[iOff + iLen - 1] == '=') {
                --iLen;
            }

            int oLen = iLen * 3 / 4;
            byte[] out = new byte[oLen];
            int oOff = 0;
            for (int ip = iOff; ip < iLen + iOff; ) {
                int           i0 = in[ip++];
                int           i1 = in[ip++];
                // Characters missing from the last group are filled with 'A' (65), which MAP2 maps
                // to 0; they add only zero bits, and the oLen checks below drop the bytes they
                // would produce.
                int           i2 = ip < iLen + iOff ? in[ip++] : 65;
                int           i3 = ip < iLen + iOff ? in[ip++] : 65;
                // Codes above 127 would index past the 128-entry MAP2.
                if (i0 > 127 || i1 > 127 || i2 > 127 || i3 > 127) {
                    throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
                }
                int[] fromBase64 = decodeOneStep(i0, i1, i2, i3);
                out[oOff++] = (byte) fromBase64[0];
                if (oOff < oLen) {
                    out[oOff++] = (byte) fromBase64[1];
                }

                if (oOff < oLen) {
                    out[oOff++] = (byte) fromBase64[2];
                }
            }

            return out;
        }
    }

    private static int[] decodeOneStep(int i0, int i1, int i2, int i3) {
        int	b0 = MAP2[i0];
        int	b1 = MAP2[i1];
        int b2 = MAP2[i2];
        int b3 = MAP2[i3];
        if (b0 >= 0 && b1 >= 0 && b2 >= 0 && b3 >= 0) {
            // The four 6-bit values form 24 bits, which are split into three 8-bit bytes.
            int[] out = new int[]{b0 << 2 | b1 >>> 4, (b1 & 15) << 4 | b2 >>> 2, (b2 & 3) << 6 | b3};
            return out;
        } else {
            throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
        }
    }

    static {
        // MAP1 holds the standard Base64 alphabet (A-Z, a-z, 0-9, '+', '/') at indices 0..63. MAP2
        // is its inverse, and every other ASCII code maps to -1 so that it is rejected.
        int i;
        char c;
        for (i = 0, c = 'A'; c <= 'Z'; ++i) {
            MAP1[i] = c;
            ++c;
        }
        for (c = 'a'; c <= 'z'; ++i) {
            MAP1[i] = c;
            ++c;
        }
        for (c = '0'; c <= '9'; ++i) {
            MAP1[i] = c;
            ++c;
        }
        MAP1[i++] = '+';
        MAP1[i++] = '/';
        for (i = 0; i < 128; ++i) {
            MAP2[i] = -1;
        }
        for (i = 0; i < 64; ++i) {
            MAP2[MAP1[i]] = (byte) i;
        }
    }

    /**
     * This is RC4 key scheduling: S starts as the identity permutation 0..255 and is shuffled by
     * the key bytes, which are reused cyclically. An empty key gives null.
     */
    private static byte[] _init(String _password) {
        byte[] password = null;
        int i = 0;
        int j = 0;
        int k = 0;
        int t = 0;

        try {
            password = _password.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        byte[] S = new byte[256];
        for (i = 0; i < 256; ++i) {
            S[i] = (byte) i;
        }

        if (password != null && password.length != 0) {
            i = 0;

            // key scheduling, cycling through the key bytes
            for (j = 0; i < 256; ++i) {
                // Masking with 255 treats the signed Java bytes as values 0..255.
                j = (j + (password[k] & 255) + (S[i] & 255)) & 255;
                t = S[i];
                S[i] = S[j];
                S[j] = (byte) t;
                k = (k + 1) % password.length;
            }

            return S;
        } else {
            return null;
        }
    }

    /**
     * This is the RC4 keystream generator, and each input byte is XORed with S[(S[i]+S[j]) & 255].
     * Because XOR with the same keystream is its own inverse, the same routine both encrypts and
     * decrypts.
     */
    private static byte[] _base(byte[] input, String password) {
        int i = 0;
        int j = 0;
        int t = 0;
        byte[] S = _init(password);
        byte[] out = new byte[input.length];

        for (int x = 0; x < input.length; ++x) {
            ++i;
            i &= 255;
            t = S[i];
            // Since + binds tighter than &, this computes (j + t) & 255, and the mask also
            // corrects for t being a signed byte.
            j = (j + t&255) & 255;
            S[i] = S[j];
            S[j] = (byte) t;
            t = (S[i] + t&255) & 255;
            out[x] = (byte) (input[x] ^ S[t]);
        }

        return out;
    }
}
