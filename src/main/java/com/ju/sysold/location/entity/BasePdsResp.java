/*
 * Response object holding two integer codes, two strings and a nested ErrorInfo, filled by its
 * generated JSON mapper. The defaults below are what a caller sees for keys the response leaves
 * out.
 */
package com.ju.sysold.location.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class BasePdsResp implements Serializable {
	private static final long serialVersionUID = 9062430960119306826L;
	@JsonField
	public String desc = null;
	@JsonField
	public BasePdsResp.ErrorInfo error = null;
	@JsonField
	public int flag;
	@JsonField
	public int reply = Integer.MIN_VALUE;
	@JsonField
	public String signatureVerified = "1";

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer("BasePdsResp{");
		sb.append("reply=").append(reply);
		sb.append(", signatureVerified='").append(signatureVerified).append('\'');
		sb.append(", error=").append(error);
		sb.append(", desc='").append(desc).append('\'');
		sb.append(", flag=").append(flag);
		sb.append('}');
		return sb.toString();
	}

	@JsonObject
	public static class ErrorInfo implements Serializable {
		@JsonField
		public String errorName = "";
		@JsonField
		public String errorCode = "";

		@Override
		public String toString() {
			StringBuffer sb = new StringBuffer("ErrorInfo{");
			sb.append("errorName='").append(errorName).append('\'');
			sb.append(", errorCode='").append(errorCode).append('\'');
			sb.append('}');
			return sb.toString();
		}
	}
}
