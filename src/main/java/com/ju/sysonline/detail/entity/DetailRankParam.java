/*
 * Carries four request strings on top of BaseParam, and isValid requires each to be non-empty
 * before deferring to the base check.
 */
package com.ju.sysonline.detail.entity;

import android.text.TextUtils;

import com.ju.syscommon.entity.BaseParam;

public class DetailRankParam extends BaseParam {

	public String mediaId;
	public String sceneCode;
	public String productCode;
	public String itemType;


	public DetailRankParam() {
	}

	public DetailRankParam(String mediaId,String sceneCode,String productCode,String itemType){
		this.mediaId = mediaId;
		this.sceneCode = sceneCode;
		this.productCode = productCode;
		this.itemType = itemType;
	}

	/**
	 * Checks mediaId, sceneCode, productCode and itemType in that order and stops at the first
	 * null or empty one. For example, sceneCode "" records "sceneCode" through setInvalidMsg and
	 * returns false without checking the rest.
	 */
	@Override
	public boolean isValid() {
		if (TextUtils.isEmpty(mediaId)) {
			setInvalidMsg("mediaId");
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
		if (TextUtils.isEmpty(itemType)) {
			setInvalidMsg("itemType");
			return false;
		}
		return super.isValid();
	}

}
