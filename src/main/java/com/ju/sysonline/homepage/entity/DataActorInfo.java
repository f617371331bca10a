/*
 * Data holder for one person, with eight properties accessed through getters and setters that the
 * JSON mapper calls. It implements Serializable and Parcelable so instances can be passed between
 * Android components. Parcel support writes and reads the fields in a fixed order that differs
 * from the declaration order, so writeToParcel and the Parcel constructor must be changed
 * together.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DataActorInfo implements Serializable, Parcelable {

    /**
     * Stored as a raw int. ActorType's ordinals are IDLE 0, ACTOR 1 and DIRECTOR 2, but nothing in
     * this class converts between the int and the enum.
     */
    private int actorType;
    private String career;
    private String birthday; //演员:出生年月
    private String birthPlace; //演员：出生地址
    private String height; //演员：身高
    private String iconUrl;
    private String name; //人名
    private String id;

    /**
     * This enum is separate from the actorType field and is not used by the getters, setters, JSON
     * mapping or Parcel code.
     */
    public enum ActorType {
        IDLE,
        ACTOR,   //演员
        DIRECTOR //导演
    }

    public int getActorType() {
        return actorType;
    }

    public void setActorType(int actorType) {
        this.actorType = actorType;
    }

    public String getCareer() {
        return career;
    }

    public void setCareer(String career) {
        this.career = career;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBirthPlace() {
        return birthPlace;
    }

    public void setBirthPlace(String birthPlace) {
        this.birthPlace = birthPlace;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * String fields are wrapped in single quotes, and a null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "DataActorInfo{" +
                "actorType=" + actorType +
                ", career='" + career + '\'' +
                ", birthday='" + birthday + '\'' +
                ", birthPlace='" + birthPlace + '\'' +
                ", height='" + height + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", name='" + name + '\'' +
                ", id='" + id + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id is written first here, unlike in the declaration order; the constructor below reads
        // id first as well, and the two sequences must stay identical position by position.
        dest.writeString(this.id);
        dest.writeInt(this.actorType);
        dest.writeString(this.career);
        dest.writeString(this.birthday);
        dest.writeString(this.birthPlace);
        dest.writeString(this.height);
        dest.writeString(this.iconUrl);
        dest.writeString(this.name);
    }

    public DataActorInfo() {
    }

    /**
     * Reads the values in exactly the order that writeToParcel wrote them; any mismatch puts
     * values into the wrong fields without raising an error.
     */
    protected DataActorInfo(Parcel in) {
        this.id = in.readString();
        this.actorType = in.readInt();
        this.career = in.readString();
        this.birthday = in.readString();
        this.birthPlace = in.readString();
        this.height = in.readString();
        this.iconUrl = in.readString();
        this.name = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel and to create typed
     * arrays.
     */
    public static final Parcelable.Creator<DataActorInfo> CREATOR = new Parcelable.Creator<DataActorInfo>() {
        @Override
        public DataActorInfo createFromParcel(Parcel source) {
            return new DataActorInfo(source);
        }

        @Override
        public DataActorInfo[] newArray(int size) {
            return new DataActorInfo[size];
        }
    };
}
