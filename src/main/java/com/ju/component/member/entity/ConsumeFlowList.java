/*
 * Adds a list of ConsumeFlowInfo entries, with a plain getter and setter, to the fields inherited
 * from BaseJsonReply.
 */
package com.ju.component.member.entity;

import java.util.List;

public class ConsumeFlowList extends BaseJsonReply {
	private static final long serialVersionUID = 689732700635001538L;
	private List<ConsumeFlowInfo> consumeFlowList;

	public List<ConsumeFlowInfo> getConsumeFlowList() {
		return consumeFlowList;
	}

	public void setConsumeFlowList(List<ConsumeFlowInfo> consumeFlowList) {
		this.consumeFlowList = consumeFlowList;
	}

}
