/*
 * Holds the code and message pair of a JSON reply, Serializable with a fixed version id, and
 * prints both fields in toString.
 */
package com.ju.vod.common.detail;

import java.io.Serializable;

public class BaseJsonReply implements Serializable {
	private static final long serialVersionUID = -5179905462438715440L;

	public int code;

	public String message;

	@Override
	public String toString() {
		return "BaseJsonReply{" +
				"code=" + code +
				", message='" + message + '\'' +
				'}';
	}
}
