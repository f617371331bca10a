/*
 * Reply that adds a list of addresses to the fields inherited from BaseJsonReply.
 */
package com.ju.component.member.entity;

import java.util.List;

public class AddressListResponse extends BaseJsonReply {

	public List<AddressInfo> info;

	@Override
	public String toString() {
		return "AddressListResponse{" +
				"info=" + info +
				'}';
	}
}
