/*
 * Carries four request strings over BaseParam, all of which isValid requires.
 */
package com.ju.sysonline.detail.entity;

import android.text.TextUtils;

import com.ju.syscommon.entity.BaseParam;

public class DownloadVideoDetailParam extends BaseParam {

	public String id;
	public String sceneCode;
	public String productCode;
	public String typeCode;


	public DownloadVideoDetailParam() {
	}

	public DownloadVideoDetailParam(String id,String sceneCode,String productCode,String typeCode){
		this.id = id;
		this.sceneCode = sceneCode;
		this.productCode = productCode;
		this.typeCode = typeCode;
	}

	/**
	 * Checks id, sceneCode, productCode and typeCode in that order and reports only the first null
	 * or empty one. For example, id "v1" with sceneCode null records "sceneCode" and returns
	 * false. The base check runs only after all four pass.
	 */
	@Override
	public boolean isValid() {
		if (TextUtils.isEmpty(id)) {
			setInvalidMsg("id");
			return false;
		}
		if (TextUtils.isEmpty(sceneCode)) {
			setInvalidMsg("sceneCode");
			return false;
		}
		if (TextUtils.isEmpty(productCode)) {
			setInvalidMsg("productCode");
			return false;
		}
		if (TextUtils.isEmpty(typeCode)) {
			setInvalidMsg("typeCode");
			return false;
		}
		return super.isValid();
	}

}
