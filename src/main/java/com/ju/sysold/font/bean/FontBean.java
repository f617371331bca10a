/*
 * Supplies the fixed font-list endpoint for a request bean that takes FontParam and yields
 * FontsResponseEntity; getUrl ignores its param.
 */
package com.ju.sysold.font.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysold.font.entity.FontParam;
import com.ju.sysold.font.entity.FontsResponseEntity;

public class FontBean extends AbsGetRequestBean<FontsResponseEntity, FontParam> {

	private final static String TAG = "FontBean";
	@Override
	protected String getUrl(FontParam param) {
		return "http://api.tvvendor.example/pds/getAppFont";
	}

}
