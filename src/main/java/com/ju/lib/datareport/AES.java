package com.ju.lib.datareport;

import com.ju.lib.utils.log.LogUtil;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding，密钥与向量取字符串的UTF-8字节；失败时返回null
 */
public class AES {
    private static final String TAG = "AES";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private final byte[] mKey;
    private final byte[] mIv;

    public AES(String key, String iv) {
        mKey = key == null ? new byte[0] : key.getBytes(StandardCharsets.UTF_8);
        mIv = iv == null ? new byte[0] : iv.getBytes(StandardCharsets.UTF_8);
    }

    public byte[] encrypt(byte[] data) {
        return doFinal(Cipher.ENCRYPT_MODE, data);
    }

    public byte[] decrypt(byte[] data) {
        return doFinal(Cipher.DECRYPT_MODE, data);
    }

    private byte[] doFinal(int mode, byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, new SecretKeySpec(mKey, "AES"), new IvParameterSpec(mIv));
            return cipher.doFinal(data);
        } catch (Exception e) {
            LogUtil.e(TAG, e, "AES mode ", mode, " fail");
            return null;
        }
    }
}
