/*
 * Carries three request strings over BaseParam, of which only mediaId and serial are required.
 */
package com.ju.sysonline.detail.entity;

import android.text.TextUtils;

import com.ju.syscommon.entity.BaseParam;

public class DetailSerialParam extends BaseParam {

	public String mediaId;
	public String serial;
	public String metaInfo;

	public DetailSerialParam() {
	}

	public DetailSerialParam(String mediaId, String serial, String metaInfo) {
		this.mediaId = mediaId;
		this.serial = serial;
		this.metaInfo = metaInfo;
	}

	/**
	 * Checks mediaId, then serial, and names the first null or empty one through setInvalidMsg.
	 * metaInfo may be empty, and the base check runs only when both pass.
	 */
	@Override
	public boolean isValid() {
		if (TextUtils.isEmpty(mediaId)) {
			setInvalidMsg("mediaId");
			return false;
		}
		if (TextUtils.isEmpty(serial)) {
			setInvalidMsg("serial");
			return false;
		}
		return super.isValid();
	}

}
