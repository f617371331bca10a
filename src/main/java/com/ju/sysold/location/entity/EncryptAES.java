/*
 * Decrypts text with AES in CBC mode with PKCS5 padding. AESDecrypt builds a new instance on each
 * call and takes the key and IV bytes from the UTF-8 form of two secrets fetched once at class
 * load. It turns content into ciphertext bytes with ByteUtils.string2ByteArray and decodes the
 * plaintext as UTF-8.
 */
package com.ju.sysold.location.entity;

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
	protected static final String D_A_K =
			EncryptionManager.getEncryption().getSecretKey(KeyId.JUUI_ACCOUNT_AES_KEY);
	protected static final String D_A_V =
			EncryptionManager.getEncryption().getSecretKey(KeyId.JUUI_ACCOUNT_AES_IV);
	private SecretKeySpec keySpec;
	private IvParameterSpec ivSpec;
	private Cipher dec;

	/**
	 * Must run before the first decrypt, because the cipher is built from these specs at that
	 * point and reused afterwards.
	 */
	public void init(byte[] keyBytes, byte[] ivBytes) {
		keySpec = new SecretKeySpec(keyBytes, "AES");
		ivSpec = new IvParameterSpec(ivBytes);
	}

	protected byte[] decrypt(byte[] siBytes)
			throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
			InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
		initDecryptor();
		return dec.doFinal(siBytes);
	}

	private void initDecryptor() throws NoSuchAlgorithmException, NoSuchPaddingException,
			InvalidKeyException, InvalidAlgorithmParameterException {
		if (dec == null) {
			dec = Cipher.getInstance("AES/CBC/PKCS5Padding");
			// 2 is Cipher.DECRYPT_MODE
			dec.init(2, keySpec, ivSpec);
		}
	}

	public static String AESDecrypt(String content) {
		try {
			EncryptAES aes = new EncryptAES();
			byte[] keyBytes = D_A_K.getBytes("UTF-8");
			byte[] ivBytes = D_A_V.getBytes("UTF-8");
			byte[] array = ByteUtils.string2ByteArray(content);
			aes.init(keyBytes, ivBytes);
			byte[] finalByte = aes.decrypt(array);
			return new String(finalByte, "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}
}
