/*
 * Holds one live course's detail data and carries it in two forms. The first is LoganSquare JSON
 * through the @JsonField fields, handled by the EduLiveInfo JSON mapper. The second is an Android
 * Parcel through writeToParcel, the Parcel constructor and CREATOR, and Java serialization is also
 * declared. The nested IntroductionPicInfo describes one introduction picture and supports the
 * same forms. The Parcel write and read methods must list fields in the same order with the same
 * types, since a Parcel carries no field names.
 */
package com.ju.sysonline.detail.liveedu.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * 直播的课程信息实体类
 * 点击直播子项跳转到详情界面需要用到的数据
 */
@JsonObject
public class EduLiveInfo implements Serializable, Parcelable {

	/**
	 * Fixes the stream version for Java serialization; changing it makes previously serialized
	 * instances fail to deserialize.
	 */
	private static final long serialVersionUID = 4722647992665215271L;

	/**
	 * Read from the JSON key vender_id as a long; it is separate from venderId below, which uses
	 * the key venderId.
	 */
	@JsonField(name = "vender_id")
	public long mVenderId;// 直播课程来源
	@JsonField
	public int venderId;//某个业务线的id，如学校的id，机构的id等
	@JsonField
	public int shelves;// 课程上下架状态，1-上架，2-下架
	@JsonField
	public int isFee;// 是否收费，0表示免费课程 1表示收费课程
	@JsonField
	public String[] subjectIds;// 课程所属科目id列表
	@JsonField
	public String[] gradeIds;// 课程所属年级id列表
	@JsonField
	public long startTime;
	@JsonField
	public long endTime;
	@JsonField
	public List<DataEduLiveLecture> lectureInfo;// 课程讲师列表
	@JsonField
	public List<DataEduLiveLesson> details; // 课程详情列表
	@JsonField
	public String introduction;// 课程介绍
	@JsonField
	public String target;// 课程目标
	@JsonField
	public String appliedStudent;// 适合学生
	@JsonField
	public int liveLessonTotal;// 课程详情总条数
	@JsonField
	public double marketPrice;// 市场价格
	@JsonField
	public int courseStatus;// 课程状态：0-未开课，1-已开课
	/**
	 * -1 survives JSON parsing only when the vipStatus key is absent; a JSON null or non-numeric
	 * value becomes 0.
	 */
	@JsonField
	public int vipStatus = -1;
	@JsonField
	public List<IntroductionPicInfo> introductionUrls;
	/**
	 * 代表有按天展示的直播时间
	 */
	@JsonField
	public String liveTime;
	/**
	 * Mapped to the JSON key class, which cannot be used as a Java field name.
	 */
	@JsonField(name = "class")
	public String mClassName;// 班级名称
	@JsonField
	public String[] gradeNames;// 课程所在年级名称列表
	@JsonField
	public String[] subjectNames;// 课程所属科目名称列表

	/**
	 * 课程id
	 */
	@JsonField
	public String thirdCourseId;

	/**
	 * 介绍图实体类
	 */
	@JsonObject
	public static class IntroductionPicInfo implements Serializable, Parcelable {

		/**
		 * 是否为默认图,0:不是,1:是
		 */
		@JsonField
		public int is_default;
		@JsonField
		public int pic_sort;
		/**
		 * 图片url
		 */
		@JsonField
		public String file_path;

		/**
		 * 0 means the parcel holds no file descriptors.
		 */
		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * The order is is_default, pic_sort, file_path, and the Parcel constructor reads in that
		 * same order.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(this.is_default);
			dest.writeInt(this.pic_sort);
			dest.writeString(this.file_path);
		}

		public IntroductionPicInfo() {
		}

		protected IntroductionPicInfo(Parcel in) {
			this.is_default = in.readInt();
			this.pic_sort = in.readInt();
			this.file_path = in.readString();
		}

		/**
		 * Required by Parcelable; EduLiveInfo passes it to createTypedArrayList to rebuild
		 * introductionUrls from a parcel.
		 */
		public static final Parcelable.Creator<IntroductionPicInfo> CREATOR = new Parcelable.Creator<IntroductionPicInfo>() {
			@Override
			public IntroductionPicInfo createFromParcel(Parcel source) {
				return new IntroductionPicInfo(source);
			}

			@Override
			public IntroductionPicInfo[] newArray(int size) {
				return new IntroductionPicInfo[size];
			}
		};
	}

	/**
	 * Arrays go through Arrays.toString so their contents print instead of an array identity,
	 * while lists print through their elements' own toString.
	 */
	@Override
	public String toString() {
		return "EduLiveInfo{" +
				"mVenderId=" + mVenderId +
				", shelves=" + shelves +
				", isFee=" + isFee +
				", subjectIds=" + Arrays.toString(subjectIds) +
				", gradeIds=" + Arrays.toString(gradeIds) +
				", startTime=" + startTime +
				", endTime=" + endTime +
				", lectureInfo=" + lectureInfo +
				", details=" + details +
				", introduction='" + introduction + '\'' +
				", target='" + target + '\'' +
				", appliedStudent='" + appliedStudent + '\'' +
				", liveLessonTotal=" + liveLessonTotal +
				", courseStatus=" + courseStatus +
				", introductionUrls=" + introductionUrls +
				", liveTime='" + liveTime + '\'' +
				", mClassName='" + mClassName + '\'' +
				", gradeNames=" + Arrays.toString(gradeNames) +
				", subjectNames=" + Arrays.toString(subjectNames) +
				", thirdCourseId='" + thirdCourseId + '\'' +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes 23 values whose order and types the Parcel constructor mirrors one for one. A new
	 * field must be added at the same position in both, or every later read gets the wrong data.
	 * Null arrays and lists are encoded as null and come back null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.mVenderId);
		dest.writeInt(this.venderId);
		dest.writeInt(this.shelves);
		dest.writeInt(this.isFee);
		dest.writeStringArray(this.subjectIds);
		dest.writeStringArray(this.gradeIds);
		dest.writeLong(this.startTime);
		dest.writeLong(this.endTime);
		dest.writeTypedList(this.lectureInfo);
		dest.writeTypedList(this.details);
		dest.writeString(this.introduction);
		dest.writeString(this.target);
		dest.writeString(this.appliedStudent);
		dest.writeInt(this.liveLessonTotal);
		dest.writeDouble(this.marketPrice);
		dest.writeInt(this.courseStatus);
		dest.writeInt(this.vipStatus);
		dest.writeTypedList(this.introductionUrls);
		dest.writeString(this.liveTime);
		dest.writeString(this.mClassName);
		dest.writeStringArray(this.gradeNames);
		dest.writeStringArray(this.subjectNames);
		dest.writeString(this.thirdCourseId);
	}

	public EduLiveInfo() {
	}

	/**
	 * Reads back in exactly the order that writeToParcel wrote.
	 */
	protected EduLiveInfo(Parcel in) {
		this.mVenderId = in.readLong();
		this.venderId = in.readInt();
		this.shelves = in.readInt();
		this.isFee = in.readInt();
		this.subjectIds = in.createStringArray();
		this.gradeIds = in.createStringArray();
		this.startTime = in.readLong();
		this.endTime = in.readLong();
		// The element types need Parcelable CREATORs because writeTypedList and
		// createTypedArrayList write and rebuild each element through them.
		this.lectureInfo = in.createTypedArrayList(DataEduLiveLecture.CREATOR);
		this.details = in.createTypedArrayList(DataEduLiveLesson.CREATOR);
		this.introduction = in.readString();
		this.target = in.readString();
		this.appliedStudent = in.readString();
		this.liveLessonTotal = in.readInt();
		this.marketPrice = in.readDouble();
		this.courseStatus = in.readInt();
		this.vipStatus = in.readInt();
		this.introductionUrls = in.createTypedArrayList(IntroductionPicInfo.CREATOR);
		this.liveTime = in.readString();
		this.mClassName = in.readString();
		this.gradeNames = in.createStringArray();
		this.subjectNames = in.createStringArray();
		this.thirdCourseId = in.readString();
	}

	/**
	 * Lets Android rebuild instances from a parcel; newArray supplies typed arrays of the given
	 * size.
	 */
	public static final Parcelable.Creator<EduLiveInfo> CREATOR = new Parcelable.Creator<EduLiveInfo>() {
		@Override
		public EduLiveInfo createFromParcel(Parcel source) {
			return new EduLiveInfo(source);
		}

		@Override
		public EduLiveInfo[] newArray(int size) {
			return new EduLiveInfo[size];
		}
	};
}
