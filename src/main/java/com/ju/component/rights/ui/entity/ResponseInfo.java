/*
 * Serializable holder for a response outcome: an error code and description as strings, an integer
 * result code, and a signature-check flag, each read and written through getters and setters.
 */
package com.ju.component.rights.ui.entity;

import java.io.Serializable;

public class ResponseInfo implements Serializable {
	/**
	 * A fixed value, so Java serialization keeps accepting streams written by earlier builds of
	 * this class as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = -6564000827969557008L;
	private String mErrorCode;
	private String mErrorDesc;
	private int mResultCode;
	/**
	 * Starts as true, so it reports success unless setIsSignatureSuccess(false) is called.
	 */
	private boolean mSignatureSuccess = true;

	public String getErrorCode() {
		return mErrorCode;
	}

	public void setErrorCode(String paramErrorCode) {
		mErrorCode = paramErrorCode;
	}

	public String getErrorDesc() {
		return mErrorDesc;
	}

	public void setErrorDesc(String paramErrorDesc) {
		mErrorDesc = paramErrorDesc;
	}

	public int getResultCode() {
		return mResultCode;
	}

	public void setResultCode(int paramResultCode) {
		mResultCode = paramResultCode;
	}

	public boolean isSignatureSuccess() {
		return mSignatureSuccess;
	}

	public void setIsSignatureSuccess(boolean paramIsSignatureSuccess) {
		mSignatureSuccess = paramIsSignatureSuccess;
	}
}
