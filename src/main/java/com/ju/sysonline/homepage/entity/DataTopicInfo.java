/*
 * Holds topic data filled from JSON by LoganSquare and passed between Android components as a
 * Parcelable; it is also Serializable. The JSON mapper reads and writes the fields marked with
 * JsonField, but not title. The Parcel methods copy every field except title, in one fixed order:
 * desc, descPic, star, type, productValue, albumBgPic, albumBgColor. The Parcel constructor must
 * read in that same order, because values come back by position.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * 专题信息
 */
@JsonObject
public class DataTopicInfo implements Serializable, Parcelable {
	/**
	 * 描述
	 */
	@JsonField(name = "desc")
	private  String desc;
	/**
	 * 描述图片
	 */
	@JsonField(name = "descPic")
	private  String descPic;

	/**
	 * 收藏数
	 */
	@JsonField(name = "star")
	private  String star;
	/**
	 * 专辑类型
	 */
	@JsonField(name = "type")
	private  int type;

	/**
	 * 标题
	 */
	private transient String title;
	
	/**
	 * Public, so the JSON mapper reads and writes it directly, like albumBgPic and albumBgColor.
	 */
	@JsonField(name = "productValue")
	public String productValue;
	
	/**
	 *	专辑详情页的封面背景图
	 */
	@JsonField(name = "albumBgPic")
	public String albumBgPic;
	/**
	 *	专辑详情页的背景色
	 */
	@JsonField(name = "albumBgColor")
	public String albumBgColor;

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getDescPic() {
		return descPic;
	}

	public void setDescPic(String descPic) {
		this.descPic = descPic;
	}

	public String getStar() {
		return star;
	}

	public void setStar(String star) {
		this.star = star;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * title is transient, has no JSON key and is not parceled. It survives neither Java
	 * serialization, JSON nor a Parcel, and holds only what setTitle put on this instance.
	 */
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		// Shows title too, although JSON and Parcel copies do not carry it.
		return "DataTopicInfo{" +
				"desc='" + desc + '\'' +
				", descPic='" + descPic + '\'' +
				", star='" + star + '\'' +
				", type=" + type +
				", title=" + title +
				", albumBgPic=" + albumBgPic +
				", albumBgColor=" + albumBgColor +
				'}';
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(desc);
		out.writeString(descPic);
		out.writeString(star);
		out.writeInt(type);
		out.writeString(productValue);
		out.writeString(albumBgPic);
		out.writeString(albumBgColor);
	}

	/**
	 * Android calls CREATOR to rebuild instances and arrays from a Parcel.
	 */
	public static final Parcelable.Creator<DataTopicInfo> CREATOR = new Parcelable.Creator<DataTopicInfo>() {
		@Override
		public DataTopicInfo createFromParcel(Parcel in) {
			return new DataTopicInfo(in);
		}

		@Override
		public DataTopicInfo[] newArray(int size) {
			return new DataTopicInfo[size];
		}
	};

	/**
	 * The JSON mapper needs this empty constructor.
	 */
	public DataTopicInfo(){

	}

	protected DataTopicInfo(Parcel in) {
		// Mirrors the writeToParcel order; title is not read and stays null.
		desc = in.readString();
		descPic = in.readString();
		star = in.readString();
		type = in.readInt();
		productValue = in.readString();
		albumBgPic = in.readString();
		albumBgColor = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
