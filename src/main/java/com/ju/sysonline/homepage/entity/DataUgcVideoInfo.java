/*
 * Holds a video record filled from JSON through LoganSquare. It is passed between Android
 * components as a Parcelable or through Java serialization. writeToParcel and the Parcel
 * constructor handle all ten fields in the same order, since a Parcel is read back by position.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * UGC视频信息
 */
@JsonObject
public class DataUgcVideoInfo implements Serializable, Parcelable {

	/**
	 * A fixed serialVersionUID keeps Java-serialized data readable while the fields stay
	 * compatible, instead of depending on a computed class hash.
	 */
	private static final long serialVersionUID = 3025569921831019039L;

	@JsonField(name = "id")
	public String id;

	@JsonField(name = "url")
	public String url;

	@JsonField(name = "aliId")
	public String aliId;

	@JsonField(name = "type")
	public int type;

	@JsonField(name = "contentType")
	public String contentType;

	/**
	 * 0是公开，1是私密
	 */
	@JsonField(name = "permission")
	public int  permission;

	@JsonField(name = "dbId")
	public int dbId;


	@JsonField(name = "createdTime")
	public long  createdTime;


	@JsonField(name = "modifiedTime")
	public long  modifiedTime;
	
	@JsonField(name = "isPraise")
	public boolean isPraise;


	/**
	 * The JSON mapper builds an empty instance with this constructor before setting fields.
	 */
	public DataUgcVideoInfo(){

	}

	/**
	 * Reads in the exact order that writeToParcel writes. A new field must be added at the same
	 * position in both.
	 */
	protected DataUgcVideoInfo(Parcel in) {
		id = in.readString();
		url = in.readString();
		aliId = in.readString();
		type = in.readInt();
		contentType = in.readString();
		permission = in.readInt();
		dbId = in.readInt();
		createdTime = in.readLong();
		modifiedTime = in.readLong();
		// isPraise travels as one byte; any nonzero byte reads as true.
		isPraise = in.readByte() != 0;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(id);
		out.writeString(url);
		out.writeString(aliId);
		out.writeInt(type);
		out.writeString(contentType);
		out.writeInt(permission);
		out.writeInt(dbId);
		out.writeLong(createdTime);
		out.writeLong(modifiedTime);
		// The flag is packed into a byte, for example true gives 1 and false gives 0.
		out.writeByte((byte) (isPraise ? 1 : 0));
	}

	/**
	 * Android calls CREATOR to rebuild instances and arrays from a Parcel.
	 */
	public static final Parcelable.Creator<DataUgcVideoInfo> CREATOR = new Parcelable.Creator<DataUgcVideoInfo>() {
		@Override
		public DataUgcVideoInfo createFromParcel(Parcel in) {
			return new DataUgcVideoInfo(in);
		}

		@Override
		public DataUgcVideoInfo[] newArray(int size) {
			return new DataUgcVideoInfo[size];
		}
	};
}
