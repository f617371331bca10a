/*
 * Holds the fields of a favorite-operation response that the mapper reads and writes: a nested
 * records list, an error object and two integer counters.
 */
package com.ju.sysonline.favorite.kugou.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.sysonline.history.kugou.entity.Error;

import java.io.Serializable;
import java.util.List;

@JsonObject
public class KgFavoriteOperateResp implements Serializable {

	@JsonObject
	public static class Data implements Serializable {

		@JsonField
		public List<KgFavoriteOperateParam.KgRecord> records;
	}

	@JsonField
	public Data data;

	@JsonField
	public Error error;

	/**
	 * 结果码
	 */
	@JsonField
	public int resultCode;

	/**
	 * 操作数据的总数
	 */
	@JsonField
	public int total;
}
