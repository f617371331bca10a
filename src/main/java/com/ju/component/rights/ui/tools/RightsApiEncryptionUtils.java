/*
 * Encrypts a string with AES in CBC mode with PKCS7 padding and returns the ciphertext as
 * single-line Base64. The key and IV are fetched once from EncryptionManager when the class is
 * initialised. Any exception, including a null content or a missing provider, is caught and makes
 * the method return null.
 */
package com.ju.component.rights.ui.tools;

import android.util.Base64;

import com.ju.encryption.api.KeyId;
import com.ju.encryption.imp.EncryptionManager;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class RightsApiEncryptionUtils {
    /**
     * 字符集编码
     */
    public static final String ENCODE = "UTF-8";

    /**
     * AES 安全加密算法
     */
    private static final String PARAM_AES = "AES";

    /**
     * 密钥算法
     */
    private static final String CIPHER_ALGORITHM = "AES/CBC/PKCS7Padding";

    /**
     * 密钥
     */
    public static final String AES_KEY = EncryptionManager.getEncryption().getSecretKey(KeyId.JUUI_RIGHTS_PACKAGE_REQUEST_HEADER_KEY);
    /**
     * 初始向量
     */
    public static final String AES_IV = EncryptionManager.getEncryption().getSecretKey(KeyId.JUUI_RIGHTS_PACKAGE_REQUEST_HEADER_IV);

    public static String encrypt256(String content) {
        try {
            // The key and IV strings are used directly as their UTF-8 bytes. The key must be 16,
            // 24 or 32 bytes and the IV 16 bytes, or construction or init throws and null is
            // returned.
            byte[] raw = AES_KEY.getBytes(ENCODE);
            SecretKeySpec skeySpec = new SecretKeySpec(raw, PARAM_AES);
            IvParameterSpec iv = new IvParameterSpec(AES_IV.getBytes(ENCODE));
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM, "BC");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            byte[] encrypted = cipher.doFinal(content.getBytes(ENCODE));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
