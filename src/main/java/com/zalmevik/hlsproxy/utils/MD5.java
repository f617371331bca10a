/*
 * Hashes a string with MD5 into hex text, or returns null if the algorithm is unavailable.
 */
package com.zalmevik.hlsproxy.utils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
    public static String encode(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // The digest is read as signed, so the hex may begin with '-' and drops leading zeros.
            BigInteger bigInt = new BigInteger(md.digest(text.getBytes()));
            return bigInt.toString(16);
        } catch (NoSuchAlgorithmException e) {
            Log.se(e.getMessage(), e);
        }
        return null;
    }
}
