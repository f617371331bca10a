/*
 * Carries one lecture record and passes it between Android components through a Parcel, in
 * addition to Java serialization and the JSON mapper. writeToParcel and the Parcel constructor
 * must handle the thirteen fields in exactly the same order, because a Parcel stores values by
 * position, not by name. CREATOR is what the platform calls to run that constructor.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 指定讲座信息
 */
public class DataLectureInfo implements Serializable, Parcelable {

	/**
	 * Fixed so that serialized bytes stay readable after compatible class changes; changing it
	 * makes previously serialized instances fail to load.
	 */
	private static final long serialVersionUID = -7985714311394787161L;
	public int srcType;
	public int srcId;
	public String introduction;
	public String videoLink;
	public int[] subjectIds;
	public String[] subjectNames;
	public String teachingAge;
	public String certificateNo;
	public String feature;
	public String achievement;
	public String prizes;
	public int[] gradeIds;
	public String[] gradeNames;

	@Override
	public String toString() {
		// teachingAge is printed without quotes, unlike the other strings; Arrays.toString prints
		// null for a null array.
		return "DataLectureInfo{" +
				"srcType=" + srcType +
				", srcId=" + srcId +
				", introduction='" + introduction + '\'' +
				", videoLink='" + videoLink + '\'' +
				", subjectIds=" + Arrays.toString(subjectIds) +
				", subjectNames=" + Arrays.toString(subjectNames) +
				", teachingAge=" + teachingAge +
				", certificateNo='" + certificateNo + '\'' +
				", feature='" + feature + '\'' +
				", achievement='" + achievement + '\'' +
				", prizes='" + prizes + '\'' +
				", gradeIds=" + Arrays.toString(gradeIds) +
				", gradeNames=" + Arrays.toString(gradeNames) +
				'}';
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.srcType);
		dest.writeInt(this.srcId);
		dest.writeString(this.introduction);
		dest.writeString(this.videoLink);
		// Null arrays are allowed: the Parcel records a negative length, and createIntArray or
		// createStringArray returns null on read.
		dest.writeIntArray(this.subjectIds);
		dest.writeStringArray(this.subjectNames);
		dest.writeString(this.teachingAge);
		dest.writeString(this.certificateNo);
		dest.writeString(this.feature);
		dest.writeString(this.achievement);
		dest.writeString(this.prizes);
		dest.writeIntArray(this.gradeIds);
		dest.writeStringArray(this.gradeNames);
	}

	public DataLectureInfo() {
	}

	/**
	 * Reads the fields in the order writeToParcel wrote them, so a new field must go at the same
	 * position in both methods.
	 */
	protected DataLectureInfo(Parcel in) {
		this.srcType = in.readInt();
		this.srcId = in.readInt();
		this.introduction = in.readString();
		this.videoLink = in.readString();
		this.subjectIds = in.createIntArray();
		this.subjectNames = in.createStringArray();
		this.teachingAge = in.readString();
		this.certificateNo = in.readString();
		this.feature = in.readString();
		this.achievement = in.readString();
		this.prizes = in.readString();
		this.gradeIds = in.createIntArray();
		this.gradeNames = in.createStringArray();
	}

	@Override
	public int describeContents() {
		// 0 states that the parcel holds no file descriptors.
		return 0;
	}

	public static final Parcelable.Creator<DataLectureInfo> CREATOR = new Parcelable.Creator<DataLectureInfo>() {
		@Override
		public DataLectureInfo createFromParcel(Parcel source) {
			return new DataLectureInfo(source);
		}

		@Override
		public DataLectureInfo[] newArray(int size) {
			return new DataLectureInfo[size];
		}
	};
}
