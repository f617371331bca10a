/*
 * Decrypts hex-encoded text with AES in CBC mode with PKCS5 padding, using a key and IV fixed at
 * construction. Each decrypt call builds a new Cipher, so an instance keeps no cipher state
 * between calls. hexToBytes turns the input into raw bytes, and the plaintext is read back as
 * UTF-8.
 */
package com.ju.encryption.imp;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC decryption of hex-encoded ciphertext.
 */
class AesCipher {

    /**
     * For AES the key must be 16, 24 or 32 bytes and the IV 16 bytes, or Cipher.init throws.
     */
    private final byte[] key;
    private final byte[] iv;

    public AesCipher(byte[] aesKey, byte[] iv) {
        this.key = aesKey;
        this.iv = iv;
    }

    private Cipher createCipher(int decryptMode) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        SecretKeySpec sks = new SecretKeySpec(key, "AES");
        IvParameterSpec iv1 = new IvParameterSpec(this.iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(decryptMode, sks, iv1);
        return cipher;
    }

    private static final char[] HEX_CHARS = "0123456789abcdef".toCharArray();

    /**
     * Reads two hex digits per byte, high nibble first, so "1f" gives 0x1F. An odd final character
     * is ignored because length / 2 rounds down, and Character.digit returns -1 for any non-hex
     * character.
     */
    public static byte[] hexToBytes(String hex) {
        char[] chars = hex.toCharArray();
        byte[] bytes = new byte[hex.length() / 2];

        for (int i = 0; i < bytes.length; ++i) {
            bytes[i] = (byte) ((Character.digit(chars[2 * i], 16) << 4)
                    | Character.digit(chars[2 * i + 1], 16));
        }

        return bytes;
    }

    public String decrypt(String cipherText) throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = createCipher(Cipher.DECRYPT_MODE);
        // doFinal strips the padding and throws BadPaddingException when the key, IV or data do
        // not match.
        byte[] decoded = cipher.doFinal(hexToBytes(cipherText));
        return new String(decoded, "UTF-8");
    }
}
