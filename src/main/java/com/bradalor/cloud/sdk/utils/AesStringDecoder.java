/*
 * Turns an encoded string into plain text. It decodes the input to bytes, decrypts them with AES
 * using the UTF-8 bytes of the shared key and IV strings, and reads the result as UTF-8.
 */
package com.bradalor.cloud.sdk.utils;

import com.bradalor.cloud.sdk.crypto.AppSecretCipher;

public final class AesStringDecoder {

    public static String decryptString(String in) {
        try {
            AesDecryptor decryptor = new AesDecryptor();
            byte[] keyBytes = AesDecryptor.daKey.getBytes("UTF-8");
            byte[] ivBytes = AesDecryptor.daValue.getBytes("UTF-8");
            byte[] source = AppSecretCipher.decode(in);
            decryptor.setKeyIv(keyBytes, ivBytes);
            byte[] dest = decryptor.decrypt(source);
            return new String(dest, "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

}
