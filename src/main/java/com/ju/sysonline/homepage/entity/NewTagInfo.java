/*
 * Holds sixteen optional arrays of tag values and passes them between Android components through
 * Parcel, as well as declaring Java Serializable. writeToParcel and the Parcel constructor handle
 * the fields in one shared order, and CREATOR is the entry point the platform uses to rebuild an
 * instance. Its JSON form is handled by a separate mapper that sets the public fields directly.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 文件描述：标签筛选实体类
 */
public class NewTagInfo implements Serializable,Parcelable{
	public String[] dubbing;     //中文配音
	public String[] sportName;   //体育名称
	public String[] sportGame;   //名赛
	public String[] sportTeam;   //体育球队
	public String[] sportStar;   //体育明星
	public String[] childrenFirstGenre;  //儿童一级分类
	public String[] childrenSecondGenre; //儿童二级分类
	public String[] childrenThirdGenre;  //儿童三级分类
	public String[] trainingObjectives;  //训练目标
	public String[] publishTime;         //出版年代
	public String[] multipleIntelligences; //多元智能
	public String[] brand;                 //品牌
	public String[] firstGenre;            //品类一级
	public String[] secondGenre;           //品类二级
	public String[] fitnessDifficult;      //运动难度
	public String[] fitnessPosition;       //健身部位


	/**
	 * The write order must match the read order in NewTagInfo(Parcel), because Parcel stores
	 * values by position, not by name. Swapping two lines here without changing the constructor
	 * would, for example, put sportName data into dubbing. A null array is written with a length
	 * marker that createStringArray reads back as null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeStringArray(this.dubbing);
		dest.writeStringArray(this.sportName);
		dest.writeStringArray(this.sportGame);
		dest.writeStringArray(this.sportTeam);
		dest.writeStringArray(this.sportStar);
		dest.writeStringArray(this.childrenFirstGenre);
		dest.writeStringArray(this.childrenSecondGenre);
		dest.writeStringArray(this.childrenThirdGenre);
		dest.writeStringArray(this.trainingObjectives);
		dest.writeStringArray(this.publishTime);
		dest.writeStringArray(this.multipleIntelligences);
		dest.writeStringArray(this.brand);
		dest.writeStringArray(this.firstGenre);
		dest.writeStringArray(this.secondGenre);
		dest.writeStringArray(this.fitnessDifficult);
		dest.writeStringArray(this.fitnessPosition);
	}

	/**
	 * Needed by the JSON mapper's parse, which creates an empty instance and fills the fields
	 * afterwards; every array starts null.
	 */
	public NewTagInfo() {
	}

	/**
	 * Reads the sixteen arrays in exactly the order writeToParcel wrote them.
	 */
	protected NewTagInfo(Parcel in) {
		this.dubbing = in.createStringArray();
		this.sportName = in.createStringArray();
		this.sportGame = in.createStringArray();
		this.sportTeam = in.createStringArray();
		this.sportStar = in.createStringArray();
		this.childrenFirstGenre = in.createStringArray();
		this.childrenSecondGenre = in.createStringArray();
		this.childrenThirdGenre = in.createStringArray();
		this.trainingObjectives = in.createStringArray();
		this.publishTime = in.createStringArray();
		this.multipleIntelligences = in.createStringArray();
		this.brand = in.createStringArray();
		this.firstGenre = in.createStringArray();
		this.secondGenre = in.createStringArray();
		this.fitnessDifficult = in.createStringArray();
		this.fitnessPosition = in.createStringArray();
	}

	/**
	 * Android looks up this static field by name to recreate NewTagInfo objects and arrays from a
	 * Parcel.
	 */
	public static final Parcelable.Creator<NewTagInfo> CREATOR = new Parcelable.Creator<NewTagInfo>() {
		@Override
		public NewTagInfo createFromParcel(Parcel source) {
			return new NewTagInfo(source);
		}

		@Override
		public NewTagInfo[] newArray(int size) {
			return new NewTagInfo[size];
		}
	};

	/**
	 * Zero means the parcelled data holds no special objects such as file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
}
