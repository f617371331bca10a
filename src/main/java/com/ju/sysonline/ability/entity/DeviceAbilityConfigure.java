/*
 * Holds a terminal-ability response whose payload sits in a nested Data of five strings, and lets
 * both be passed through an Android Parcel. The outer object writes data as a nested Parcelable
 * and reads it back with Data's class loader, while Data writes and reads its strings in one fixed
 * order. isInValid checks that four of the five strings are present, and toLowerCase relies on
 * that check before normalising two of them.
 */
package com.ju.sysonline.ability.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.ju.syscommon.entity.responese.BaseRespnose;

/**
 * 终端能力接口（具体功能）
 */
public class DeviceAbilityConfigure extends BaseRespnose implements Parcelable {

	/**
	 * Starts as an empty Data, so the field is non-null until parsing or unparcelling replaces it,
	 * possibly with null.
	 */
	@JsonField
	public Data data = new Data();

	public DeviceAbilityConfigure() {

	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only data is written and no superclass method is called, so the parcel carries just the
		// Data payload.
		dest.writeParcelable(this.data, 0);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		return "DeviceAbilityConfigure{" + "appVersion='" + data;
	}

	public static class Data implements Parcelable {

		@JsonField
		public String appVersion;

		@JsonField
		public String ottTVControlParty; // 设备被控权限

		@JsonField
		public String baseMedia; // 设备被控播放组件支持类型

		@JsonField
		public String deviceLevel; // 设备等级

		@JsonField
		public String deviceModelClass;

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.appVersion);
			dest.writeString(this.ottTVControlParty);
			dest.writeString(this.baseMedia);
			dest.writeString(this.deviceLevel);
			dest.writeString(this.deviceModelClass);
		}

		public Data() {

		}

		/**
		 * Reads must follow the exact order that writeToParcel uses; swapping two lines would put
		 * values into the wrong fields.
		 */
		protected Data(Parcel in) {
			this.appVersion = in.readString();
			this.ottTVControlParty = in.readString();
			this.baseMedia = in.readString();
			this.deviceLevel = in.readString();
			this.deviceModelClass = in.readString();
		}

		@Override
		public String toString() {
			return "DeviceAbilityConfigure.Data{" + "appVersion='" + appVersion + '\'' + ", ottTVControlParty='" + ottTVControlParty + '\'' + ", baseMedia='" + baseMedia + '\'' + ", deviceLevel='" + deviceLevel + '\'' + '}';
		}

		public static final Creator<Data> CREATOR = new Creator<Data>() {
			@Override
			public Data createFromParcel(Parcel source) {
				return new Data(source);
			}

			@Override
			public Data[] newArray(int size) {
				return new Data[size];
			}
		};
	}

	protected DeviceAbilityConfigure(Parcel in) {
		this.data = in.readParcelable(Data.class.getClassLoader());
	}

	public static final Creator<DeviceAbilityConfigure> CREATOR = new Creator<DeviceAbilityConfigure>() {
		@Override
		public DeviceAbilityConfigure createFromParcel(Parcel source) {

			return new DeviceAbilityConfigure(source);
		}

		@Override
		public DeviceAbilityConfigure[] newArray(int size) {
			return new DeviceAbilityConfigure[size];
		}
	};

	/**
	 * deviceModelClass is not checked, so it may be empty on a valid result; a null data also
	 * counts as invalid.
	 */
	public boolean isInValid() {
		return data == null || TextUtils.isEmpty(data.appVersion) || TextUtils.isEmpty(data.ottTVControlParty) || TextUtils.isEmpty(data.baseMedia) || TextUtils.isEmpty(data.deviceLevel);
	}

	public void toLowerCase() {
		if (isInValid()) {
			return;
		}

		// isInValid has already ruled out null and empty values here, so both calls have a string
		// to work on; appVersion, deviceLevel and deviceModelClass keep their case.
		data.ottTVControlParty = data.ottTVControlParty.toLowerCase();
		data.baseMedia = data.baseMedia.toLowerCase();
	}
}
