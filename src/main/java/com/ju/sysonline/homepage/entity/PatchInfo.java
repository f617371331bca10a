/*
 * Carries one app patch's details (a base version number, a download URL, a size and a SHA-256
 * checksum) and passes them between Android components through Parcel; it also declares
 * Serializable. The fields are private and reached through getters and setters, which the JSON
 * mapper uses as well.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 文件描述：APP 补丁实体类
 */
public class PatchInfo implements Serializable,Parcelable{
	/**
	 * 基准 APP 号
	 */
	private long preVersion;

	/**
	 * 补丁包下载地址
	 */
	private String patchUrl;

	/**
	 * 补丁包大小
	 */
	private long patchSize;

	/**
	 * 补丁包校验码
	 */
	private String patchSha256;

	public long getPreVersion() {
		return preVersion;
	}

	public void setPreVersion(long preVersion) {
		this.preVersion = preVersion;
	}

	public String getPatchUrl() {
		return patchUrl;
	}

	public void setPatchUrl(String patchUrl) {
		this.patchUrl = patchUrl;
	}

	public long getPatchSize() {
		return patchSize;
	}

	public void setPatchSize(long patchSize) {
		this.patchSize = patchSize;
	}

	public String getPatchSha256() {
		return patchSha256;
	}

	public void setPatchSha256(String patchSha256) {
		this.patchSha256 = patchSha256;
	}

	/**
	 * Prints the URL and checksum text as they are; a null string shows as null inside the quotes.
	 */
	@Override
	public String toString() {
		return "PatchInfo{" +
				"preVersion=" + preVersion +
				", patchUrl='" + patchUrl + '\'' +
				", patchSize=" + patchSize +
				", patchSha256='" + patchSha256 + '\'' +
				'}';
	}

	/**
	 * Needed by the JSON mapper, which creates an empty instance and fills it through the setters.
	 * Numbers start at 0 and strings at null.
	 */
	public PatchInfo() {
	}

	/**
	 * The field order here must match PatchInfo(Parcel), because Parcel reads values by position.
	 * Swapping the two writeLong calls alone would silently exchange preVersion and patchSize.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.preVersion);
		dest.writeString(this.patchUrl);
		dest.writeLong(this.patchSize);
		dest.writeString(this.patchSha256);
	}

	protected PatchInfo(Parcel in) {
		this.preVersion = in.readLong();
		this.patchUrl = in.readString();
		this.patchSize = in.readLong();
		this.patchSha256 = in.readString();
	}

	/**
	 * Android finds this static field by name to rebuild PatchInfo objects from a Parcel.
	 */
	public static final Parcelable.Creator<PatchInfo> CREATOR = new Parcelable.Creator<PatchInfo>() {
		@Override
		public PatchInfo createFromParcel(Parcel source) {
			return new PatchInfo(source);
		}

		@Override
		public PatchInfo[] newArray(int size) {
			return new PatchInfo[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}
}
