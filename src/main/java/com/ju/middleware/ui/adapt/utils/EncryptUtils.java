package com.ju.middleware.ui.adapt.utils;

import com.ju.sysold.location.entity.EncryptAES;

/**
 * 加密方法 of the social contact data: AES with the account key and IV of the encryption manager.
 */
public class EncryptUtils {

    /**
     * AES解密算法. Returns null when the data cannot be decrypted.
     */
    public static String AESDecrypt(String data) {
        return EncryptAES.AESDecrypt(data);
    }
}
