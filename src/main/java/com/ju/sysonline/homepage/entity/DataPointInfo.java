/*
 * Holds an integer pointValue and a list of DataPointToDrawInfo entries, which its JSON mapper
 * fills or a Parcel rebuilds.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class DataPointInfo implements Serializable,Parcelable {
    /**
     * A fixed serialVersionUID keeps Java serialization of this class compatible as long as its
     * fields stay compatible.
     */
    private static final long serialVersionUID = 988553333564337191L;

    private int                           pointValue;
    private List<DataPointToDrawInfo> pointToDraw;


    public int getPointValue() {
        return pointValue;
    }

    public void setPointValue(int pointValue) {
        this.pointValue = pointValue;
    }

    public List<DataPointToDrawInfo> getPointToDraw() {
        return pointToDraw;
    }

    public void setPointToDraw(List<DataPointToDrawInfo> pointToDraw) {
        this.pointToDraw = pointToDraw;
    }

    public DataPointInfo() {
        super();
    }




    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes pointValue, then the list; writeTypedList records a null list as length -1 and
     * createTypedArrayList turns that back into null, so a null list and an empty list each come
     * back as they went in.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pointValue);
        dest.writeTypedList(this.pointToDraw);
    }

    protected DataPointInfo(Parcel in) {
        this.pointValue = in.readInt();
        this.pointToDraw = in.createTypedArrayList(DataPointToDrawInfo.CREATOR);
    }

    public static final Parcelable.Creator<DataPointInfo> CREATOR = new Parcelable.Creator<DataPointInfo>() {
        @Override
        public DataPointInfo createFromParcel(Parcel source) {
            return new DataPointInfo(source);
        }

        @Override
        public DataPointInfo[] newArray(int size) {
            return new DataPointInfo[size];
        }
    };
}
