/*
 * Reply that carries a list of reasons on top of the fields inherited from BaseJsonReply; each
 * ReaSon pairs a numeric id with its text.
 */
package com.ju.component.account.netresponse;

import com.ju.component.account.entity.BaseJsonReply;

import java.util.List;

public class AccountDeleteReason extends BaseJsonReply {
	/**
	 * Null when the JSON had no reason key or a non-array value there; entries can themselves be
	 * null.
	 */
	public List<ReaSon> reason;

	@Override
	public String toString() {
		final StringBuffer sb = new StringBuffer("AccountDeleteReason{");
		sb.append("reason=").append(reason);
		sb.append('}');
		return sb.toString();
	}

	public static class ReaSon{
		@Override
		public String toString() {
			final StringBuffer sb = new StringBuffer("ReanSon{");
			sb.append("reasonId=").append(reasonId);
			sb.append(", content='").append(content).append('\'');
			sb.append('}');
			return sb.toString();
		}

		public int reasonId;
		public String content;
	}
}
