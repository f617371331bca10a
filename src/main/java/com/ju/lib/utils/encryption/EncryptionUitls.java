package com.ju.lib.utils.encryption;

import com.ju.lib.utils.log.LogUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要工具
 */
public class EncryptionUitls {

    private static final String TAG = "EncryptionUitls";

    private EncryptionUitls() {
    }

    /**
     * 字符串 (UTF-8) 的 MD5, 32 位小写十六进制; 输入为 null 时返回空串
     */
    public static String MD5Encrypt(String content) {
        if (content == null) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return ByteUtils.byteArr2Str(digest.digest(content.getBytes(StandardCharsets.UTF_8)), 16);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.e(TAG, "MD5Encrypt() ", e);
            return "";
        }
    }
}
