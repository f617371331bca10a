/*
 * Holds package VIP card texts and a payment platform as public fields; packageVipId also has a
 * getter and setter over that same public field.
 */
package com.ju.vod.main.detail.vod.bean;

import java.io.Serializable;

public class PackageVipInfo implements Serializable
{


	public String cardTitle;

	public String cardRemind;


	public String payPlatForm;

	public int packageVipId;

	public String cardDesc;

	public int getPackageVipId() {
		return packageVipId;
	}

	public void setPackageVipId(int packageVipId) {
		this.packageVipId = packageVipId;
	}
}
