/*
 * Carries three strings and an int fee. These are read and written as JSON by
 * DataInteractiveInfo$$JsonObjectMapper, passed between Android components as a Parcelable, and
 * printed by toString. The Parcel read order in the constructor must match writeToParcel.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class DataInteractiveInfo implements Serializable, Parcelable {

	public String srcId;
	public String jumpUrl;
	public int fee;
	public String venderId;

	@Override
	public String toString() {
		// Quotes each string, so a null field prints as srcId='null'. fee is printed unquoted.
		return "DataInteractiveInfo{" +
				"srcId='" + srcId + '\'' +
				", jumpUrl='" + jumpUrl + '\'' +
				", fee=" + fee +
				", venderId='" + venderId + '\'' +
				'}';
	}

	public DataInteractiveInfo() {

    }

	/**
	 * Must read srcId, jumpUrl, fee, venderId in the same order writeToParcel writes them, since
	 * Parcel data is positional.
	 */
	protected DataInteractiveInfo(Parcel in) {
		srcId = in.readString();
		jumpUrl = in.readString();
		fee = in.readInt();
		venderId = in.readString();
	}

	/**
	 * Android finds this public static CREATOR field to rebuild instances from a Parcel.
	 */
	public static final Creator<DataInteractiveInfo> CREATOR = new Creator<DataInteractiveInfo>() {
		@Override
		public DataInteractiveInfo createFromParcel(Parcel in) {
			return new DataInteractiveInfo(in);
		}

		@Override
		public DataInteractiveInfo[] newArray(int size) {
			return new DataInteractiveInfo[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(srcId);
		dest.writeString(jumpUrl);
		dest.writeInt(fee);
		dest.writeString(venderId);
	}
}
