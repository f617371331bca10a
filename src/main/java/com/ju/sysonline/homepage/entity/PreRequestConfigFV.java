/*
 * Config value of two ints, filled from JSON by its mapper, that can cross Android component
 * boundaries as a Parcel or by Java serialization. toString gives a readable form of both values.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 预加载数据配置实体
 */
public class PreRequestConfigFV implements Parcelable, Serializable {

    //预加载列数（当滑动到底部N列时，发起loadMore请求）
    public int loadMoreColumns;

    //OnTouch模式loadMore请求偏移位置参数（当滑动到底部N列时，发起loadMore请求）
    public int loadMoreOnTouchMode;

    /**
     * This constructor is package-private, so instances come from the mapper in this package or
     * from a Parcel rather than from code outside the package.
     */
    PreRequestConfigFV() {
    }

    /**
     * Reads the two ints in the order writeToParcel writes them. Swapping either side would
     * exchange the two settings without any error.
     */
    protected PreRequestConfigFV(Parcel in) {
        loadMoreColumns = in.readInt();
        loadMoreOnTouchMode = in.readInt();
    }

    /**
     * Android looks up CREATOR by name to unparcel these configs.
     */
    public static final Creator<PreRequestConfigFV> CREATOR = new Creator<PreRequestConfigFV>() {
        @Override
        public PreRequestConfigFV createFromParcel(Parcel in) {
            return new PreRequestConfigFV(in);
        }

        @Override
        public PreRequestConfigFV[] newArray(int size) {
            return new PreRequestConfigFV[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes loadMoreColumns first and then loadMoreOnTouchMode, matching the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(loadMoreColumns);
        dest.writeInt(loadMoreOnTouchMode);
    }

    @Override
    public String toString() {
        return "PreRequestConfigFV{" +
                "loadMoreColumns=" + loadMoreColumns +
                ", loadMoreOnTouchMode='" + loadMoreOnTouchMode + '\'' +
                '}';
    }
}
