/*
 * Provides AES helpers that share one key string and one IV string, both read once at class load
 * from the encryption manager under two key ids. AESEncrypt and AESDecrypt pass the UTF-8 bytes of
 * the key and IV to EncryptAES and convert through uppercase hex using byteArr2Str and
 * string2ByteArray. Encrypt uses the JCE CBC cipher and SDKUtils.byte2string for its output, while
 * decrypt256 Base64-decodes its input before CBC decryption. The four cipher methods catch every
 * exception and return null on failure.
 */
package com.ju.component.account.apk.utils;

import android.util.Base64;

import com.ju.component.account.utils.SDKUtils;
import com.ju.encryption.api.KeyId;
import com.ju.encryption.imp.EncryptionManager;
import com.ju.lib.utils.log.LogUtil;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The type Mi gu aes util.
 */
public class MiGuAESUtil {
    private static final String TAG = "AESUtil";

    private static final String PARAM_AES = "AES";

    private static final String CIPHER_STRING = "AES/ECB/PKCS5Padding";

    private static final String CIPHER_ALGORITHM = "AES/CBC/PKCS7Padding";

    /**
     * Fetched once during class initialisation; every method uses its UTF-8 bytes as the AES key,
     * so for the JCE paths that byte length must be 16, 24 or 32, or cipher init throws and the
     * method returns null.
     */
    public static final String AES_KEY = EncryptionManager.getEncryption().getSecretKey(KeyId.JUUI_RIGHTS_PACKAGE_REQUEST_HEADER_KEY);

    /**
     * For CBC the IV's UTF-8 bytes must be exactly 16 long, or cipher init throws and the calling
     * method returns null.
     */
    public static final String AES_IV = EncryptionManager.getEncryption().getSecretKey(KeyId.JUUI_RIGHTS_PACKAGE_REQUEST_HEADER_IV);

    public static final String ENCODE = "UTF-8";

    /**
     * AES Encrypt
     * @param data data
     * @return return encrypt String, if failed return null
     */
    public static String AESEncrypt(String data){
        try {
            EncryptAES ab = new EncryptAES();
            byte[] key=AES_KEY.getBytes(ENCODE);
            byte[] iv = AES_IV.getBytes(ENCODE);
            // A null data argument throws here; the catch below turns that into a null result.
            byte[] s = data.getBytes(ENCODE);
            ab.init(key,iv);
            byte[] result2 = ab.encrypt(s);
            // Radix 16 gives lowercase digits, two per byte, which the next line uppercases.
            String sAES = byteArr2Str(result2, 16);  // 16进制字符串
            return sAES.toUpperCase();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * aes decrypt
     * @param data hex string
     * @return decrypted String, if failed return null
     */
    public static String AESDecrypt(String data){
        try {
            EncryptAES ab = new EncryptAES();
            byte[] key = AES_KEY.getBytes(ENCODE);
            byte[] iv = AES_IV.getBytes(ENCODE);
            // Input that is not hex makes Byte.decode throw inside the parser, so the method
            // returns null.
            byte[] result3 = string2ByteArray(data);
            ab.init(key,iv);
            byte[] ret = ab.decrypt(result3);
            return new String(ret, ENCODE);
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] string2ByteArray(String sOut) {
        // An odd length is padded on the left, so "ABC" becomes "0ABC" and decodes to 0x0A, 0xBC.
        if ((sOut.length() % 2) != 0) {
            sOut = '0' + sOut;
        }
        byte[] bytesOut = new byte[sOut.length() / 2];
        int j = 0;
        for (int i = 0; i < bytesOut.length; i++) {
            bytesOut[i] = uniteBytes(sOut.substring(j * 2, j * 2 + 1),
                    sOut.substring(j * 2 + 1, j * 2 + 2));
            j++;
        }
        return bytesOut;
    }

    /**
     * Combines two hex digits into one byte: for "B" and "C", 0x0B shifted left by 4 is 0xB0 (-80
     * as a byte), and XOR with 0x0C gives 0xBC (-68). The shifted low nibble is zero, so the XOR
     * acts as an OR.
     */
    private static byte uniteBytes(String sByte1, String sByte2) {
        byte b0 = Byte.decode("0x" + sByte1).byteValue();
        b0 = (byte) (b0 << 4);
        byte b1 = Byte.decode("0x" + sByte2).byteValue();
        byte ret = (byte) (b0 ^ b1);
        return ret;
    }

    public static String byteArr2Str(byte[] cipher, int i) {
        int len = cipher.length;
        StringBuffer sb = new StringBuffer(len * 2);
        for (int n = 0; n < len; n++) {
            int v = cipher[n];
            // Maps the signed byte into 0..255, so -68 becomes 188, which prints as "bc".
            while (v < 0)
                v += 256;
            // Pads single-digit values so that each byte keeps two characters in radix 16, for
            // example 10 becomes "0a".
            if (v < 16) {
                sb.append("0");
            }
            sb.append(Integer.toString(v, i));
        }

        return sb.toString();
    }

    /**
     * AES encrypt
     * @param content content
     * @return encrypted String, empty for empty content, null if failed
     */
    public static String Encrypt(String content) {
        // Content that SDKUtils.isEmpty reports as empty gives "" without touching the cipher.
        if (SDKUtils.isEmpty(content)) {
            return "";
        }

        try {
            SecretKeySpec skeySpec = new SecretKeySpec(AES_KEY.getBytes(ENCODE), PARAM_AES);
            IvParameterSpec iv = new IvParameterSpec(AES_IV.getBytes(ENCODE));

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);

            byte[] encrypted = cipher.doFinal(content.getBytes(ENCODE));

            return SDKUtils.byte2string(encrypted);

        } catch (Exception e) {
            LogUtil.d(TAG, "e = ", e);
        }

        return null;
    }

    /**
     * Decrypt
     * @param content content
     * @return String
     */
    public static String decrypt256(String content) {
        try {

            // The input must be Base64 text; malformed input throws and leads to the null return.
            byte[] decrypted = Base64.decode(content.getBytes(ENCODE), Base64.DEFAULT);

            SecretKeySpec skeySpec = new SecretKeySpec(AES_KEY.getBytes(ENCODE), PARAM_AES);
            IvParameterSpec iv = new IvParameterSpec(AES_IV.getBytes(ENCODE));

            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);

            // Decodes the plaintext with the platform default charset, not the ENCODE constant.
            return new String(cipher.doFinal(decrypted));
        } catch (Exception e) {
            LogUtil.d(TAG, "e = ", e);
        }
        return null;
    }
}
