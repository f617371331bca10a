/*
 * Carries the license and startupUrl strings and writes them into an Android Parcel for passing
 * between components.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DataStartupUrlList implements Serializable , Parcelable{

    public String license;
    public String startupUrl;

    public DataStartupUrlList(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // license goes first and startupUrl second, and the Parcel constructor reads them in that
        // same order; null values are carried through.
        dest.writeString(this.license);
        dest.writeString(this.startupUrl);
    }

    protected DataStartupUrlList(Parcel in) {
        this.license = in.readString();
        this.startupUrl = in.readString();
    }

    public static final Creator<DataStartupUrlList> CREATOR = new Creator<DataStartupUrlList>() {
        @Override
        public DataStartupUrlList createFromParcel(Parcel source) {
            return new DataStartupUrlList(source);
        }

        @Override
        public DataStartupUrlList[] newArray(int size) {
            return new DataStartupUrlList[size];
        }
    };
}
