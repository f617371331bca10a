/*
 * Wraps AES in CBC mode with PKCS5 padding around a key and IV supplied through init(). It also
 * exposes two key/IV string pairs that are read once from EncryptionManager when the class loads.
 * init() must run before the first encrypt() or decrypt(). Each direction builds its Cipher lazily
 * on first use from the keySpec and ivSpec held at that moment, and reuses that Cipher on later
 * calls. A later init() therefore does not change a cipher that has already been built.
 */
package com.ju.component.rights.ui.tools;

import com.ju.encryption.api.KeyId;
import com.ju.encryption.imp.EncryptionManager;
import com.ju.lib.utils.encryption.ByteUtils;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptAES {
    /**
     * These are loaded in the static initialiser, so failures in EncryptionManager surface when
     * the class is first used.
     */
    protected static final String D_A_K = EncryptionManager.getEncryption().getSecretKey(KeyId.JUUI_RIGHTS_AES_DAK);    //秘钥
    protected static final String D_A_V = EncryptionManager.getEncryption().getSecretKey(KeyId.JUUI_RIGHTS_AES_DAV);            //矢量
    protected static final String MOVEBLE_D_A_K = EncryptionManager.getEncryption().getSecretKey(KeyId.JUUI_ACCOUNT_AES_KEY);    //秘钥
    protected static final String MOVEBLE_D_A_V = EncryptionManager.getEncryption().getSecretKey(KeyId.JUUI_ACCOUNT_AES_IV);            //矢量

    private IvParameterSpec ivSpec;
    private SecretKeySpec keySpec;
    private Cipher dec, enc;

    public void init(byte[] keyBytes, int keyOffset, int keyLength, byte[] initV, int initVOffset) {
        keySpec = new SecretKeySpec(keyBytes, keyOffset, keyLength, "AES");
        // The IV is always 16 bytes starting at initVOffset, which matches the AES block size.
        ivSpec = new IvParameterSpec(initV, initVOffset, 16);
    }

    public void init(byte[] key, byte[] iv) {
        // The key must be 16, 24 or 32 bytes; otherwise Cipher.init throws InvalidKeyException on
        // first use.
        keySpec = new SecretKeySpec(key, "AES");
        ivSpec = new IvParameterSpec(iv);
    }

    protected byte[] encrypt(byte[] src) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        initEncryptor();
        // doFinal returns the cipher to its initialised state, so repeated calls reuse the same
        // key and IV.
        return enc.doFinal(src);
    }

    protected byte[] decrypt(byte[] src) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        initDecryptor();
        return dec.doFinal(src);
    }

    private void initEncryptor() throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException {
        if (enc == null) {
            enc = Cipher.getInstance("AES/CBC/PKCS5Padding");
            enc.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
        }
    }

    private void initDecryptor() throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException {
        if (dec == null) {
            dec = Cipher.getInstance("AES/CBC/PKCS5Padding");
            dec.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
        }
    }

    /**
     * Prints to standard output rather than the app log. If the conversion throws, only the tag
     * and "=" are printed.
     */
    public static void dump(String tag, byte[] bytes) {
        String str = "";
        try {
            str = ByteUtils.byteArr2Str(bytes, 16);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println(tag + "=" + str.toUpperCase());
    }
}
