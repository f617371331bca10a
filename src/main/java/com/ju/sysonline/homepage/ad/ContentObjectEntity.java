package com.ju.sysonline.homepage.ad;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 广告点击内容：点击后跳转的地址
 */
public class ContentObjectEntity implements Serializable, Parcelable {
    public String url;

    public ContentObjectEntity() {
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
    }

    protected ContentObjectEntity(Parcel in) {
        this.url = in.readString();
    }

    public static final Parcelable.Creator<ContentObjectEntity> CREATOR = new Parcelable.Creator<ContentObjectEntity>() {
        @Override
        public ContentObjectEntity createFromParcel(Parcel source) {
            return new ContentObjectEntity(source);
        }

        @Override
        public ContentObjectEntity[] newArray(int size) {
            return new ContentObjectEntity[size];
        }
    };
}
