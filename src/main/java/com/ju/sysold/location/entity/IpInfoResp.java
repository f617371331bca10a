/*
 * Holds the reply to the IP information request as read by its generated mappers: status and msg
 * as text, plus a nested CityInfo whose twenty fields, coordinates included, are all strings.
 */
package com.ju.sysold.location.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class IpInfoResp implements Serializable {

	@JsonField
	public CityInfo cityInfo;
	@JsonField
	public String msg;
	@JsonField
	public String status;

	@Override
	public String toString() {
		// Prints only cityInfo, labelled response; msg and status are left out.
		StringBuffer sb = new StringBuffer("IpInfoResp{");
		sb.append("response=").append(cityInfo);
		sb.append('}');
		return sb.toString();
	}

	@JsonObject
	public static class CityInfo implements Serializable {

		@JsonField
		public String cityCode;
		@JsonField
		public String cityName;
		@JsonField
		public String cityOldCode;
		@JsonField
		public String cityOldId;
		@JsonField
		public String countryCode;
		@JsonField
		public String countryName;
		@JsonField
		public String countryOldCode;
		@JsonField
		public String countryOldId;
		@JsonField
		public String districtCode;
		@JsonField
		public String districtName;
		@JsonField
		public String ipAddr;
		@JsonField
		public String isp;
		@JsonField
		public String ispCode;
		@JsonField
		public String latitude;
		@JsonField
		public String longitude;
		@JsonField
		public String regionCode;
		@JsonField
		public String regionName;
		@JsonField
		public String regionOldCode;
		@JsonField
		public String regionOldId;
		@JsonField
		public String signatureServer;

		@Override
		public String toString() {
			// Shows only the country, region and city names, so codes, coordinates and the address
			// field are not printed.
			StringBuffer sb = new StringBuffer("CityInfo{");
			sb.append("countryName='").append(countryName).append('\'');
			sb.append(", regionName='").append(regionName).append('\'');
			sb.append(", cityName='").append(cityName).append('\'');
			sb.append('}');
			return sb.toString();
		}
	}
}
