package com.ju.lib.datacommunication.network.http.core.signature;

import android.text.TextUtils;
import android.util.Base64;

import com.ju.encryption.api.KeyId;
import com.ju.encryption.imp.EncryptionManager;
import com.ju.lib.datacommunication.network.http.utils.HttpLog;
import com.ju.lib.datacommunication.network.http.utils.KSManager;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

/**
 * Signing of requests and checking of signed answers.
 * <ul>
 * <li>MD5 sign (the X-Sign-For header): hex MD5 of the parameters as sorted "key=value" pairs
 * joined by "&amp;" (empty values left out), followed by the MD5 key (the app secret given to init,
 * else the key store's MD5 key).</li>
 * <li>RSA sign (the "sign" parameter): the MD5 digest of the same text, encrypted with the public
 * key (RSA/ECB/PKCS1Padding) and Base64 coded.</li>
 * </ul>
 */
public class HiCloudKey {
    private static final String TAG = "HTTP2.HiCloudKey";

    private static final String SIGN_ERROR_XML = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
            + "<response>"
            + "<resultCode>1</resultCode>"
            + "<errorCode>900001</errorCode>"
            + "<errorDesc>验签失败</errorDesc>"
            + "<error_code>900001</error_code>"
            + "<error_name>验签失败</error_name>"
            + "</response>";

    private static volatile String sAppKey;
    private static volatile String sAppSecret;

    /**
     * The app key and secret of the caller; a non-empty secret takes the place of the key store's
     * MD5 key in the MD5 sign.
     */
    public static void init(String appKey, String appSecret) {
        sAppKey = appKey;
        sAppSecret = appSecret;
    }

    /**
     * The common public key (Base64 of its X.509 form), "" when the key store has none.
     */
    public static String getPublicKey() {
        String key = KSManager.getKeyStore().getCommonSignKey();
        return key == null ? "" : key;
    }

    /**
     * The public key of the education servers (Base64 of its X.509 form).
     */
    public static String getPublicKey_edu() {
        String key = KSManager.getKeyStore().getEduSignKey();
        return key == null ? "" : key;
    }

    static PublicKey createPublicKey(String base64Key) {
        if (TextUtils.isEmpty(base64Key)) {
            HttpLog.e(TAG, "public key is empty");
            return null;
        }
        try {
            byte[] keyBytes = Base64.decode(base64Key, Base64.NO_WRAP);
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        } catch (Exception e) {
            HttpLog.e(TAG, "createPublicKey error: ", e);
            return null;
        }
    }

    /**
     * RSA of the MD5 digest of plaintext under key, Base64 coded.
     */
    public static String encypt(String plaintext, String publicKey) throws Exception {
        PublicKey key = createPublicKey(publicKey);
        if (key == null) {
            throw new IllegalArgumentException("no public key");
        }
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        MessageDigest md = MessageDigest.getInstance("MD5");
        byte[] ciphertext = cipher.doFinal(md.digest(plaintext.getBytes("UTF-8")));
        return Base64.encodeToString(ciphertext, Base64.NO_WRAP);
    }

    /**
     * Like encypt, but gives "" when there is no key or the encryption fails.
     */
    public static String encyptRSA(String plaintext, String publicKey) {
        if (plaintext == null || TextUtils.isEmpty(publicKey)) {
            HttpLog.e(TAG, "encyptRSA: no text or no public key");
            return "";
        }
        try {
            return encypt(plaintext, publicKey);
        } catch (Exception e) {
            HttpLog.e(TAG, "encyptRSA error: ", e);
            return "";
        }
    }

    /**
     * RSA sign of the parameters.
     */
    public static String encyptMapRSA(Map<String, ?> params, String publicKey) {
        return encyptRSA(getSignText(params), publicKey);
    }

    /**
     * A copy of the parameters with their RSA sign added under signKey.
     */
    public static HashMap<String, String> encyptMapRSA(Map<String, ?> params, String publicKey, String signKey) {
        HashMap<String, String> result = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                result.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
            }
        }
        result.put(signKey, encyptMapRSA(params, publicKey));
        return result;
    }

    /**
     * MD5 sign of the parameters (the X-Sign-For header).
     */
    public static String encyptMapMD5(Map<String, ?> params) {
        return md5Hex(getSignText(params) + getMd5Key());
    }

    /**
     * MD5 sign of a text with the given app secret in place of the MD5 key.
     */
    public static String encyptMapMD5WithAppSecret(String content, String appSecret) {
        return md5Hex((content == null ? "" : content) + (appSecret == null ? "" : appSecret));
    }

    /**
     * MD5 sign of a text, e.g. a JSON body.
     */
    public static String encyptStringMD5(String content) {
        return md5Hex((content == null ? "" : content) + getMd5Key());
    }

    /**
     * Decodes a Base64 text: with useKeyStore through the key store's decryption, else as plain
     * UTF-8 text. Null when it cannot be decoded.
     */
    public static String decryptBase64(String base64Str, boolean useKeyStore) {
        if (base64Str == null) {
            return null;
        }
        if (useKeyStore) {
            return KSManager.getKeyStore().decryptBase64(base64Str);
        }
        try {
            return new String(Base64.decode(base64Str, Base64.DEFAULT), "UTF-8");
        } catch (Exception e) {
            HttpLog.e(TAG, "decryptBase64 error: ", e);
            return null;
        }
    }

    /**
     * Decrypts a Base64-coded RC4 text with the anti-theft key. Without a key or text the input is
     * returned; "" when the decryption fails.
     */
    public static String securityRC4(String verify) {
        String key = EncryptionManager.getEncryption().getSecretKey(KeyId.JUUI_EDU_ANTI_THEFT);
        if (TextUtils.isEmpty(verify) || TextUtils.isEmpty(key)) {
            return verify;
        }
        try {
            return new String(rc4(Base64.decode(verify, Base64.DEFAULT), key.getBytes("UTF-8")), "UTF-8");
        } catch (Exception e) {
            HttpLog.e(TAG, "securityRC4 error: ", e);
            return "";
        }
    }

    /**
     * Checks the &lt;signatureServer&gt; of an XML answer. Returns the answer with the signature
     * replaced by "0" when it checks out, an error answer otherwise.
     */
    public static String verifySignature(String webString, String publicKey) {
        if (webString == null) {
            return SIGN_ERROR_XML;
        }
        Matcher matcher = Pattern.compile("<signatureServer>(.*?)</signatureServer>").matcher(webString);
        String signatureStr = null;
        String webSig = null;
        while (matcher.find()) {
            signatureStr = matcher.group();
            webSig = matcher.group(1);
        }
        if (webSig == null) {
            HttpLog.e(TAG, "signatureServer is null");
            return SIGN_ERROR_XML;
        }
        if (verifyDigest(webString.replace(signatureStr, ""), webSig, publicKey)) {
            return webString.replace(webSig, "0");
        }
        return SIGN_ERROR_XML;
    }

    /**
     * Checks the "signatureServer" field of a JSON answer. Returns the answer without the field
     * when it checks out, an error answer otherwise (also when the field is missing).
     */
    public static String verifySignatureJson(String webString, String publicKey) {
        if (TextUtils.isEmpty(webString)) {
            return JsonSignature.SIGN_ERROR_JSON;
        }
        Matcher matcher = JsonSignature.SIGNATURE_PATTERN.matcher(webString);
        if (!matcher.find()) {
            HttpLog.e(TAG, "signatureServer is null");
            return JsonSignature.SIGN_ERROR_JSON;
        }
        String webSig = matcher.group(4);
        String stripped = matcher.replaceAll("");
        return verifyDigest(stripped, webSig, publicKey) ? stripped : JsonSignature.SIGN_ERROR_JSON;
    }

    /**
     * True when webSig, decrypted with publicKey, is the MD5 digest of content.
     */
    static boolean verifyDigest(String content, String webSig, String base64Key) {
        PublicKey publicKey = createPublicKey(base64Key);
        if (publicKey == null || TextUtils.isEmpty(webSig)) {
            return false;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            String localSignature = digits(md.digest(content.getBytes("UTF-8")));
            Cipher decipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            decipher.init(Cipher.DECRYPT_MODE, publicKey);
            String signature = digits(decipher.doFinal(Base64.decode(webSig, Base64.NO_WRAP)));
            return signature.equals(localSignature);
        } catch (Exception e) {
            HttpLog.e(TAG, "verifyDigest error: ", e);
            return false;
        }
    }

    /**
     * The bytes written one after the other as signed decimal numbers, as the servers compare
     * digests.
     */
    private static String digits(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(b);
        }
        return sb.toString();
    }

    static String getSignText(Map<String, ?> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        List<String> keys = new ArrayList<>(params.keySet());
        keys.remove(null);
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            Object raw = params.get(key);
            String value = raw == null ? null : String.valueOf(raw);
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(key).append('=').append(value);
        }
        return sb.toString();
    }

    private static String getMd5Key() {
        String secret = sAppSecret;
        if (!TextUtils.isEmpty(secret)) {
            return secret;
        }
        String key = KSManager.getKeyStore().getMd5Key();
        return key == null ? "" : key;
    }

    static String md5Hex(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            HttpLog.e(TAG, "md5 error: ", e);
            return "";
        }
    }

    private static byte[] rc4(byte[] input, byte[] key) {
        int[] state = new int[256];
        for (int i = 0; i < 256; i++) {
            state[i] = i;
        }
        int j = 0;
        for (int i = 0; i < 256; i++) {
            j = (j + state[i] + (key[i % key.length] & 0xff)) & 0xff;
            int tmp = state[i];
            state[i] = state[j];
            state[j] = tmp;
        }
        byte[] output = new byte[input.length];
        int x = 0;
        int y = 0;
        for (int k = 0; k < input.length; k++) {
            x = (x + 1) & 0xff;
            y = (y + state[x]) & 0xff;
            int tmp = state[x];
            state[x] = state[y];
            state[y] = tmp;
            output[k] = (byte) (input[k] ^ state[(state[x] + state[y]) & 0xff]);
        }
        return output;
    }
}
