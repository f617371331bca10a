/*
 * Names the two signature headers and tests whether a sign type denotes RSA-2048.
 */
package com.ju.lib.datacommunication.network.http.utils;

import android.text.TextUtils;

public class SignatureUtil {
    public static final String XSignFor = "X-Sign-For";
    public static final String XSignMethod = "X-Sign-Method";


    public static boolean isRSA2048(String signType) {
        if (TextUtils.isEmpty(signType)) {
            return false;
        }
        // Matches case-insensitively anywhere in the string, so "SHA256withRSA2048" gives true.
        return signType.toLowerCase().contains("rsa2048");
    }
}
