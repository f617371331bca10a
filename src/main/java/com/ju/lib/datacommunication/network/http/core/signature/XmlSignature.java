package com.ju.lib.datacommunication.network.http.core.signature;

import com.ju.lib.datacommunication.network.http.core.HiResponse;

/**
 * Checks the &lt;signatureServer&gt; element of an XML answer with the common public key (see
 * HiCloudKey.verifySignature).
 */
public class XmlSignature implements ISignature {

    @Override
    public String verify(String content, HiResponse.Headers headers) {
        if (content == null || !content.contains("<signatureServer>")) {
            return content;
        }
        return HiCloudKey.verifySignature(content, HiCloudKey.getPublicKey());
    }
}
