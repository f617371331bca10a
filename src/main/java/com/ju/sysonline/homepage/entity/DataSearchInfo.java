/*
 * Carries a search keyword plus five selection strings as private fields behind getters and
 * setters, which are how the JSON mapper reaches them. The class can pass through Java
 * serialization or an Android Parcel, and toString prints all six values.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DataSearchInfo implements Serializable, Parcelable {
    private String keyWord;             //搜索内容
    private String appTypeSelected;
    private String searchPlatform;
    private String searchEntrance;
    private String categorySelected;
    private String roleSelected;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getAppTypeSelected() {
        return appTypeSelected;
    }

    public void setAppTypeSelected(String appTypeSelected) {
        this.appTypeSelected = appTypeSelected;
    }

    public String getSearchPlatform() {
        return searchPlatform;
    }

    public void setSearchPlatform(String searchPlatform) {
        this.searchPlatform = searchPlatform;
    }

    public String getSearchEntrance() {
        return searchEntrance;
    }

    public void setSearchEntrance(String searchEntrance) {
        this.searchEntrance = searchEntrance;
    }

    public String getCategorySelected() {
        return categorySelected;
    }

    public void setCategorySelected(String categorySelected) {
        this.categorySelected = categorySelected;
    }

    public String getRoleSelected() {
        return roleSelected;
    }

    public void setRoleSelected(String roleSelected) {
        this.roleSelected = roleSelected;
    }

    @Override
    public String toString() {
        // Values are printed without quotes, so a null field and the text "null" look the same, as
        // in keyWord=null.
        return "DataSearchInfo{" +
                "keyWord=" + keyWord +
                ", appTypeSelected=" + appTypeSelected +
                ", searchPlatform=" + searchPlatform +
                ", searchEntrance=" + searchEntrance +
                ", categorySelected=" + categorySelected +
                ", roleSelected=" + roleSelected +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the Parcel, hence 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor. Because all six
        // fields are strings, swapping two lines would silently exchange their values.
        dest.writeString(this.keyWord);
        dest.writeString(this.appTypeSelected);
        dest.writeString(this.searchPlatform);
        dest.writeString(this.searchEntrance);
        dest.writeString(this.categorySelected);
        dest.writeString(this.roleSelected);
    }

    public DataSearchInfo() {
    }

    /**
     * Rebuilds an instance from the six strings in the order writeToParcel wrote them. A field
     * that was null when written stays null.
     */
    protected DataSearchInfo(Parcel in) {
        this.keyWord = in.readString();
        this.appTypeSelected = in.readString();
        this.searchPlatform = in.readString();
        this.searchEntrance = in.readString();
        this.categorySelected = in.readString();
        this.roleSelected = in.readString();
    }

    /**
     * Android calls this to recreate instances, and arrays of them, from a Parcel.
     */
    public static final Creator<DataSearchInfo> CREATOR = new Creator<DataSearchInfo>() {
        @Override
        public DataSearchInfo createFromParcel(Parcel source) {
            return new DataSearchInfo(source);
        }

        @Override
        public DataSearchInfo[] newArray(int size) {
            return new DataSearchInfo[size];
        }
    };
}
