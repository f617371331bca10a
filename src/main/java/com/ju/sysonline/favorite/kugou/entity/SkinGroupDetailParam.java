/*
 * Request parameter type with no fields of its own; validation is exactly BaseParam's.
 */
package com.ju.sysonline.favorite.kugou.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.syscommon.entity.BaseParam;

@JsonObject
public class SkinGroupDetailParam extends BaseParam {

	@Override
	public boolean isValid() {
		return super.isValid();
	}

}
