/*
 * Produces hex-encoded MD5 digests for a string, a file path or a raw resource. Each path feeds
 * bytes into a MessageDigest and formats the 16-byte result through toHexString as 32 lowercase
 * hex characters. Failures are caught and printed: md5 then returns an empty string, while both
 * md5sum overloads return null.
 */
package com.ju.homepage.data.source.otaupdate.util;

import android.content.Context;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class Md5 {
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Each byte yields two characters, high nibble first; e.g. byte 0xA7 masks to 0xA0, shifts to
     * 10 giving 'a', and its low nibble 7 gives '7', so "a7"; the masks keep sign extension out of
     * the array index.
     */
    public static String toHexString(byte[] b) {
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (int i = 0; i < b.length; i++) {
            // look up high nibble char
            sb.append(HEX_DIGITS[(b[i] & 0xf0) >>> 4]);
            // look up low nibble char
            sb.append(HEX_DIGITS[b[i] & 0x0f]);
        }
        return sb.toString();
    }

    /**
     * Returns the MD5 hex digest of the UTF-8 bytes of a string.
     *
     */
    public static String md5(String str) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("MD5");
            // Fixed UTF-8 encoding makes the digest independent of the platform's default charset.
            digest.update(str.getBytes("UTF-8"));
            byte[] messageDigest = digest.digest();
            return toHexString(messageDigest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String md5sum(String filename) {
        InputStream fis = null;
        byte[] buffer = new byte[1024];
        int numRead = 0;
        MessageDigest md5;
        try {
            fis = new FileInputStream(filename);
            md5 = MessageDigest.getInstance("MD5");
            // Reads 1024-byte chunks until read returns 0 or -1, so a large file is never held in
            // memory at once.
            while ((numRead = fis.read(buffer)) > 0) {
                md5.update(buffer, 0, numRead);
            }
            // Closed here on success and again in finally, where closeQuietly swallows any error
            // from the second close.
            fis.close();
            return toHexString(md5.digest());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fis);
        }
        return null;
    }

    private static void closeQuietly(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Same as the file overload but reads a raw resource by id; a missing id throws, is caught,
     * and yields null.
     */
    public static String md5sum(Context context, int resId) {
        InputStream fis = null;
        byte[] buffer = new byte[1024];
        int numRead = 0;
        MessageDigest md5;
        try {
            fis = context.getResources().openRawResource(resId);
            md5 = MessageDigest.getInstance("MD5");
            while ((numRead = fis.read(buffer)) > 0) {
                md5.update(buffer, 0, numRead);
            }
            fis.close();
            return toHexString(md5.digest());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fis);
        }
        return null;
    }
}
