package com.ju.account.utils;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 登录签名所用的MD5、RC4及十六进制转换
 */
public class EncryptUtils {
    private static final String TAG = "EncryptUtils";
    private static final int S_BOX_LEN = 256;

    /**
     * MD5摘要，空字符串或失败时返回null
     */
    public static byte[] md5Encode(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(content.getBytes("UTF-8"));
            return messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            LogUtil.d(TAG, e, "e = ");
        } catch (UnsupportedEncodingException e) {
            LogUtil.d(TAG, e, "e = ");
        }
        return null;
    }

    /**
     * RC4加密，在data上原地进行并返回data
     */
    public static byte[] rc4_crypt(byte[] key, byte[] data) {
        char[] sbox = new char[S_BOX_LEN];
        rc4_init(sbox, key, key.length);
        int i = 0;
        int j = 0;
        for (int d = 0; d < data.length; d++) {
            i = (i + 1) % S_BOX_LEN;
            char temp = sbox[i];
            j = (j + temp) % S_BOX_LEN;
            byte k = (byte) sbox[(temp + sbox[j]) % S_BOX_LEN];
            data[d] = (byte) (data[d] ^ k);
        }
        return data;
    }

    /**
     * 初始化RC4的S盒. Key bytes are widened to char as signed values, the same as the member
     * SDK's signing, so both give the same signature.
     */
    private static void rc4_init(char[] sBox, byte[] key, int len) {
        char[] pKey = new char[S_BOX_LEN];
        for (int index = 0; index < S_BOX_LEN; index++) {
            sBox[index] = (char) index;
            pKey[index] = (char) key[index % len];
        }
        int countP = 0;
        for (int index = 0; index < S_BOX_LEN; index++) {
            countP = (countP + sBox[index] + pKey[index]) % S_BOX_LEN;
            char temp = sBox[index];
            sBox[index] = sBox[countP];
            sBox[countP] = temp;
        }
    }

    /**
     * 字节数组转大写十六进制字符串
     */
    public static String byte2string(byte[] b) {
        char[] digit = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        StringBuilder ret = new StringBuilder();
        for (byte value : b) {
            ret.append(digit[(value >>> 4) & 0x0F]).append(digit[value & 0x0F]);
        }
        return ret.toString();
    }
}
