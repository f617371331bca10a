/*
 * Three nested record classes: an episode entry with string, integer and list fields, its play URL
 * entries, and their thumbnail entries. Each level can be moved as Java-serializable data or as an
 * Android Parcel, and the JSON mappers fill and read the same public fields directly. Each class
 * writes its fields to the Parcel in one fixed order and reads them back in the same order in its
 * Parcel constructor, so the two must always be changed together.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class DataEposideInfo implements Serializable, Parcelable {

    public String contentType;
    public String date_watched;
    public String episode_date;
    public String episode_id;
    public int last_episode_index;
    public int last_percentage;
    public int last_position_info;
    public String passback;
    public String productCode;
    public String program_id;
    public String provider;
    public String score;
    public String score_added;
    /**
     * The list may be null; both the JSON mapper and the Parcel form keep it as null.
     */
    public List<PlayUrlsBean> playUrls;

    /**
     * createFromParcel delegates to the protected Parcel constructor, and newArray returns an
     * array of nulls.
     */
    public static final Creator<DataEposideInfo> CREATOR = new Creator<DataEposideInfo>() {
        @Override
        public DataEposideInfo createFromParcel(Parcel source) {
            return new DataEposideInfo(source);
        }

        @Override
        public DataEposideInfo[] newArray(int size) {
            return new DataEposideInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes four strings, three ints, six more strings and then the list; the constructor
        // mirrors this order, because any mismatch would shift every later read.
        dest.writeString(this.contentType);
        dest.writeString(this.date_watched);
        dest.writeString(this.episode_date);
        dest.writeString(this.episode_id);
        dest.writeInt(this.last_episode_index);
        dest.writeInt(this.last_percentage);
        dest.writeInt(this.last_position_info);
        dest.writeString(this.passback);
        dest.writeString(this.productCode);
        dest.writeString(this.program_id);
        dest.writeString(this.provider);
        dest.writeString(this.score);
        dest.writeString(this.score_added);
        // writeTypedList writes the element count and then each element through its own
        // writeToParcel, or a -1 marker for a null list.
        dest.writeTypedList(this.playUrls);
    }

    public DataEposideInfo() {
    }

    protected DataEposideInfo(Parcel in) {
        this.contentType = in.readString();
        this.date_watched = in.readString();
        this.episode_date = in.readString();
        this.episode_id = in.readString();
        this.last_episode_index = in.readInt();
        this.last_percentage = in.readInt();
        this.last_position_info = in.readInt();
        this.passback = in.readString();
        this.productCode = in.readString();
        this.program_id = in.readString();
        this.provider = in.readString();
        this.score = in.readString();
        this.score_added = in.readString();
        // Reads the list back using PlayUrlsBean.CREATOR, giving null when a null list was
        // written.
        this.playUrls = in.createTypedArrayList(PlayUrlsBean.CREATOR);
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One play URL entry with an integer media type, two strings and an optional thumbnail list.
     * Instances are stored in DataEposideInfo.playUrls and follow the same Parcel and JSON
     * pattern.
     */
    public static class PlayUrlsBean implements Serializable, Parcelable {

        public int mediaType;
        public String objectId;
        public String url;
        public List<ThumbBean> thumb;

        public static final Creator<PlayUrlsBean> CREATOR = new Creator<PlayUrlsBean>() {
            @Override
            public PlayUrlsBean createFromParcel(Parcel source) {
                return new PlayUrlsBean(source);
            }

            @Override
            public PlayUrlsBean[] newArray(int size) {
                return new PlayUrlsBean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel order is mediaType, objectId, url, thumb, and the Parcel constructor matches
            // it.
            dest.writeInt(this.mediaType);
            dest.writeString(this.objectId);
            dest.writeString(this.url);
            dest.writeTypedList(this.thumb);
        }

        public PlayUrlsBean() {
        }

        protected PlayUrlsBean(Parcel in) {
            this.mediaType = in.readInt();
            this.objectId = in.readString();
            this.url = in.readString();
            // Restores the thumbnail list with ThumbBean.CREATOR, or null if a null list was
            // written.
            this.thumb = in.createTypedArrayList(ThumbBean.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * A thumbnail entry of two strings, held in PlayUrlsBean.thumb.
         */
        public static class ThumbBean implements Serializable, Parcelable {

            public String objectId;
            public String url;

            public static final Creator<ThumbBean> CREATOR = new Creator<ThumbBean>() {
                @Override
                public ThumbBean createFromParcel(Parcel source) {
                    return new ThumbBean(source);
                }

                @Override
                public ThumbBean[] newArray(int size) {
                    return new ThumbBean[size];
                }
            };

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes objectId then url; the Parcel constructor reads them in this order.
                dest.writeString(this.objectId);
                dest.writeString(this.url);
            }

            public ThumbBean() {
            }

            protected ThumbBean(Parcel in) {
                this.objectId = in.readString();
                this.url = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }
    }

}
