/*
 * Serializable status block for a response: error code and description strings, an integer result
 * code and a signature-check flag, all reached through getters and setters.
 */
package com.ju.sysonline.detail.vod.entity;

import java.io.Serializable;

public class ResponseInfo implements Serializable {
    /**
     * A fixed value keeps serialized instances compatible across builds as long as the fields do
     * not change.
     */
    private static final long serialVersionUID = -6564000827969557008L;

    /**
     * 错误码.
     */
    private String mErrorCode;

    /**
     * 错误说明.
     */
    private String mErrorDesc;

    private int mResultCode;

    /**
     * 是否校验通过.
     */
    private boolean mSignatureSuccess = true;


    public String getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(final String errorCode) {
        mErrorCode = errorCode;
    }

    public String getErrorDesc() {
        return mErrorDesc;
    }

    public void setErrorDesc(final String errorDesc) {
        mErrorDesc = errorDesc;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public void setResultCode(final int resultCode) {
        mResultCode = resultCode;
    }

    public boolean isSignatureSuccess() {
        return mSignatureSuccess;
    }

    public void setIsSignatureSuccess(final boolean signatureSuccess) {
        mSignatureSuccess = signatureSuccess;
    }

}
