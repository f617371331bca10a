/*
 * Carries a user's level and experience data along with display details. It is parsed from JSON by
 * its generated mapper and passed between Android components as a Parcelable, and it is also
 * Serializable with a fixed serialVersionUID. The level and experience fields are private and
 * reached through getters and setters, which the mapper also uses; the other fields are public.
 * writeToParcel and the Parcel constructor must list the fields in the same order, ending with
 * vips.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class UpgradeInfo implements Serializable, Parcelable {

    /**
     * 现阶级别
     */
    @JsonField
    private String currentLevel;

    /**
     * 升级目标
     */
    @JsonField
    private String nextLevel;

    /**
     * 经验值
     */
    @JsonField
    private int expValue;

    /**
     * 升级所需经验值
     */
    @JsonField
    private int upgradeExp;

    /**
     * 升级经验值差
     */
    @JsonField
    private int expDod;

    /**
     * 现阶所需经验值
     */
    @JsonField
    private int currentLevelExp;

    /**
     * 下阶所需经验值
     */
    @JsonField
    private int nextLevelExp;

    /**
     * vips
     */
    @JsonField
    public String[] vips;


    @JsonField
    public String iconUrl;

    /**
     * login status
     */
    @JsonField
    public int loginStatus;


    @JsonField
    public String medalIconMD5;

    @JsonField
    public String medalIconUrl;

    @JsonField
    public long pointValue;

    @JsonField
    public String userDisplayName;

    /**
     * A fixed id keeps Java-serialized data readable after compatible changes to the class,
     * because otherwise the id is computed from the class shape.
     */
    private static final long serialVersionUID = 4159614642477578492L;

    public String getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(String currentLevel) {
        this.currentLevel = currentLevel;
    }

    public String getNextLevel() {
        return nextLevel;
    }

    public void setNextLevel(String nextLevel) {
        this.nextLevel = nextLevel;
    }

    public int getExpValue() {
        return expValue;
    }

    public void setExpValue(int expValue) {
        this.expValue = expValue;
    }

    public int getUpgradeExp() {
        return upgradeExp;
    }

    public void setUpgradeExp(int upgradeExp) {
        this.upgradeExp = upgradeExp;
    }

    public int getExpDod() {
        return expDod;
    }

    public void setExpDod(int expDod) {
        this.expDod = expDod;
    }

    public int getCurrentLevelExp() {
        return currentLevelExp;
    }

    public void setCurrentLevelExp(int currentLevelExp) {
        this.currentLevelExp = currentLevelExp;
    }

    public int getNextLevelExp() {
        return nextLevelExp;
    }

    public void setNextLevelExp(int nextLevelExp) {
        this.nextLevelExp = nextLevelExp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fourteen values in a fixed order that the Parcel constructor mirrors. Any change to
     * one side must be made to the other, or every later read gets the wrong value.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(currentLevel);
        parcel.writeString(nextLevel);
        parcel.writeInt(expValue);
        parcel.writeInt(upgradeExp);
        parcel.writeInt(expDod);
        parcel.writeInt(currentLevelExp);
        parcel.writeInt(nextLevelExp);
        parcel.writeString(iconUrl);
        parcel.writeInt(loginStatus);
        parcel.writeString(medalIconMD5);
        parcel.writeString(medalIconUrl);
        parcel.writeLong(pointValue);
        parcel.writeString(userDisplayName);
        // writeStringArray records a null array as length -1, and createStringArray turns that
        // back into null, so a null vips survives the trip; an empty array comes back empty.
        parcel.writeStringArray(vips);
    }

    /**
     * The mapper's parse creates an empty instance through this constructor before filling it.
     */
    public UpgradeInfo() {
    }

    /**
     * Reads back in write order; pointValue must be read with readLong because it was written with
     * writeLong.
     */
    protected UpgradeInfo(Parcel in) {
        currentLevel = in.readString();
        nextLevel = in.readString();
        expValue = in.readInt();
        upgradeExp = in.readInt();
        expDod = in.readInt();
        currentLevelExp = in.readInt();
        nextLevelExp = in.readInt();
        iconUrl = in.readString();
        loginStatus = in.readInt();
        medalIconMD5 = in.readString();
        medalIconUrl = in.readString();
        pointValue = in.readLong();
        userDisplayName = in.readString();
        vips = in.createStringArray();

    }

    /**
     * Android calls this factory to rebuild instances and typed arrays from a Parcel.
     */
    public static final Creator<UpgradeInfo> CREATOR = new Creator<UpgradeInfo>() {
        @Override
        public UpgradeInfo createFromParcel(Parcel in) {
            return new UpgradeInfo(in);
        }

        @Override
        public UpgradeInfo[] newArray(int size) {
            return new UpgradeInfo[size];
        }
    };
}
