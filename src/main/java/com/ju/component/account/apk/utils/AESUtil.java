/*
 * Encrypts and decrypts strings for the account component, using a key and IV that
 * EncryptionManager supplies when the class loads. AESEncrypt and AESDecrypt pass the text through
 * EncryptAES and carry the ciphertext as uppercase hex, converting with byteArr2Str and
 * string2ByteArray, and both return null instead of throwing. Encrypt runs AES/CBC/PKCS5Padding
 * directly with the same key and IV. encrypt256 and decrypt256 hand the work to the encryption
 * library and HiCloudKey.
 */
package com.ju.component.account.apk.utils;

import com.ju.component.account.utils.SDKUtils;
import com.ju.encryption.api.KeyId;
import com.ju.encryption.imp.EncryptionManager;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {
    private final static String TAG = "AESUtil";
    private static final String CIPHER_ALGORITHM = "AES/CBC/PKCS7Padding";
    private static final String PARAM_AES = "AES";
    private static final String CIPHER_STRING = "AES/ECB/PKCS5Padding";
    public static final String ENCODE = "UTF-8";
    /**
     * These are resolved during static initialization, so a failure here appears on first use of
     * the class, outside any method's try block.
     */
    public static final String AES_KEY = EncryptionManager.getEncryption().getSecretKey(KeyId.JUUI_ACCOUNT_AES_KEY);
    public static final String AES_IV = EncryptionManager.getEncryption().getSecretKey(KeyId.JUUI_ACCOUNT_AES_IV);
    /**
     * AES加密 字符串返回
     */
    public static String AESEncrypt(String strText) {
        try {
            //对称密钥
            EncryptAES aes = new EncryptAES();
            byte[] keyB = AES_KEY.getBytes("UTF-8");
            byte[] ivB = AES_IV.getBytes("UTF-8");
            byte[] strTextBytes = strText.getBytes("UTF-8");

            aes.init(keyB, ivB);
            byte[] retB = aes.encrypt(strTextBytes);

            // Radix 16 plus the zero padding in byteArr2Str gives exactly two hex digits per byte,
            // which is the pairing string2ByteArray expects.
            return byteArr2Str(retB, 16).toUpperCase();

        } catch (Exception ex) {
            // Any failure, including a null input, yields null rather than an exception.
            return null;
        }
    }
    /**
     * AES解密 字符串返回
     */
    public static String AESDecrypt(String strText){
        try {
            //对称密钥
            EncryptAES aes1 = new EncryptAES();
            byte[] keyB1 = AES_KEY.getBytes("UTF-8");

            byte[] ivB1 = AES_IV.getBytes("UTF-8");

            // This expects the hex text produced by AESEncrypt. A non-hex character makes
            // Byte.decode throw, which ends in the null return.
            byte[] strText1Bytes = string2ByteArray(strText);

            aes1.init(keyB1, ivB1);
            byte[] strText1B = aes1.decrypt(strText1Bytes);

            return new String(strText1B,"UTF-8");

        } catch (Exception ex) {
            return null;
        }
    }
    /**
     * 字符串转为字节数据
     */
    public static byte[] string2ByteArray(String hexString) {
        // Odd-length input is left-padded with '0', so "ABC" is read as "0ABC" and yields {0x0A,
        // 0xBC}.
        hexString = hexString.length()%2 == 0 ? hexString : "0"+hexString;
        byte[] bArray = new byte[hexString.length()/2];
        for(int i=0; i<bArray.length; i++){
            bArray[i] = uniteBytes(hexString.substring(2*i, 2*i+1),hexString.substring(2*i+1, 2*i+2));
        }
        return bArray;
    }

    private static byte uniteBytes(String bytes1, String bytes2) {
        // Each hex digit decodes to 0..15. The first is shifted into the high nibble and the
        // second is XORed into the low one: "B","C" gives 11<<4 = 0xB0, then 0xB0 ^ 0xC = 0xBC,
        // which is byte -68.
        byte ret = (byte)(Byte.decode("0x"+bytes1).byteValue() << 4);
        ret ^= Byte.decode("0x"+bytes2).byteValue();
        return ret;
    }
    /**
     * 字节数组转为字符串
     */
    public static String byteArr2Str(byte[] bytes, int radix) {
        int len = bytes.length;
        StringBuffer buffer = new StringBuffer(len*2);
        for(int i=0; i<len; i++){
            int intTmp = bytes[i];
            // This maps signed bytes to 0..255, so -1 becomes 255 and prints as "ff".
            while(intTmp<0){
                intTmp = intTmp + 256;
            }
            // Values below 16 get a leading "0", so 5 prints as "05" and string2ByteArray can
            // split the text into digit pairs.
            if(intTmp<16){
                buffer.append("0");
            }
            buffer.append(Integer.toString(intTmp,radix));
        }
        return buffer.toString();
    }
    /**
     * AES加密 字符串返回
     */
    public static String Encrypt(String strClear) {
        // Input that SDKUtils.isEmpty accepts returns "" without using the cipher, whereas cipher
        // failures return null.
        if (SDKUtils.isEmpty(strClear)) {
            return "";
        }
        try {
            //对称密钥
            Key key = new SecretKeySpec(AES_KEY.getBytes(ENCODE), PARAM_AES);
            //初始化向量
            IvParameterSpec iv = new IvParameterSpec(AES_IV.getBytes(ENCODE));

            Cipher cipher1 = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher1.init(Cipher.ENCRYPT_MODE, key, iv);

            byte[] ret = cipher1.doFinal(strClear.getBytes(ENCODE));
            String strEncode = SDKUtils.byte2string(ret);

            return strEncode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /*************************************************************************
     * 描述：加密调用加解密库SDK的加密
     * 参数：plainText:待加密的报文明文
     * ***********************************************************************/

    public static String encrypt256(final String plainText) {
        // The work is delegated entirely to the encryption object returned by EncryptionManager.
        String encrypted_data = EncryptionManager.getEncryption().fc(plainText);
        return encrypted_data;
    }

    /*************************************************************************
     * 描述：解密调用加解密库的SDK解密
     * 参数：encryptText:待解密的报文密文
     * 返回：decrypted_data:解密后的明文
     * ***********************************************************************/
    public static String decrypt256(final String encryptText){
        String decrypted_data;
        decrypted_data = HiCloudKey.decryptBase64(encryptText, true);
        return decrypted_data;
    }
}
