/*
 * Request body with a contents list, two kugou strings, paging numbers and a songMenuId; isValid
 * adds a contents check ahead of BaseParam's.
 */
package com.ju.sysonline.favorite.kugou.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.syscommon.entity.BaseParam;
import com.ju.sysonline.favorite.entity.Content;

import java.util.List;

@JsonObject
public class KgSingerSongListParam extends BaseParam {

	@JsonField
	public List<Content> contents;
	@JsonField
	public String kugouToken;
	@JsonField
	public String kugouUserId;
	@JsonField
	public int page;
	@JsonField
	public int pageSize;
	@JsonField
	public String songMenuId;

	@Override
	public boolean isValid() {
		// A null or empty contents list fails at once after setInvalidMsg("contents"), and
		// BaseParam's checks never run.
		if (contents != null && contents.size() != 0) {
			return super.isValid();
		} else {
			setInvalidMsg("contents");
			return false;
		}
	}
}
