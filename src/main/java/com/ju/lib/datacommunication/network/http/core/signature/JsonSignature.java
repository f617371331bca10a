package com.ju.lib.datacommunication.network.http.core.signature;

import android.text.TextUtils;

import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.utils.HttpLog;
import com.ju.lib.datacommunication.network.http.utils.KSManager;
import com.ju.lib.datacommunication.network.http.utils.SignatureUtil;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Checks the "signatureServer" field of a JSON answer. The field is taken out of the text and the
 * rest is checked against it: by default with the MD5 digest signed under the common (or the
 * education) public key; when the answer's X-Sign-Method names RSA2048, with SHA256withRSA under
 * the RSA key of the key store; for a signature made with an app secret, the MD5 sign of the rest
 * with that secret. A text that checks out is returned without the field; one that
 * does not gives SIGN_ERROR_JSON. An answer that carries no signatureServer field at all is
 * unsigned and is returned as it is.
 */
public class JsonSignature implements ISignature {
    private static final String TAG = "HTTP2.JsonSignature";

    public static final String SIGN_ERROR_JSON = "{\"response\":{\"resultCode\":1,\"errorCode\":\"900001\",\"errorDesc\":\"对不起，数据获取失败！\"}}";

    static final Pattern SIGNATURE_PATTERN = Pattern.compile(",(\\s*)\"signatureServer\"(\\s*):(\\s*)\"(.*?)\"");

    private static final int KEY_COMMON = 0;
    private static final int KEY_EDUCATION = 1;
    private static final int KEY_APP_STORE = 2;

    private final int mKeyType;
    /** when set, the signature is the MD5 sign of the rest with this secret */
    private final String mAppSecret;

    public JsonSignature() {
        this(KEY_COMMON, null);
    }

    private JsonSignature(int keyType, String appSecret) {
        mKeyType = keyType;
        mAppSecret = appSecret;
    }

    public static JsonSignature createJsonSignature() {
        return new JsonSignature(KEY_COMMON, null);
    }

    /**
     * Signature of servers that sign with the caller's app secret (an empty secret: the common
     * key).
     */
    public static JsonSignature createJsonSignature(String appSecret) {
        return new JsonSignature(KEY_COMMON, TextUtils.isEmpty(appSecret) ? null : appSecret);
    }

    public static JsonSignature crerateEducationSignature() {
        return new JsonSignature(KEY_EDUCATION, null);
    }

    public static JsonSignature createAppStoreSignature() {
        return new JsonSignature(KEY_APP_STORE, null);
    }

    @Override
    public String verify(String content, HiResponse.Headers headers) {
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        Matcher matcher = SIGNATURE_PATTERN.matcher(content);
        if (!matcher.find()) {
            return content;
        }
        String webSig = matcher.group(4);
        String stripped = matcher.replaceAll("");
        String signMethod = headers == null ? null : headers.getValue(SignatureUtil.XSignMethod);
        boolean passed;
        if (mAppSecret != null) {
            passed = webSig.equalsIgnoreCase(HiCloudKey.encyptMapMD5WithAppSecret(stripped, mAppSecret));
        } else if (mKeyType == KEY_APP_STORE || SignatureUtil.isRSA2048(signMethod)) {
            passed = verifyRSA2048(stripped, webSig);
        } else {
            String key = mKeyType == KEY_EDUCATION ? HiCloudKey.getPublicKey_edu() : HiCloudKey.getPublicKey();
            passed = HiCloudKey.verifyDigest(stripped, webSig, key);
        }
        if (!passed) {
            HttpLog.e(TAG, "verify signature failed");
            return SIGN_ERROR_JSON;
        }
        return stripped;
    }

    private static boolean verifyRSA2048(String content, String webSig) {
        try {
            byte[] keyBytes = KSManager.getKeyStore().getRSASignKey();
            if (keyBytes == null || keyBytes.length == 0) {
                return false;
            }
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(key);
            signature.update(content.getBytes("UTF-8"));
            return signature.verify(android.util.Base64.decode(webSig, android.util.Base64.NO_WRAP));
        } catch (Exception e) {
            HttpLog.e(TAG, "verifyRSA2048 error: ", e);
            return false;
        }
    }
}
