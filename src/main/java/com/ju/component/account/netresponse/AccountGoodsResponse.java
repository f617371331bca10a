package com.ju.component.account.netresponse;

import java.io.Serializable;

/**
 * Carries a reply's result code, which stays -1 until parsed JSON supplies one, along with an
 * error description and a status string.
 */
public class AccountGoodsResponse implements Serializable {
	public String errorDesc;
	public int resultCode = -1;
	public String status;

	@Override
	public String toString() {
		final StringBuffer sb = new StringBuffer("AccountGoodsResponse{");
		sb.append("resultCode=").append(resultCode);
		sb.append(", errorDesc='").append(errorDesc).append('\'');
		sb.append(", status='").append(status).append('\'');
		sb.append('}');
		return sb.toString();
	}
}
