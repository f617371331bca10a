/*
 * Holds five values that the JSON mapper fills through the annotations below, and carries them
 * between Android components as a Parcelable; it is also marked Serializable. writeToParcel and
 * the Parcel constructor must handle the fields in the same order: extraId, programId, operStatus,
 * songMenuId, kgSongMenuId. A Parcel is read back by position.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * 第三方扩展信息
 */
@JsonObject
public class DataThirdExtraInfo implements Serializable, Parcelable {
	//专题商业扩展信息
	@JsonField(name = "extraId")
	public  String extraId;
	@JsonField(name = "programId")
	public  String programId;
	@JsonField(name = "operStatus")
	public  int operStatus;
	@JsonField(name = "songMenuId")
	public  String songMenuId;
	@JsonField(name = "kgSongMenuId")
	public  String kgSongMenuId;


	@Override
	public void writeToParcel(Parcel out, int flags) {
		// This order must match the Parcel constructor; swapping two string writes would silently
		// swap their values on the reading side.
		out.writeString(extraId);
		out.writeString(programId);
		out.writeInt(operStatus);
		out.writeString(songMenuId);
		out.writeString(kgSongMenuId);
	}

	/**
	 * Android uses CREATOR to rebuild instances, and arrays of them, from a Parcel.
	 */
	public static final Parcelable.Creator<DataThirdExtraInfo> CREATOR = new Parcelable.Creator<DataThirdExtraInfo>() {
		@Override
		public DataThirdExtraInfo createFromParcel(Parcel in) {
			return new DataThirdExtraInfo(in);
		}

		@Override
		public DataThirdExtraInfo[] newArray(int size) {
			return new DataThirdExtraInfo[size];
		}
	};

	/**
	 * The JSON mapper needs this no-argument constructor: it builds an empty instance and fills it
	 * field by field.
	 */
	public DataThirdExtraInfo(){

	}

	protected DataThirdExtraInfo(Parcel in) {
		extraId = in.readString();
		programId = in.readString();
		operStatus = in.readInt();
		songMenuId = in.readString();
		kgSongMenuId = in.readString();
	}

	@Override
	public int describeContents() {
		// 0 means the parcel holds no file descriptors.
		return 0;
	}

}
