/*
 * Loads an RSA public key once from base64 X.509 text supplied by EncryptionManager and caches it
 * in a volatile static field using double-checked locking. encypt hashes the UTF-8 input with MD5,
 * RSA-encrypts the 16-byte digest with PKCS#1 padding and returns it as base64 without line
 * breaks. getString joins signed byte values as decimal text.
 */
package com.ju.lb.scene.jutv;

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
    /**
     * volatile ensures that a thread which sees the key as non-null also sees it fully built, as
     * double-checked locking requires.
     */
    private volatile static PublicKey sInstance;

    private static PublicKey getPublic() throws Exception {
        byte[] keyBytes;
        String base64String = EncryptionManager.getEncryption().getSecretKey(KeyId.JUUI_HICLOUD_PUBLICKEYSTRING);
        // Base64.DEFAULT accepts text with line breaks, so wrapped key text decodes as well.
        keyBytes = Base64.decode(base64String, Base64.DEFAULT);

        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(x509KeySpec);
        return publicKey;
    }

    public static PublicKey getPublicKey(){

        if (sInstance == null) {
            synchronized (HiCloudKey.class) {
                if (sInstance == null) {
                    try {
                        // If loading throws, the stack trace is printed and the field stays null;
                        // this call returns null and the next call tries again.
                        sInstance = getPublic();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return sInstance;
    }

    /*******************************
     * 加密字符
     * @throws Exception
     ****************************************************************************************/
    public static String encypt(String strings, Key publicKey) throws Exception {
        //获得加密
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        messageDigest.reset();
        // Only the MD5 digest is encrypted, so the result depends on the input only through its
        // 16-byte hash; NO_WRAP keeps the output on one line.
        String encryString = Base64.encodeToString(cipher.doFinal(messageDigest.digest(strings.getBytes("UTF-8"))), Base64.NO_WRAP);
        return encryString;
    }


    /**
     * Each byte is written as its signed decimal value with no separator; for example {-1, 16}
     * gives "-116", and {1, 23} and {12, 3} both give "123".
     */
    public static String getString(byte[] b) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            stringBuffer.append(b[i]);
        }
        return stringBuffer.toString();
    }
}
