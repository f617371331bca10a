/*
 * Decrypts byte arrays with AES in CBC mode with PKCS5 padding, using the key and IV given to
 * setKeyIv. It also exposes two strings that are fetched once from the encryption manager when the
 * class loads. Callers in this package turn those strings into key and IV bytes. setKeyIv must run
 * before the first decrypt, because decrypt builds and initialises its cipher only once and keeps
 * it.
 */
package com.bradalor.cloud.sdk.utils;

import com.ju.encryption.api.KeyId;
import com.ju.encryption.imp.EncryptionManager;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesDecryptor {

    protected static final String daKey = EncryptionManager.getEncryption()
            .getSecretKey(KeyId.BASELIB_COMMUNICATION_AES_DA_KEY);
    protected static final String daValue = EncryptionManager.getEncryption()
            .getSecretKey(KeyId.BASELIB_COMMUNICATION_AES_DA_VALUE);

    private static final String AESCiperName = "AES/CBC/PKCS5Padding";
    private static final String ALGORITHM_AES = "AES";
    private IvParameterSpec ivSpec;
    private SecretKeySpec keySpec;
    private Cipher cipher;

    public final void setKeyIv(byte[] raw, byte[] iv) {
        this.keySpec = new SecretKeySpec(raw, ALGORITHM_AES);
        this.ivSpec = new IvParameterSpec(iv);
    }

    /**
     * doFinal returns the cipher to its initialised state, so each later call decrypts a new
     * message with the same key and IV. A key or IV set after the first call is never picked up by
     * this instance.
     */
    protected final byte[] decrypt(byte[] src) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        if (cipher == null) {
            cipher = Cipher.getInstance(AESCiperName);
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
        }
        return cipher.doFinal(src);
    }

}
