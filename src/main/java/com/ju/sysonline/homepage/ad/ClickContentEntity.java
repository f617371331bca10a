/*
 * Ad click payload holding a link-type string and a list of content objects. It is filled from
 * JSON by its mapper and passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must keep the same field order, adLinkType then content.
 */
package com.ju.sysonline.homepage.ad;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClickContentEntity implements Serializable,Parcelable {

    public String getAdLinkType() {
        return adLinkType;
    }

    public void setAdLinkType(String adLinkType) {
        this.adLinkType = adLinkType;
    }

    public String adLinkType;
    public List<ContentObjectEntity> getContent() {
        return content;
    }

    public void setContent(List<ContentObjectEntity> content) {
        this.content = content;
    }

    public List<ContentObjectEntity> content;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.adLinkType);
        dest.writeList(this.content);
    }

    public ClickContentEntity() {
    }

    /**
     * Reads fields back in the order they were written. content is always a new list that readList
     * fills, so an entity restored from a parcel never has null content.
     */
    protected ClickContentEntity(Parcel in) {
        this.adLinkType = in.readString();
        this.content = new ArrayList<ContentObjectEntity>();
        in.readList(this.content, ContentObjectEntity.class.getClassLoader());
    }

    public static final Creator<ClickContentEntity> CREATOR = new Creator<ClickContentEntity>() {
        @Override
        public ClickContentEntity createFromParcel(Parcel source) {
            return new ClickContentEntity(source);
        }

        @Override
        public ClickContentEntity[] newArray(int size) {
            return new ClickContentEntity[size];
        }
    };
}
