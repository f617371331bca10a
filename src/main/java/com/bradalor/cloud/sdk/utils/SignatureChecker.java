package com.bradalor.cloud.sdk.utils;

import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;

/**
 * Checks the server signature of a reply. Each check returns the reply (as HiCloudKey leaves it)
 * when the signature is right, and the fixed "signatureError" reply of its format otherwise.
 */
public class SignatureChecker {
    static final String SIGNATURE_ERROR_XML = "<?xml version=\"1.0\" encoding=\"utf-8\"?><response><resultCode>1</resultCode><errorCode>900001</errorCode><errorDesc>signatureError</errorDesc><error_code>900001</error_code><error_name>signatureError</error_name></response>";
    static final String SIGNATURE_ERROR_JSON = "{\"response\":{\"resultCode\":1,\"errorCode\":\"900001\",\"errorDesc\":\"signatureError\",\"resultcode\":1,\"errorcode\":\"900001\",\"errordesc\":\"signatureError\"}}";

    private SignatureChecker() {
    }

    public static String verifyXml(String reply, String publicKey) {
        if (reply == null) {
            return SIGNATURE_ERROR_XML;
        }
        String checked = HiCloudKey.verifySignature(reply, publicKey);
        return checked.equals(HiCloudKey.verifySignature(null, publicKey)) ? SIGNATURE_ERROR_XML : checked;
    }

    public static String verifyJson(String reply, String publicKey) {
        if (reply == null || reply.isEmpty()) {
            return SIGNATURE_ERROR_JSON;
        }
        String checked = HiCloudKey.verifySignatureJson(reply, publicKey);
        return checked.equals(HiCloudKey.verifySignatureJson(null, publicKey)) ? SIGNATURE_ERROR_JSON : checked;
    }

    /**
     * The JSON check for replies signed in their "signatureServer" field.
     */
    public static String verifyJsonServer(String reply, String publicKey) {
        return verifyJson(reply, publicKey);
    }

    /**
     * The JSON check with the education service's key.
     */
    public static String verifyJsonEdu(String reply, String publicKey) {
        return verifyJson(reply, publicKey);
    }
}
