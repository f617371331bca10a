package com.ju.middleware.imp.disk.imp;

import android.text.TextUtils;
import android.util.Base64;

import com.ju.lib.utils.log.LogUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Opens message content that was encrypted for this device: Base64 text of AES
 * (ECB, PKCS5 padding) under the MD5 digest of the package name followed by the device id.
 * Content that is not such text (e.g. plain JSON) gives null, and callers then use it as it is.
 */
final class SecretUtils {
    private static final String TAG = "SecretUtils";

    private SecretUtils() {
    }

    static String decryptMsgContent(String pkgDeviceId, String msgContent) {
        if (TextUtils.isEmpty(pkgDeviceId) || TextUtils.isEmpty(msgContent) || msgContent.trim().startsWith("{")) {
            return null;
        }
        try {
            byte[] key = MessageDigest.getInstance("MD5").digest(pkgDeviceId.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            byte[] plain = cipher.doFinal(Base64.decode(msgContent, Base64.DEFAULT));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtil.w(TAG, "decryptMsgContent failed: ", e);
            return null;
        }
    }
}
