/*
 * Holds a related package's goto parameter, ids, names and vendor as private strings with plain
 * accessors.
 */
package com.ju.vod.main.detail.vod.bean;

public class SingleDetailRelatedPackageInfo
{
	private String gotoParam;

	/**
	 * A String here, unlike the int packageVipId in PackageVipInfo and PointCardInfo.
	 */
	private String packageVipId;

	private String vipId;

	private String packageVipName;

	private String vendorId;

	public String getGotoParam()
	{
		return gotoParam;
	}

	public void setGotoParam(String gotoParam)
	{
		this.gotoParam = gotoParam;
	}

	public String getPackageVipId()
	{
		return packageVipId;
	}

	public void setPackageVipId(String packageVipId)
	{
		this.packageVipId = packageVipId;
	}

	public String getVipId()
	{
		return vipId;
	}

	public void setVipId(String vipId)
	{
		this.vipId = vipId;
	}

	public String getPackageVipName()
	{
		return packageVipName;
	}

	public void setPackageVipName(String packageVipName)
	{
		this.packageVipName = packageVipName;
	}

	public String getVendorId()
	{
		return vendorId;
	}

	public void setVendorId(String vendorId)
	{
		this.vendorId = vendorId;
	}

	/**
	 * Returns the same vipId field as getVipId, so setVipId changes both results; there is no
	 * separate field behind this getter.
	 */
	public String getBuyedId()
	{
		return vipId;
	}

	private String vipName;

	public String getVipName()
	{
		return vipName;
	}

	public void setVipName(String vipName)
	{
		this.vipName = vipName;
	}
}
