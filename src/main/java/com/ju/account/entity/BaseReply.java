package com.ju.account.entity;

import java.io.Serializable;

/**
 * Result fields every account reply carries.
 */
public class BaseReply implements Serializable {
	/**
	 * Stays Integer.MIN_VALUE when the reply JSON has no resultCode field.
	 */
	public int resultCode = Integer.MIN_VALUE;
	public String errorDesc;
	public int errorCode;

	private static final long serialVersionUID = 9123949991449389134L;

	@Override
	public String toString() {
		return "BaseReply{" +
				"resultCode=" + resultCode +
				", errorDesc='" + errorDesc + '\'' +
				", errorCode='" + errorCode + '\'' +
				'}';
	}
}
