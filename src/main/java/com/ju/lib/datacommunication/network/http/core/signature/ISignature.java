package com.ju.lib.datacommunication.network.http.core.signature;

import com.ju.lib.datacommunication.network.http.core.HiResponse;

/**
 * Check of the signature a server puts into its answer. Set on a request with
 * builder.signature(...); HiResponse.Body.string() hands the text through verify.
 */
public interface ISignature {
    /**
     * @param content the body text as received
     * @param headers headers of the answer
     * @return the text the caller gets: the content without the signature when it checks out, an
     * error answer in the format of the content when it does not
     */
    String verify(String content, HiResponse.Headers headers);
}
