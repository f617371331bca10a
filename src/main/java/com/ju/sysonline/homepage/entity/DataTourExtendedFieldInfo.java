/*
 * Holds one url string, filled from JSON through LoganSquare and passed between Android components
 * as a Parcelable; it is also Serializable.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * 扩展字段
 */
@JsonObject
public class DataTourExtendedFieldInfo implements Serializable, Parcelable {
	/**
	 * 地址
	 */
	@JsonField(name = "url")
	private  String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The Parcel holds just this one string, which the Parcel constructor reads back.
		out.writeString(url);
	}

	/**
	 * Android uses CREATOR to rebuild instances and arrays from a Parcel.
	 */
	public static final Parcelable.Creator<DataTourExtendedFieldInfo> CREATOR = new Parcelable.Creator<DataTourExtendedFieldInfo>() {
		@Override
		public DataTourExtendedFieldInfo createFromParcel(Parcel in) {
			return new DataTourExtendedFieldInfo(in);
		}

		@Override
		public DataTourExtendedFieldInfo[] newArray(int size) {
			return new DataTourExtendedFieldInfo[size];
		}
	};

	/**
	 * The JSON mapper creates instances with this empty constructor before setting url.
	 */
	public DataTourExtendedFieldInfo(){

	}

	protected DataTourExtendedFieldInfo(Parcel in) {
		url = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
