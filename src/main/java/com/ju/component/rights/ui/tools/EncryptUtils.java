/*
 * Static helpers that encrypt and decrypt strings with the AES key pairs held by EncryptAES and
 * turn ciphertext into upper-case hexadecimal text. Errors are reported by returning null rather
 * than by throwing. The file also provides a decimal-exact subtraction and the byte-to-hex helpers
 * that Encrypt() uses.
 */
package com.ju.component.rights.ui.tools;

import android.text.TextUtils;

import com.ju.lib.utils.encryption.ByteUtils;

import java.math.BigDecimal;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密方法
 */
public class EncryptUtils {
    private static final String Algorithm_DESEDE = "DESede";

    /**
     * Builds its own cipher instead of using EncryptAES. Empty or null input returns "", any
     * failure returns null, and the result is hex from byte2string.
     */
    public static String Encrypt(String data) {
        if (!TextUtils.isEmpty(data)) {
            try {
                SecretKeySpec mSecretKeySpec = new SecretKeySpec(EncryptAES.D_A_K.getBytes("UTF-8"), "AES");
                IvParameterSpec mIvParameterSpec = new IvParameterSpec(EncryptAES.D_A_V.getBytes("UTF-8"));
                Cipher mCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");//算法/模式/补码方式
                mCipher.init(Cipher.ENCRYPT_MODE, mSecretKeySpec, mIvParameterSpec);
                String encryptedCode = byte2string(mCipher.doFinal(data.getBytes("UTF-8")));
                return encryptedCode;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return "";
        }
    }

    /**
     * AES解密算法
     *
     * @param data
     * @return
     */
    public static String AESDecrypt(String data) {
        // Every exception, including one from parsing data, is swallowed and turned into a null
        // result.
        try {
            EncryptAES detect = new EncryptAES();
            byte[] decryptKey = EncryptAES.D_A_K.getBytes("UTF-8");
            byte[] iv = EncryptAES.D_A_V.getBytes("UTF-8");
            // The input is the text form of the ciphertext and is converted back to bytes before
            // decryption.
            byte[] cipherBytes = ByteUtils.string2ByteArray(data);
            detect.init(decryptKey, iv);
            byte[] plainBytes = detect.decrypt(cipherBytes);
            String str = new String(plainBytes, "UTF-8");
            return str;
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * AES加密算法
     *
     * @return
     */
    public static String AESEncrypt(String data) {
        // A null argument throws inside the try block, so it yields null as well.
        try {
            EncryptAES detect = new EncryptAES();
            byte[] decryptKey = EncryptAES.D_A_K.getBytes("UTF-8");
            byte[] iv = EncryptAES.D_A_V.getBytes("UTF-8");
            byte[] cipherBytes = data.getBytes("UTF-8");
            detect.init(decryptKey, iv);
            byte[] plainBytes = detect.encrypt(cipherBytes);
            // The ciphertext is converted to text and upper-cased so the caller gets a consistent
            // case.
            String str = ByteUtils.byteArr2Str(plainBytes, 16);
            return str.toUpperCase();
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * MoveBle AES加密算法
     *
     * @return
     */
    public static String MoveBleAESEncrypt(String data) {
        // Same steps as AESEncrypt, but with the second key/IV pair from EncryptAES.
        try {
            EncryptAES detect = new EncryptAES();
            byte[] decryptKey = EncryptAES.MOVEBLE_D_A_K.getBytes("UTF-8");
            byte[] iv = EncryptAES.MOVEBLE_D_A_V.getBytes("UTF-8");
            byte[] cipherBytes = data.getBytes("UTF-8");
            detect.init(decryptKey, iv);
            byte[] plainBytes = detect.encrypt(cipherBytes);
            String str = ByteUtils.byteArr2Str(plainBytes, 16);
            return str.toUpperCase();
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * 提供精确的减法运算
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */
    public static double sub(double v1, double v2) {
        // Going through Double.toString keeps the short decimal form: sub(0.3, 0.1) returns 0.2,
        // whereas 0.3 - 0.1 on doubles gives 0.19999999999999998.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    public static String byte2HEX(byte bt) {
        char[] Digit = {'0', '1', '2', '3', '4', '5',
                '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E',
                'F'};
        char[] ob = new char[2];
        // The byte is sign-extended to int before shifting, so the mask is needed. For (byte)0xA5
        // the shifted value is 0x0FFFFFFA, and masking gives 0xA, so the result is "A5".
        ob[0] = Digit[(bt >>> 4) & 0X0F];
        ob[1] = Digit[bt & 0X0F];
        String s = new String(ob);
        return s;
    }

    /**
     * Produces two upper-case hex characters per byte; an empty array gives "".
     */
    public static String byte2string(byte[] bts) {
        String reStr = "";
        for (int i = 0; i < bts.length; i++) {
            reStr += byte2HEX(bts[i]);
        }
        return reStr;
    }
}
