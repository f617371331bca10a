/*
 * Reply body whose productList holds point exchange history entries.
 */
package com.ju.component.member.entity;

import java.util.List;

public class PointExchangeHistoryListReply extends BaseJsonReply {
	private static final long serialVersionUID = 6551191875448321277L;
	
	public List<PointExchangeHistoryInfo> productList;
}
