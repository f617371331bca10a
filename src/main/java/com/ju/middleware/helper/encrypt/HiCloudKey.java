/*
 * Turns a string into a Base64 token by hashing it with MD5 and encrypting the 16-byte digest with
 * an RSA public key under PKCS#1 padding. The key comes from the encryption manager as a Base64
 * X.509 string and is decoded once, then cached in a lazily set static field.
 */
package com.ju.middleware.helper.encrypt;

import android.util.Base64;

import com.ju.encryption.api.KeyId;
import com.ju.encryption.imp.EncryptionManager;

import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class HiCloudKey {

    private static PublicKey getPublic() throws Exception {
        String publickey = EncryptionManager.getEncryption().getSecretKey(KeyId.JUUI_HICLOUD_PUBLICKEYSTRING);
        byte[] buffer = Base64.decode(publickey, Base64.DEFAULT);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);


        return keyFactory.generatePublic(keySpec);
    }

    private static volatile PublicKey sInstance;

    public static PublicKey getPublicKey() {
        if (sInstance == null) {
            synchronized (HiCloudKey.class) {
                if (sInstance == null) {
                    try {
                        // If decoding or key creation fails, the exception is printed and null is
                        // returned; the field stays unset, so the next call tries again.
                        sInstance = getPublic();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return sInstance;
    }

    public static String encypt(String toEncypt, Key publicKey) throws Exception {
        //获取Cipher对象

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");//设置填充类型
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);//初始化加密器
        MessageDigest digest = MessageDigest.getInstance("MD5");
        digest.reset();
        //第一步 对明文进行MD5操作,第二步 对MD5后的摘要加密打印字符串
        byte[] EncypteData = cipher.doFinal(digest.digest(toEncypt.getBytes("UTF-8")));//对数据进行加密
        String encypted = Base64.encodeToString(EncypteData, Base64.NO_WRAP);
        return encypted;
    }

    public static String getString(byte[] secBytes) {
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < secBytes.length; i++) {
            // Appends each signed byte as a decimal with no separator; for example, {1, -2, 30}
            // becomes "1-230".
            sb.append(secBytes[i]);
        }
        return sb.toString();
    }
}
