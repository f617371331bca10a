/*
 * Carries the action, category and target package for launching a home page as a Parcelable, plus
 * an optional delay and a transfer Intent. Instances made with the three-argument constructor keep
 * delay at -1 and the Intent null. The Parcel constructor, reached through CREATOR, restores all
 * five fields.
 */
package com.ju.middleware.app.multidex;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class StartHomePageParam implements Parcelable {

    public static final Creator<StartHomePageParam> CREATOR = new Creator<StartHomePageParam>() {
        @Override
        public StartHomePageParam createFromParcel(Parcel in) {
            return new StartHomePageParam(in);
        }

        @Override
        public StartHomePageParam[] newArray(int size) {
            return new StartHomePageParam[size];
        }
    };
    public String action;
    public String category;
    public String packageName;
    public Intent mTransferActivityIntent;
    public long delay = -1;

    /**
     * Fields must be read in the exact order writeToParcel writes them: action, category,
     * packageName, delay, then the Intent. Changing one side alone misaligns every later field.
     */
    protected StartHomePageParam(Parcel in) {
        action = in.readString();
        category = in.readString();
        packageName = in.readString();
        delay = in.readLong();
        mTransferActivityIntent = in.readParcelable(Intent.class.getClassLoader());
    }

    public StartHomePageParam(String action, String category, String packageName) {
        this.action = action;
        this.category = category;
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        return "StartHomePageParam{"
                + "action='" + action + '\''
                + ", category='" + category + '\''
                + ", packageName='" + packageName + '\''
                + ", delay=" + delay
                + ", mTransferActivityIntent=" + mTransferActivityIntent
                + '}';
    }

    @Override
    public int describeContents() {
        // 0 declares that the flattened content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(action);
        dest.writeString(category);
        dest.writeString(packageName);
        dest.writeLong(delay);
        dest.writeParcelable(mTransferActivityIntent, flags);
    }
}
