/*
 * A label model with four text fields and a nested LogInfo, filled from JSON by its LoganSquare
 * mapper and passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must visit the fields in the same order, because a Parcel stores no field names.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.syscommon.entity.LogInfo;

import java.io.Serializable;

@JsonObject
public class DataSmartLabel implements Serializable , Parcelable{

    @JsonField
    private String labelTitle;

    @JsonField
    private String labelId;

    @JsonField
    private String labelMainTitle;

    @JsonField
    private String labelSubTitle;

    @JsonField
    private LogInfo logInfo;

    public String getLabelTitle() {
        return labelTitle;
    }

    public void setLabelTitle(String labelTitle) {
        this.labelTitle = labelTitle;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getLabelMainTitle() {
        return labelMainTitle;
    }

    public void setLabelMainTitle(String labelMainTitle) {
        this.labelMainTitle = labelMainTitle;
    }

    public String getLabelSubTitle() {
        return labelSubTitle;
    }

    public void setLabelSubTitle(String labelSubTitle) {
        this.labelSubTitle = labelSubTitle;
    }

    public LogInfo getLogInfo() {
        return logInfo;
    }

    public void setLogInfo(LogInfo logInfo) {
        this.logInfo = logInfo;
    }

    @Override
    public String toString() {
        return "DataSmartLabel{" +
                "labelTitle='" + labelTitle + '\'' +
                ", labelId='" + labelId + '\'' +
                ", labelMainTitle='" + labelMainTitle + '\'' +
                ", labelSubTitle='" + labelSubTitle + '\'' +
                ", logInfo=" + logInfo +
                '}';
    }

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is labelTitle, labelId, labelMainTitle, labelSubTitle, logInfo; if the
        // constructor read in a different order, the id would land in a title field, for example.
        dest.writeString(this.labelTitle);
        dest.writeString(this.labelId);
        dest.writeString(this.labelMainTitle);
        dest.writeString(this.labelSubTitle);
        // writeParcelable also records the concrete class, so readParcelable can rebuild it; a
        // null logInfo is written as a null marker and read back as null.
        dest.writeParcelable(this.logInfo, flags);
    }

    /**
     * The JSON mapper creates instances through this no-argument constructor before calling the
     * setters.
     */
    public DataSmartLabel() {
    }

    protected DataSmartLabel(Parcel in) {
        this.labelTitle = in.readString();
        this.labelId = in.readString();
        this.labelMainTitle = in.readString();
        this.labelSubTitle = in.readString();
        // The class loader is used to resolve the class name that writeParcelable recorded.
        this.logInfo = in.readParcelable(LogInfo.class.getClassLoader());
    }

    /**
     * Android locates this field by its name to rebuild instances from a Parcel; newArray supplies
     * typed arrays of the requested size.
     */
    public static final Creator<DataSmartLabel> CREATOR = new Creator<DataSmartLabel>() {
        @Override
        public DataSmartLabel createFromParcel(Parcel source) {
            return new DataSmartLabel(source);
        }

        @Override
        public DataSmartLabel[] newArray(int size) {
            return new DataSmartLabel[size];
        }
    };
}
