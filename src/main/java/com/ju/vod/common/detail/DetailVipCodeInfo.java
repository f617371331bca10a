/*
 * Serializable holder of a single int vipCode that its JSON mapper fills and writes; the value is
 * 0 until set.
 */
package com.ju.vod.common.detail;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * 功能描述:视频VIP码信息 Example: { "vipCode":1 }
 * 
 */
@JsonObject
public class DetailVipCodeInfo implements Serializable {
    private int vipCode;

    public int getVipCode() {
		return vipCode;
	}

	public void setVipCode(int vipCode) {
		this.vipCode = vipCode;
	}

	@Override
    public String toString() {
        return "DetailVipCodeInfo{" +
                "vipCode=" + vipCode +
                '}';
    }
}
