/*
 * Holds three private string values with plain getters and setters, and makes them passable
 * between Android components as a Parcel, besides Java serialization.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 点播名师助阵
 */
public class DataMVodInfo implements Serializable,Parcelable{

	private String thirdChannelId;// 第三方频道ID
	private String thirdTvChannelId;// 第三方电视频道ID
	private String filters;// 过滤器

	public String getThirdChannelId() {
		return thirdChannelId;
	}

	public void setThirdChannelId(String thirdChannelId) {
		this.thirdChannelId = thirdChannelId;
	}

	public String getThirdTvChannelId() {
		return thirdTvChannelId;
	}

	public void setThirdTvChannelId(String thirdTvChannelId) {
		this.thirdTvChannelId = thirdTvChannelId;
	}

	public String getFilters() {
		return filters;
	}

	public void setFilters(String filters) {
		this.filters = filters;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here must match the Parcel constructor, which reads the three strings back by
		// position; null strings come back as null.
		dest.writeString(this.thirdChannelId);
		dest.writeString(this.thirdTvChannelId);
		dest.writeString(this.filters);
	}

	public DataMVodInfo() {
	}

	protected DataMVodInfo(Parcel in) {
		this.thirdChannelId = in.readString();
		this.thirdTvChannelId = in.readString();
		this.filters = in.readString();
	}

	/**
	 * The platform uses CREATOR to rebuild instances and arrays; newArray only allocates, leaving
	 * every slot null.
	 */
	public static final Parcelable.Creator<DataMVodInfo> CREATOR = new Parcelable.Creator<DataMVodInfo>() {
		@Override
		public DataMVodInfo createFromParcel(Parcel source) {
			return new DataMVodInfo(source);
		}

		@Override
		public DataMVodInfo[] newArray(int size) {
			return new DataMVodInfo[size];
		}
	};
}
