/*
 * Holds an item id and name, and can be passed by Java serialization or as an Android Parcelable
 * rebuilt through CREATOR.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SportItemList implements Serializable, Parcelable {
    public int itemId;
    public String itemName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.itemId);
        dest.writeString(this.itemName);
    }

    public SportItemList() {
    }

    /**
     * Reads itemId and then itemName, the same order writeToParcel writes them; reordering one
     * side alone mixes up the int and string slots.
     */
    protected SportItemList(Parcel in) {
        this.itemId = in.readInt();
        this.itemName = in.readString();
    }

    public static final Parcelable.Creator<SportItemList> CREATOR = new Parcelable.Creator<SportItemList>() {
        @Override
        public SportItemList createFromParcel(Parcel source) {
            return new SportItemList(source);
        }

        // Gives the Parcelable framework a typed array of the requested size, with every slot
        // null.
        @Override
        public SportItemList[] newArray(int size) {
            return new SportItemList[size];
        }
    };
}
