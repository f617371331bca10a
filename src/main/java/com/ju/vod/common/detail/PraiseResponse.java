/*
 * Reply that adds a list of per-item like statuses to the base reply fields; its JSON mappers read
 * and write it.
 */
package com.ju.vod.common.detail;

import java.io.Serializable;
import java.util.List;

public class PraiseResponse extends BaseJsonReply {

	private static final long serialVersionUID = 620313777535964347L;

	public List<PraiseDetail> detail;

	public static class PraiseDetail implements Serializable {

		private static final long serialVersionUID = 4233211887669815111L;

		public String contentType;// 点赞类型
		public String idx;// "id"
		public int status;
	}
}
