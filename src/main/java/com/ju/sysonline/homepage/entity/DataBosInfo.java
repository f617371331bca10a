/*
 * Holds activity details and a list of benefits that LoganSquare parses from JSON, with each level
 * also Parcelable and Serializable. writeToParcel writes the activity as a nested parcelable and
 * then the benefits as a typed list, and the Parcel constructor reads them back in that order.
 * Each nested class handles its own contents through its own writeToParcel, Parcel constructor and
 * CREATOR.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject()
public class DataBosInfo implements Serializable,Parcelable {

    @JsonField(name = "activityInfo")
    public ActivityInfoBean activityInfo;
    @JsonField(name = "benefits")
    public List<BenefitsBean> benefits;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the contents, or a null marker when
        // activityInfo is null; writeTypedList writes a count, -1 for a null list, then each
        // element without its class name.
        dest.writeParcelable(this.activityInfo, flags);
        dest.writeTypedList(this.benefits);
    }


    public DataBosInfo() {
    }

    protected DataBosInfo(Parcel in) {
        // The class loader lets the framework resolve the recorded class name.
        // createTypedArrayList needs BenefitsBean.CREATOR because element types were not stored,
        // and it returns null when the count was -1 and a new ArrayList otherwise.
        this.activityInfo = in.readParcelable(ActivityInfoBean.class.getClassLoader());
        this.benefits = in.createTypedArrayList(BenefitsBean.CREATOR);
    }

    @JsonObject
    public static class ActivityInfoBean implements Serializable ,Parcelable {

        @JsonField(name = "endTime")
        public long endTime;
        @JsonField(name = "startTime")
        public long startTime;
        @JsonField(name = "status")
        public int status;
        @JsonField(name = "url")
        public String url;
        @JsonField(name = "urlType")
        public int urlType;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // endTime goes before startTime, and the constructor below reads them in that same
            // order; changing only one side would swap the two times.
            dest.writeLong(this.endTime);
            dest.writeLong(this.startTime);
            dest.writeInt(this.status);
            dest.writeString(this.url);
            dest.writeInt(this.urlType);
        }

        public ActivityInfoBean() {
        }

        protected ActivityInfoBean(Parcel in) {
            this.endTime = in.readLong();
            this.startTime = in.readLong();
            this.status = in.readInt();
            this.url = in.readString();
            this.urlType = in.readInt();
        }

        /**
         * readParcelable in DataBosInfo finds this field to rebuild the activity.
         */
        public static final Creator<ActivityInfoBean> CREATOR = new Creator<ActivityInfoBean>() {
            @Override
            public ActivityInfoBean createFromParcel(Parcel in) {
                return new ActivityInfoBean(in);
            }

            @Override
            public ActivityInfoBean[] newArray(int size) {
                return new ActivityInfoBean[size];
            }
        };
    }

    @JsonObject
    public static class BenefitsBean implements Serializable,Parcelable {

        @JsonField(name = "availableStatus")
        public int availableStatus;
        @JsonField(name = "benefitsDesc")
        public String benefitsDesc;
        @JsonField(name = "benefitsIcon")
        public String benefitsIcon;
        @JsonField(name = "benefitsId")
        public long benefitsId;
        @JsonField(name = "benefitsTitle")
        public String benefitsTitle;
        @JsonField(name = "showStatus")
        public int showStatus;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order, int, String, String, long, String, int, must match the BenefitsBean
            // Parcel constructor, because list elements are read back with no type information.
            dest.writeInt(this.availableStatus);
            dest.writeString(this.benefitsDesc);
            dest.writeString(this.benefitsIcon);
            dest.writeLong(this.benefitsId);
            dest.writeString(this.benefitsTitle);
            dest.writeInt(this.showStatus);
        }

        public BenefitsBean() {
        }

        protected BenefitsBean(Parcel in) {
            this.availableStatus = in.readInt();
            this.benefitsDesc = in.readString();
            this.benefitsIcon = in.readString();
            this.benefitsId = in.readLong();
            this.benefitsTitle = in.readString();
            this.showStatus = in.readInt();
        }

        /**
         * createTypedArrayList in DataBosInfo calls createFromParcel once for each element of the
         * list.
         */
        public static final Creator<BenefitsBean> CREATOR = new Creator<BenefitsBean>() {
            @Override
            public BenefitsBean createFromParcel(Parcel in) {
                return new BenefitsBean(in);
            }

            @Override
            public BenefitsBean[] newArray(int size) {
                return new BenefitsBean[size];
            }
        };
    }
}
