/*
 * Implements the encryption interface over a native library that is loaded, with retries, when the
 * class initialises. Construction asks native code for a hex key and IV and wraps them in an
 * AesCipher. getSecretKey decrypts native ciphertext chosen by key number and caches the results.
 * The fa, fb, fc and fe methods forward strings to native calls, and static helpers provide Base64
 * AES-CBC and salted MD5.
 */
package com.ju.encryption.imp;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.ju.encryption.api.IEncryption;
import com.ju.encryption.api.KeyId;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class EncryptionImp implements IEncryption {

    static final String TAG = EncryptionImp.class.getSimpleName();
    /**
     * Per-instance cache of decrypted keys. Only non-empty values are stored, so a failed lookup
     * is tried again on the next call.
     */
    Map<KeyId, String> secretCache = new ConcurrentHashMap<>();
    /**
     * Stays null when native code returns empty key or IV text; decryptWithCipher and getSecretKey
     * check for this before use.
     */
    AesCipher cipher = null;

    /**
     * Runs after the static block, so the native methods used by initCipher are already linked.
     */
    public EncryptionImp() {
        initCipher();
    }

    static {
        // If loading still fails after the retries, the error propagates and the class fails to
        // initialise.
        loadNativeLibrary();
    }

    /**
     * Uses the UTF-8 bytes of secretKey as the AES key and its first 16 characters as the IV. The
     * key must therefore have at least 16 characters and encode to 16, 24 or 32 bytes. The output
     * is Base64 without line breaks, and any failure is logged and returns null.
     */
    public static String encryptAes(String DATA, String secretKey) {
        String result = null;

        try {
            String stringData = DATA;

            SecretKeySpec sks = new SecretKeySpec(secretKey.getBytes("UTF-8"), "AES");

            String iv = secretKey.substring(0, 16);

            IvParameterSpec iv1 = new IvParameterSpec(iv.getBytes("UTF-8"));

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding", "BC");

            cipher.init(Cipher.ENCRYPT_MODE, sks, iv1);

            byte[] byteContent;
            byteContent = cipher.doFinal(stringData.getBytes("UTF-8"));

            StringBuffer sb = new StringBuffer();

            sb.append(android.util.Base64.encodeToString(byteContent, android.util.Base64.NO_WRAP));

            result = sb.toString();
        } catch (Exception e) {
            Log.e(TAG, "error:", e);
            return null;
        }

        return result;
    }

    /**
     * Tries System.loadLibrary up to 10 times, pausing 100 ms after each failure. If no attempt
     * succeeds, it rethrows the last UnsatisfiedLinkError. An interrupt during a pause is ignored.
     */
    public static void loadLibrary(String lib) {
        boolean mTryLoadLibSuccess = false;
        int count = 0;
        UnsatisfiedLinkError ulError = null;
        while (count < 10 && !mTryLoadLibSuccess) {
            try {
                System.loadLibrary(lib);
                mTryLoadLibSuccess = true;
            } catch (UnsatisfiedLinkError e) {
                ulError = e;
                count++;
                Log.w(TAG, " loadLibrary " + lib + " failed，try times: " + count);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ignored) {
                }
            }
        }
        if(!mTryLoadLibSuccess && ulError != null) {
            Log.w(TAG, " loadLibrary failed after loaded 10 times ");
            throw ulError;
        }
    }

    /**
     * Base64-decodes data, then decrypts it with the key's UTF-8 bytes as key and its first 16
     * characters as IV. It returns UTF-8 text, or null after logging any error.
     */
    static String decryptAes(String data, String key) {
        byte[] bt;
        try {
            // Base64转码
            bt = android.util.Base64.decode(data.getBytes("UTF-8"), android.util.Base64.NO_WRAP);


            SecretKeySpec skey = new SecretKeySpec(key.getBytes("UTF-8"), "AES");

            String iv = key.substring(0, 16);

            IvParameterSpec iv2 = new IvParameterSpec(iv.getBytes("UTF-8"));

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");

            cipher.init(Cipher.DECRYPT_MODE, skey, iv2);

            byte[] result = cipher.doFinal(bt);

            return new String(result, "UTF-8");
        } catch (Exception e) {
            Log.e(TAG, "error:", e);
            return null;
        }
    }


    static void loadNativeLibrary() {
        loadLibrary("Encryption");
    }

    private native String jniFa(int _KeyId);

    private native String jniFb();

    private native String jniFc();

    private native String jniFd(String str, String ekey);

    private native String jniFe(String str);

    private native String jniFf(String str);

    private native String jniFg(String str);

    /**
     * Hashes orig followed by salt, as UTF-8, with MD5 and returns the 16-byte digest as 24 Base64
     * characters. Null or empty orig is returned unchanged, and so is orig when MD5 or UTF-8 is
     * unavailable.
     */
    static private String md5WithSalt(String orig, String salt) {
        if (TextUtils.isEmpty(orig)) return orig;

        String left = orig + salt;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            return Base64.encodeToString(md5.digest(left.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            Log.e(TAG, "error:", e);
            return orig;
        }
    }

    /**
     * Package-level aliases for decryptAes, encryptAes and md5WithSalt.
     */
    static String d10(String data, String key) {
        return decryptAes(data, key);
    }

    static String e2(String DATA, String secretKey) {
        return encryptAes(DATA, secretKey);
    }

    static String e25(String orig, String salt) {
        return md5WithSalt(orig, salt);
    }

    /**
     * Both values are hex text; when either is empty, no cipher is built and key lookups return
     * empty strings.
     */
    void initCipher() {
        String keyA = jniFb();
        String keyB = jniFc();
        if (!(TextUtils.isEmpty(keyA) || TextUtils.isEmpty(keyB))) {
            this.cipher = new AesCipher(AesCipher.hexToBytes(keyA), AesCipher.hexToBytes(keyB));
        }
    }

    String decryptValue(String cipherText) {
        return decryptWithCipher(cipherText);
    }

    /**
     * Returns "" when there is no cipher and also when decryption throws; the exception message is
     * only logged.
     */
    String decryptWithCipher(String cipherText) {
        if (this.cipher == null) {
            Log.e(TAG, "mSecret is null");
            return "";
        }
        try {
            return this.cipher.decrypt(cipherText);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | IllegalBlockSizeException
                | BadPaddingException | InvalidKeyException | InvalidAlgorithmParameterException
                | UnsupportedEncodingException e) {
            String excStr = "";
            if (e.getMessage() != null) {
                excStr = e.getMessage();
            }
            Log.e(TAG, "Exception:" + excStr);
        }
        return "";
    }

    /**
     * Decrypts keyA and keyB with the shared cipher and uses their UTF-8 bytes as key and IV for a
     * second cipher on cipherText. When there is no shared cipher, the key bytes are empty,
     * construction throws, and the method returns null, as it does for any other exception.
     */
    String e3(String cipherText, String keyA, String keyB) {
        try {
            String keyAPlain = decryptWithCipher(keyA);
            String keyBPlain = decryptWithCipher(keyB);
            AesCipher cipher = new AesCipher(keyAPlain.getBytes("UTF-8"), keyBPlain.getBytes("UTF-8"));
            return cipher.decrypt(cipherText);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String fa(String str, String ekey) {
        // Null input returns null without calling native code; fb and fc do the same.
        if (str == null) return null;
        return jniFd(str, ekey);
    }

    @Override
    public String fb(String str) {
        if (str == null) return null;
        return jniFe(str);
    }

    @Override
    public String fc(String str) {
        if (str == null) return null;
        return jniFf(str);
    }

    /**
     * Splits the native result at the first "******", so "ab******cd" gives [ab, cd]. Null input,
     * a null native result or a missing separator each give an empty list.
     */
    @Override
    public List<String> fe(String str) {
        List<String> keys = new ArrayList<>();
        if (str == null) return keys;
        String accountCreds = jniFg(str);
        if (accountCreds == null) return keys;
        final String separator = "******";
        final int sepLen = separator.length();
        if (accountCreds.contains(separator)) {
            keys.add(accountCreds.substring(0, accountCreds.indexOf(separator)));
            keys.add(accountCreds.substring(accountCreds.indexOf(separator) + sepLen));
        }
        return keys;
    }

    /**
     * Returns a cached non-empty key first. Otherwise it needs the shared cipher, fetches hex
     * ciphertext from native code by the key's numeric value and decrypts it. Every failure path
     * returns an empty string.
     */
    @Override
    public String getSecretKey(KeyId _KeyId) {
        if (_KeyId == null) return "";
        String key = "";
        if (secretCache.containsKey(_KeyId)) {
            key = secretCache.get(_KeyId);
            if (!TextUtils.isEmpty(key)) return secretCache.get(_KeyId);
        }
        if (this.cipher == null) {
            Log.e(TAG, "mSecret is null");
            return key;
        }
        String cipherKey = jniFa(_KeyId.getValue());
        if (TextUtils.isEmpty(cipherKey)) {
            Log.e(TAG, "Fail to get key:" + _KeyId);
            return "";
        }
        try {
            key = this.cipher.decrypt(cipherKey);
            if (!TextUtils.isEmpty(key)) {
                secretCache.put(_KeyId, key);
            }
            return key;
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | IllegalBlockSizeException
                | BadPaddingException | InvalidKeyException | InvalidAlgorithmParameterException
                | UnsupportedEncodingException e) {
            String excStr = "";
            if (e.getMessage() != null) {
                excStr = e.getMessage();
            }
            Log.e(TAG, "Exception in getKey " + _KeyId.name() + ":" + excStr);
        }
        return "";
    }
}
