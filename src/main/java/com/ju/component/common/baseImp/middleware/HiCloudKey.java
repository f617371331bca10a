/*
 * Checks server responses signed with RSA over an MD5 digest, and decrypts RC4-protected strings.
 * getPublicKey builds an RSA public key from a Base64 key string read at class load and caches it
 * in a volatile field. verifySignature and verifySignatureJson take the signature out of an XML
 * tag or a JSON field and hash the rest of the response. They decrypt the server value with that
 * key and compare both sides as digit strings built by getString, returning an error document when
 * they differ. securityRC4 decodes Base64 input with the class's own table-driven decoder and runs
 * it through an RC4 keystream whose key comes from the education config or from EncryptionManager.
 */
package com.ju.component.common.baseImp.middleware;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.ju.component.common.baseImp.manager.RightsManager;
import com.ju.encryption.api.KeyId;
import com.ju.encryption.imp.EncryptionManager;
import com.ju.syscommon.entity.systemparm.SpInfoEdu;

import java.io.UnsupportedEncodingException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

import org.json.JSONException;

public class HiCloudKey {

    private static final String TAG = "HiCloudKey";
    /**
     * Cached keys stay null until a build succeeds, so a failed build is retried on the next call;
     * volatile lets other threads see a fully built key.
     */
    private static volatile PublicKey publicKey;
    private static volatile PrivateKey privateKey;

    /**
     * 安全校验失败返回
     */
    private static final String signErrorJson = "{\"response\":{\"resultCode\":1,\"errorCode\":\"900001\",\"errorDesc\":\"对不起，数据获取失败！\"}}";
    /**
     * 安全校验失败返回
     */
    private static final String signErrorXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>" +
            "<response>" +
            "<resultCode>1</resultCode>" +
            "<errorCode>900001</errorCode>" +
            "<errorDesc>验签失败</errorDesc>" +
            "<error_code>900001</error_code>" +
            "<error_name>验签失败</error_name>" +
            "</response>";


    private static final String privateKeyString = ""; // 私钥
    /**
     * Read once during class initialisation; getPublic decodes it as Base64 X.509-encoded RSA key
     * bytes.
     */
    private static final String publicKeyString = EncryptionManager.getEncryption().getSecretKey(KeyId.JUUI_HICLOUD_PUBLICKEYSTRING);

    /**
     * Builds a new key on every call; callers go through getPublicKey so the parsing runs only
     * until it first succeeds. Throws if the string is not Base64 or not an X.509 RSA key.
     */
    private static PublicKey getPublic() throws Exception {
        byte[] keyBytes;
        PublicKey publicKey;
        keyBytes = Base64.decode(publicKeyString,Base64.NO_WRAP);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        publicKey = keyFactory.generatePublic(keySpec);
        return publicKey;
    }

    private static PrivateKey getPrivate() throws Exception {
        byte[] keyBytes;
        PrivateKey privateKey;
        keyBytes = Base64.decode(privateKeyString,Base64.NO_WRAP);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        privateKey = keyFactory.generatePrivate(keySpec);
        return privateKey;
    }

    /**
     * Double-checked locking: the unsynchronised read keeps the common path lock-free, and the
     * second check inside the lock stops two threads from both building the key. On failure it
     * logs and returns null, which verifySignature treats as a failed check.
     */
    public static PublicKey getPublicKey() {
        if (publicKey == null) {
            synchronized (HiCloudKey.class) {
                if (publicKey == null) {
                    try {
                        publicKey = HiCloudKey.getPublic();
                    } catch (Exception e) {
                        Log.e(TAG, "Exception getPublicKey");
                    }
                }
            }
        }
        return publicKey;
    }

    public static PrivateKey getPrivateKey() {
        if (privateKey == null) {
            synchronized (HiCloudKey.class) {
                if (privateKey == null) {
                    try {
                        privateKey = HiCloudKey.getPrivate();
                    } catch (Exception e) {
                        Log.e(TAG, "Exception getPrivateKey");
                    }
                }
            }
        }
        return privateKey;
    }

    /**
     * Returns the Base64-decoded bytes rendered by getString.
     */
    public static String decypt( String cyphertext, String desKey) throws Exception {
        return getString(Base64.decode(cyphertext,Base64.NO_WRAP));
    }

    /**
     * 用公钥，私钥解密
     * @param cyphertext 签名
     * @param key 密钥
     * @return
     * @throws Exception
     */
    public static String decypt(String cyphertext, Key key) throws Exception {
        // PKCS#1 v1.5 RSA; with the public key this recovers what encypt produced with the
        // matching private key, rendered by getString so it can be compared with a locally hashed
        // digest string.
        Cipher decipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        decipher.init(Cipher.DECRYPT_MODE, key);
        return getString(decipher.doFinal(Base64.decode(cyphertext,Base64.NO_WRAP)));
    }

    /**
     * 对明文的MD5摘要进行加密
     * @param plaintext message
     * @param key 密钥
     * @return
     * @throws Exception
     */
    public static String encypt(String plaintext, Key key) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // The 16-byte MD5 digest is what gets RSA-encrypted, not the plaintext, so the output
        // pairs with verifySignature, which hashes its input the same way.
        MessageDigest md = MessageDigest.getInstance("MD5");
        md.reset();
        byte[] ciphertext = cipher.doFinal(md.digest(plaintext.getBytes("UTF-8")));
        return Base64.encodeToString(ciphertext,Base64.NO_WRAP);
    }

    /**
     * Appends each byte as its signed decimal value with no separator, e.g. {-1, 16, 5} gives
     * "-1165"; both sides of a signature check use this form, so they match only when their byte
     * arrays give the same string.
     */
    public static String getString(byte[] its) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < its.length; i++) {
            sb.append(its[i]);
        }
        return sb.toString();
    }

    /**
     * 验证签名
     * @return boolean 校验结果
     * @throws Exception
     */
    public static boolean verifySignature(PublicKey publicKey, String webString, String signatureStr, String webSig) throws Exception {
        boolean result;
        if (publicKey != null) {
            // Every occurrence of the full signature tag is removed before hashing, so the digest
            // covers the response without its signature.
            String checkStr = webString.replace(signatureStr, "");
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.reset();
            byte value[] = md.digest(checkStr.getBytes("UTF-8"));
            String localSignature = getString(value);
            // May throw on a malformed or wrongly keyed signature; the XML caller catches this and
            // returns the error document.
            String signature = decypt(webSig, publicKey);
            if (signature.equals(localSignature)) {
                result = true;
            } else {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * 对返回的xml进行验签
     * @param webString
     * @param publicKey 公钥
     * @return
     */
    public static String verifySignature(String webString, PublicKey publicKey) {
        Pattern pattern = Pattern.compile("<signatureServer>(.*?)</signatureServer>");
        Matcher matcher = pattern.matcher(webString);
        String signatureStr = null;
        String webSig = null;
        // If the tag appears several times, only the last match is kept.
        while (matcher.find()) {
            signatureStr = matcher.group();
            webSig = matcher.group(1);
        }
        // Starts as the error document and is replaced only after a successful check, so a missing
        // tag, a thrown exception or a mismatch all return signErrorXml.
        String result = signErrorXml;
        if (webSig != null) {
            try {
                if (verifySignature(publicKey, webString, signatureStr, webSig)) {
                    // On success every occurrence of the signature value in the response is
                    // replaced with "0", and the tag itself stays in place.
                    result = webString.replace(webSig, "0");
                }
            } catch (Exception e) {
                Log.e(TAG, "Exception verifySignature");
            }
        } else {
            Log.e("HttpHandler", "signatureServer=null==>" + webString);
        }
        return result;
    }

    /**
     * 对返回的json进行验签
     * @param webString json
     * @param publicKey
     * @return
     */
    public static String verifySignatureJson(String webString, PublicKey publicKey) {
        String result;
        try {
            Log.d(TAG, "verifySignature start");
            if (!TextUtils.isEmpty(webString)) {
                String webSig;
                String signature = "";
                String responseStr;
                String signatureStr;
                // Matches a leading comma, optional spaces, the signatureServer key and its quoted
                // value, lazily up to the next quote, so the field is expected not to be first in
                // its object.
                Pattern pattern = Pattern.compile(",(\\s*)\"signatureServer\":(\\s*)\"(.*?)\"");
                Matcher matcher = pattern.matcher(webString);
                if (matcher.find()) {
                    signature = matcher.group();
                    Log.d(TAG, "verifySignature source: " + signature);
                    // Trims the match to the bare value: ', "signatureServer": "abc"' loses its
                    // closing quote, is cut after the first colon, trimmed, and stripped of its
                    // opening quote, leaving abc.
                    signature = signature.substring(0, signature.length() - 1);
                    webSig = signature.substring(signature.indexOf(":") + 1);
                    webSig = webSig.trim();
                    webSig = webSig.substring(1, webSig.length());
                    Log.d(TAG, "verifySignature source  signature: " + webSig);
                } else {
                    // With no signature field the check still runs, with an empty value.
                    webSig = "";
                }
                // replaceAll resets the matcher and removes every matching field, so the hashed
                // text, which is also the text returned on success, is the response without its
                // signature.
                responseStr = matcher.replaceAll("");
                boolean signatureResult = false;
                // A null key leaves signatureResult false, giving signErrorJson.
                if (publicKey != null) {
                    MessageDigest md = MessageDigest.getInstance("MD5");
                    md.reset();
                    byte localValue[] = md.digest(responseStr.getBytes("UTF-8"));
                    String localSignature = getString(localValue);
                    String desSignature = decypt(webSig, publicKey);
                    if (desSignature.equals(localSignature)) {
                        Log.d(TAG, "verifySignature MD5 compare over");
                        signatureResult = true;
                    }
                }
                // Unlike the XML variant, success returns the stripped response rather than the
                // original.
                result = signatureResult ? responseStr : signErrorJson;
            } else {
                Log.e(TAG, "signature=null==>" + webString);
                result = signErrorJson;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            result = signErrorJson;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            result = signErrorJson;
        } catch (Exception e) {
            e.printStackTrace();
            result = signErrorJson;
        }
        return result;
    }

    /**
     * Empty input or an empty key returns the input unchanged; any exception in decoding or
     * decryption returns an empty string, because result keeps its initial value.
     */
    public static String securityRC4(String verify) {
        String result = "";
        try {
            String key = getRC4Key();
            if (!TextUtils.isEmpty(verify) && !TextUtils.isEmpty(key)) {
                // decode is the class's own Base64 decoder, which rejects lengths that are not a
                // multiple of 4 and characters outside A-Z, a-z, 0-9, + and /.
                result = new String(RC4Base(decode(verify), key), "UTF-8");
            }else {
                result = verify;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String getRC4Key() {
        String key = null;
        // When RightsManager supplies education config, its product name is the key, and if that
        // name is empty securityRC4 passes the input through; otherwise the key comes from
        // EncryptionManager.
        SpInfoEdu info = getEduConfigInfo();
        if (info != null) {
            key = info.getProduct_name();
        }else {
            key = EncryptionManager.getEncryption().getSecretKey(KeyId.JUUI_EDU_ANTI_THEFT);
        }
        return key;
    }


    public static SpInfoEdu getEduConfigInfo(){
        return RightsManager.getInstance().getEduSpInfo();
    }


    /**
     * map1 maps the 6-bit values 0-63 to the standard Base64 alphabet; map2 is its inverse over
     * ASCII 0-127, holding -1 for every character outside the alphabet.
     */
    private static char[] map1 = new char[64];
    private static byte[] map2;

    static {
        int i = 0;
        for (char c = 'A'; c <= 'Z'; c++) {
            map1[i++] = c;
        }
        for (char c = 'a'; c <= 'z'; c++) {
            map1[i++] = c;
        }
        for (char c = '0'; c <= '9'; c++) {
            map1[i++] = c;
        }
        map1[i++] = '+';
        map1[i++] = '/';

        // Sized 128 so that any char already checked to be at most 127 can index it directly.
        map2 = new byte[128];
        for (i = 0; i < map2.length; i++) {
            map2[i] = -1;
        }
        for (i = 0; i < 64; i++) {
            map2[map1[i]] = (byte) i;
        }
    }


    /**
     * Decodes a BASE64 encoded string.
     *
     * @param in
     *            The source string.
     * @return The decoded array of bytes.
     * @throws IllegalArgumentException
     *             If the input is not valid Base64 encoded data.
     */
    public static byte[] decode(String in) {
        return decode(in.toCharArray());
    }

    /**
     * Decodes a BASE64 encoded char array.
     *
     * @param in
     *            The source array.
     * @return The decoded array of bytes.
     * @throws IllegalArgumentException
     *             If the input is not valid Base64 encoded data.
     */
    public static byte[] decode(char[] in)
    {
        return (decode(in, 0, in.length));
    }

    /**
     * Decodes a part of a BASE64 encoded char array. The part must not contain
     * line separators or other illegal characters, and its length must be a
     * multiple of 4.
     *
     * @param in
     *            The source array.
     * @return The decoded array of bytes. May be of length 0.
     * @throws IllegalArgumentException
     *             If the input is not valid Base64 encoded data.
     */
    public static byte[] decode(char[] in, int iOff, int iLen)
    {
        // Padding '=' is stripped next, and the output gets three bytes per four remaining
        // characters, rounded down: for "TWE=" iLen drops to 3 and oLen is 9/4 = 2.
        if (iLen % 4 != 0) {
            throw new IllegalArgumentException("Length of Base64 encoded input string is not a multiple of 4.");
        }
        while (iLen > 0 && in[iOff + iLen - 1] == '=') {
            iLen--;
        }
        int oLen = (iLen * 3) / 4;
        byte[] out = new byte[oLen];
        decodeInternal(in, oLen, out, iOff, iOff + iLen, 0);
        return out;
    }

    private static void decodeInternal(char[] in, int oLen, byte[] out, int ip, int iEnd, int op) {
        while (ip < iEnd) {
            int i0 = in[ip++];
            int i1 = in[ip++];
            // A final group of two or three characters is padded with 'A', which maps to 0; for
            // "TWE", T=19, W=22 and E=4 give o0 = 76|1 = 77 and o1 = 96|1 = 97, and o2 is dropped
            // because op reaches oLen 2.
            int i2 = ip < iEnd ? in[ip++] : 'A';
            int i3 = ip < iEnd ? in[ip++] : 'A';
            // Checked before indexing map2, whose 128 entries cover only ASCII.
            if (i0 > 127 || i1 > 127 || i2 > 127 || i3 > 127) {
                throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
            }
            int b0 = map2[i0];
            int b1 = map2[i1];
            int b2 = map2[i2];
            int b3 = map2[i3];
            if (b0 < 0 || b1 < 0 || b2 < 0 || b3 < 0) {
                throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
            }
            int o0 = (b0 << 2) | (b1 >>> 4);
            int o1 = ((b1 & 0xf) << 4) | (b2 >>> 2);
            int o2 = ((b2 & 3) << 6) | b3;
            out[op++] = (byte) o0;
            if (op < oLen) {
                out[op++] = (byte) o1;
            }
            if (op < oLen) {
                out[op++] = (byte) o2;
            }
        }
    }


    /**
     * 初始化密钥
     * @param sercetKey 密钥
     * @return
     */
    private static byte[] initKey(String sercetKey){
        // RC4 key scheduling fills a 256-byte state with 0-255, then swaps each entry with one at
        // an index built from a running sum of state and key bytes. Returns null for an empty key;
        // securityRC4 calls RC4Base only with a non-empty key.
        byte[] gKey = null;
        try {
            gKey = sercetKey.getBytes(("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] s = new byte[256];
        for (int i = 0; i < 256; i++) {
            s[i] = (byte) i;
        }
        if (gKey == null || gKey.length == 0) {
            return null;
        }
        int j = 0;
        int temp = 0;
        for (int i = 0; i < 256; i++, j++) {
            j %= gKey.length;
            // '+' binds tighter than '&', so the whole sum is reduced mod 256; masking each byte
            // with 0xFF first turns signed bytes into 0-255. j wraps through the key bytes, so a
            // short key repeats.
            temp = (s[i] & 0xFF) + (gKey[j] & 0xFF) + temp & 0xFF;
            byte x = s[i];
            s[i] = s[temp];
            s[temp] = x;
        }
        return s;
    }

    /**
     * Each step advances i, adds s[i] to j, swaps the two entries, and XORs the input byte with
     * s[(s[i]+s[j]) mod 256], so the same call both encrypts and decrypts. A new state is built
     * per call, so the keystream always starts from the key.
     */
    private static byte[] RC4Base(byte[] input, String sercetKey){
        byte[] s = initKey(sercetKey);
        byte iByte;
        byte[] output = new byte[input.length];
        int i = 0;
        int j = 0;
        int t = 0;
        for (int cipherIndex = 0; cipherIndex < input.length; cipherIndex++) {
            i++;
            i &= 0xFF;
            j = (s[i] & 0xFF) + j & 0xFF;
            byte x = s[i];
            s[i] = s[j];
            s[j] = x;
            t = (s[i] & 0xFF) + (s[j] & 0xFF) & 0xFF;
            iByte = input[cipherIndex];
            output[cipherIndex] = ((byte) (iByte ^ s[t]));
        }
        return output;
    }
}
