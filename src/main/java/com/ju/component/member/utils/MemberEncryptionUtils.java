/*
 * AES-CBC with PKCS7 padding turns UTF-8 text into Base64 ciphertext and back, using a key and IV
 * fetched once from EncryptionManager when the class loads. Both methods log any failure and
 * return null instead of throwing.
 */
package com.ju.component.member.utils;

import android.util.Base64;

import com.ju.encryption.api.KeyId;
import com.ju.encryption.imp.EncryptionManager;
import com.ju.lib.utils.log.LogUtil;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class MemberEncryptionUtils {

    private static final String TAG = "MemberEncryptionUtils";

    // 秘钥参数
    private static final String PARAM_AES = "AES";

    // 编码
    public static final String ENCODE = "UTF-8";

    /**
     * The UTF-8 bytes of these strings become the raw key and IV, so AES needs the key to be 16,
     * 24 or 32 bytes and the IV 16 bytes.
     */
    public static final String AES_KEY = EncryptionManager.getEncryption().getSecretKey(KeyId.JUUI_RIGHTS_PACKAGE_REQUEST_HEADER_KEY);

    public static final String AES_IV = EncryptionManager.getEncryption().getSecretKey(KeyId.JUUI_RIGHTS_PACKAGE_REQUEST_HEADER_IV);

    /**
     * 加密方式
     */
    private  static  final  String  CIPHER_ALGORITHM = "AES/CBC/PKCS7Padding";

    /**
     * 加密
     */
    public static String encrypt256(String message){
        try{
            SecretKeySpec keySpec = new SecretKeySpec(AES_KEY.getBytes(ENCODE), PARAM_AES);
            IvParameterSpec ivSpec = new IvParameterSpec(AES_IV.getBytes(ENCODE));
            // Encryption names the BC provider explicitly, while decrypt256 lets the platform pick
            // one.
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM,"BC");

            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            byte[] finalData = cipher.doFinal(message.getBytes(ENCODE));
            // NO_WRAP keeps the Base64 output on one line; decoding with DEFAULT still accepts it.
            String base64Result = android.util.Base64.encodeToString(finalData, Base64.NO_WRAP);
            return base64Result;
        }catch (Exception e){
            // Null input, bad key material and cipher errors all land here.
            LogUtil.d(TAG,"e = ",e);
        }
        return null;
    }

    // 解密
    public static String decrypt256(String secret) {
        try {
            byte[] message = Base64.decode(secret.getBytes(ENCODE),Base64.DEFAULT);
            SecretKeySpec keySpec = new SecretKeySpec(AES_KEY.getBytes(ENCODE), PARAM_AES);
            IvParameterSpec ivSpec = new IvParameterSpec(AES_IV.getBytes(ENCODE));
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            String messageStr = new String(cipher.doFinal(message), ENCODE);
            return messageStr;
        }catch(Exception e){
            LogUtil.d(TAG,"e = ",e);
        }

        return null;
    }
}
