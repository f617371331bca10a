/*
 * Holds a request's result code, error code and description, and a signature flag, all through
 * plain accessors.
 */
package com.ju.vod.main.detail.vod.bean;

import java.io.Serializable;

/**
 * 请求接口返回数据的实体类
 *
 */
public class ResponseInfo implements Serializable
{


	private static final long serialVersionUID = -6564000827969557008L;

	private int mResultCode;

	private String mErrorCode, mErrorDesc;

	private boolean mSignatureSuccess;

	public ResponseInfo()
	{
		// A new instance reports signature success until setIsSignatureSuccess(false) is called,
		// while the error strings start null and the result code starts at 0.
		mSignatureSuccess = true;
	}

	public String getErrorCode() {
		return mErrorCode;
	}
	public void setErrorCode(String mErrorCode) {
		this.mErrorCode = mErrorCode;
	}

	public String getErrorDesc() {
		return mErrorDesc;
	}
	public void setErrorDesc(String mErrorDesc) {
		this.mErrorDesc = mErrorDesc;
	}

	public int getResultCode() {
		return mResultCode;
	}
	public void setResultCode(int mResultCode) {
		this.mResultCode = mResultCode;
	}

	public boolean isSignatureSuccess() {
		return mSignatureSuccess;
	}
	public void setIsSignatureSuccess(boolean mSignatureSuccess)
	{
		this.mSignatureSuccess = mSignatureSuccess;
	}
}
