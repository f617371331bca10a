/*
 * Serializable holder for one VipLevelExpReply under the name response, filled and written by
 * BaseJsonResponse$$JsonObjectMapper.
 */
package com.ju.homepage.mid.entity.customer;

import com.ju.sysmember.entity.VipLevelExpReply;

import java.io.Serializable;

public class BaseJsonResponse implements Serializable {
	private static final long serialVersionUID = 6385766468656546706L;

	private VipLevelExpReply response;

	public VipLevelExpReply getResponse() {
		return response;
	}

	public void setResponse(VipLevelExpReply response) {
		this.response = response;
	}

}
