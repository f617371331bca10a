/*
 * Holds a music track's metadata as public fields, including its singers, category ids and names,
 * and linked video entries. The JSON mappers fill these fields and callers read them directly. The
 * class and its two nested types implement both Serializable and Parcelable. Each Parcelable type
 * writes its fields in writeToParcel and reads them back in its Parcel constructor, in exactly the
 * same order and with matching types. Its CREATOR is what Android uses to rebuild instances.
 * SingerInfo is shared between the track and each MvInfo.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * When a key is absent from parsed JSON, ints and longs keep 0 and references keep null.
 */
public class DataMusicInfo implements Serializable,Parcelable{
    public String srcId;
    public String composer;
    public String lyrics;
    public String language;
    public int online;
    public int duration;
    public int isOriginal;
    public int isFee;
    public String vipId;
    public String playParam;
    public int venderId;
    public int tryFlag;
    public long albumId;
    public String albumName;

    /**
     * May be null when the JSON value was missing or not an array, and individual elements may be
     * null.
     */
    public List<SingerInfo> singerInfo;
    /**
     * Kept as a primitive array, unlike the other collections, which are Lists.
     */
    public long[] categoryIds;
    
    public List<String> categoryNames;
    
    public List<MvInfo> mvInfo;

    public int playCount;
    
    public int progress;

    public long accompanyId;

    public int hasAccompany;
    
    public int playableCode;
    
    public int isInsertMusic;

    @Override
    public int describeContents() {
        // Returning 0 tells Parcel that no file descriptors are carried.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel format, and the constructor reads the same sequence.
        // Adding, removing or reordering a field must be done in both places, or every later value
        // is read misaligned.
        dest.writeString(this.srcId);
        dest.writeString(this.composer);
        dest.writeString(this.lyrics);
        dest.writeString(this.language);
        dest.writeInt(this.online);
        dest.writeInt(this.duration);
        dest.writeInt(this.isOriginal);
        dest.writeInt(this.isFee);
        dest.writeString(this.vipId);
        dest.writeString(this.playParam);
        dest.writeInt(this.venderId);
        dest.writeInt(this.tryFlag);
        dest.writeLong(this.albumId);
        dest.writeString(this.albumName);
        // writeTypedList writes each SingerInfo's fields without class names, so the reader must
        // use SingerInfo.CREATOR.
        dest.writeTypedList(this.singerInfo);
        dest.writeLongArray(this.categoryIds);
        dest.writeStringList(this.categoryNames);
        // writeList writes each MvInfo through writeValue, which records type information, so
        // readList needs a class loader that can load MvInfo.
        dest.writeList(this.mvInfo);
        dest.writeInt(this.playCount);
        dest.writeInt(this.progress);
        dest.writeLong(this.accompanyId);
        dest.writeInt(this.hasAccompany);
        dest.writeInt(this.playableCode);
        dest.writeInt(this.isInsertMusic);
    }

    /**
     * Used by the JSON mappers, which set the fields afterwards.
     */
    public DataMusicInfo() {
    }

    /**
     * Reads the fields in writeToParcel's order; a mismatch in type or order corrupts every
     * following field.
     */
    protected DataMusicInfo(Parcel in) {
        this.srcId = in.readString();
        this.composer = in.readString();
        this.lyrics = in.readString();
        this.language = in.readString();
        this.online = in.readInt();
        this.duration = in.readInt();
        this.isOriginal = in.readInt();
        this.isFee = in.readInt();
        this.vipId = in.readString();
        this.playParam = in.readString();
        this.venderId = in.readInt();
        this.tryFlag = in.readInt();
        this.albumId = in.readLong();
        this.albumName = in.readString();
        // createTypedArrayList returns null if a null list was written, so a null singerInfo
        // survives the round trip as null.
        this.singerInfo = in.createTypedArrayList(SingerInfo.CREATOR);
        this.categoryIds = in.createLongArray();
        this.categoryNames = in.createStringArrayList();
        // readList appends into an existing list, so one is created first. After unparceling,
        // mvInfo is therefore a list, empty if none was written.
        this.mvInfo = new ArrayList<>();
        in.readList(this.mvInfo, MvInfo.class.getClassLoader());
        this.playCount = in.readInt();
        this.progress = in.readInt();
        this.accompanyId = in.readLong();
        this.hasAccompany = in.readInt();
        this.playableCode = in.readInt();
        this.isInsertMusic = in.readInt();
    }

    /**
     * Android calls createFromParcel to rebuild a DataMusicInfo from a parcel, and newArray to
     * size arrays of them.
     */
    public static final Creator<DataMusicInfo> CREATOR = new Creator<DataMusicInfo>() {
        @Override
        public DataMusicInfo createFromParcel(Parcel source) {
            return new DataMusicInfo(source);
        }

        @Override
        public DataMusicInfo[] newArray(int size) {
            return new DataMusicInfo[size];
        }
    };

    /**
     * Singer entry parsed from the singerInfo JSON arrays. It has separate src_id and srcId
     * fields, which the JSON mapper fills from separate keys.
     */
    public static class SingerInfo implements Serializable,Parcelable {
        public long singer_id;
        public String src_id;
        public String src_singer_id;
        public String name;
        public String srcId;
        public String singerImg;
        public SingerInfo() {
        }

        @Override
        public String toString() {
            // Prints only singer_id, name, srcId and singerImg; src_id and src_singer_id are not
            // shown.
            return "SingerInfo{" +
                    "singer_id=" + singer_id +
                    ", name='" + name + '\'' +
                    ", srcId='" + srcId + '\'' +
                    ", singerImg='" + singerImg + '\'' +
                    '}';
        }

        /**
         * TextUtils.isEmpty treats null and "" alike, so an empty src_id falls back to
         * src_singer_id. For example, src_id null with src_singer_id "s1" returns "s1", and both
         * null returns null. The srcId field is not consulted.
         */
        public String getSrcId() {
            if (!TextUtils.isEmpty(src_id)){
                return src_id;
            }else {
                return src_singer_id;
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here must match the Parcel constructor below.
            dest.writeLong(this.singer_id);
            dest.writeString(this.src_id);
            dest.writeString(this.src_singer_id);
            dest.writeString(this.name);
            dest.writeString(this.srcId);
            dest.writeString(this.singerImg);
        }

        /**
         * Reads the fields in writeToParcel's order.
         */
        protected SingerInfo(Parcel in) {
            this.singer_id = in.readLong();
            this.src_id = in.readString();
            this.src_singer_id = in.readString();
            this.name = in.readString();
            this.srcId = in.readString();
            this.singerImg = in.readString();
        }

        public static final Creator<SingerInfo> CREATOR = new Creator<SingerInfo>() {
            @Override
            public SingerInfo createFromParcel(Parcel source) {
                return new SingerInfo(source);
            }

            @Override
            public SingerInfo[] newArray(int size) {
                return new SingerInfo[size];
            }
        };
    }

    /**
     * Video entry. Several fields share names with DataMusicInfo but differ in type: venderId is a
     * String here and duration is a long.
     */
    public static class MvInfo implements Serializable ,Parcelable {
          public long mvId;
          public String name;
          public String definition;
          public String imageUrl;
          public String authorName;
          public String srcId;
          public long accompanyId;
          public String thirdAccompanyId;
          public int online;
          public String venderId;
          public long duration;
          public int hot;
          public String vipId;
          public int isFee;
          public long songId;
          public String thirdSongId;
          public long likeNum;
          public int type;
          public long climaxStart;
          public long climaxEnd;
          public String reason;
         public int hasAccompany;
         public int playableCode;

         public List<SingerInfo> singerInfo;

        @Override
        public String toString() {
            return "MvInfo{" +
                    "mvId=" + mvId +
                    ", name='" + name + '\'' +
                    ", definition='" + definition + '\'' +
                    ", imageUrl='" + imageUrl + '\'' +
                    ", authorName='" + authorName + '\'' +
                    ", srcId='" + srcId + '\'' +
                    ", accompanyId=" + accompanyId +
                    ", thirdAccompanyId='" + thirdAccompanyId + '\'' +
                    ", online=" + online +
                    ", venderId='" + venderId + '\'' +
                    ", duration=" + duration +
                    ", hot=" + hot +
                    ", vipId='" + vipId + '\'' +
                    ", isFee=" + isFee +
                    ", songId=" + songId +
                    ", thirdSongId='" + thirdSongId + '\'' +
                    ", likeNum=" + likeNum +
                    ", type=" + type +
                    ", climaxStart=" + climaxStart +
                    ", climaxEnd=" + climaxEnd +
                    ", reason='" + reason + '\'' +
                    ", hasAccompany=" + hasAccompany +
                    ", playableCode=" + playableCode +
                    ", singerInfo=" + singerInfo +
                    '}';
        }

         public MvInfo() {
         }

         @Override
         public int describeContents() {
             return 0;
         }

         @Override
         public void writeToParcel(Parcel dest, int flags) {
             // Order and types must match the Parcel constructor. singerInfo is written last, in
             // the typed-list format that SingerInfo.CREATOR reads.
             dest.writeLong(this.mvId);
             dest.writeString(this.name);
             dest.writeString(this.definition);
             dest.writeString(this.imageUrl);
             dest.writeString(this.authorName);
             dest.writeString(this.srcId);
             dest.writeLong(this.accompanyId);
             dest.writeString(this.thirdAccompanyId);
             dest.writeInt(this.online);
             dest.writeString(this.venderId);
             dest.writeLong(this.duration);
             dest.writeInt(this.hot);
             dest.writeString(this.vipId);
             dest.writeInt(this.isFee);
             dest.writeLong(this.songId);
             dest.writeString(this.thirdSongId);
             dest.writeLong(this.likeNum);
             dest.writeInt(this.type);
             dest.writeLong(this.climaxStart);
             dest.writeLong(this.climaxEnd);
             dest.writeString(this.reason);
             dest.writeInt(this.hasAccompany);
             dest.writeInt(this.playableCode);
             dest.writeTypedList(this.singerInfo);
         }

         /**
          * Reads the fields in writeToParcel's order; singerInfo comes back null if a null list
          * was written.
          */
         protected MvInfo(Parcel in) {
             this.mvId = in.readLong();
             this.name = in.readString();
             this.definition = in.readString();
             this.imageUrl = in.readString();
             this.authorName = in.readString();
             this.srcId = in.readString();
             this.accompanyId = in.readLong();
             this.thirdAccompanyId = in.readString();
             this.online = in.readInt();
             this.venderId = in.readString();
             this.duration = in.readLong();
             this.hot = in.readInt();
             this.vipId = in.readString();
             this.isFee = in.readInt();
             this.songId = in.readLong();
             this.thirdSongId = in.readString();
             this.likeNum = in.readLong();
             this.type = in.readInt();
             this.climaxStart = in.readLong();
             this.climaxEnd = in.readLong();
             this.reason = in.readString();
             this.hasAccompany = in.readInt();
             this.playableCode = in.readInt();
             this.singerInfo = in.createTypedArrayList(SingerInfo.CREATOR);
         }

         public static final Creator<MvInfo> CREATOR = new Creator<MvInfo>() {
             @Override
             public MvInfo createFromParcel(Parcel source) {
                 return new MvInfo(source);
             }

             @Override
             public MvInfo[] newArray(int size) {
                 return new MvInfo[size];
             }
         };
     }

    @Override
    public String toString() {
        // categoryIds goes through Arrays.toString so its values print instead of the array's
        // identity. playCount, hasAccompany, playableCode and isInsertMusic are not printed.
        return "DataMusicInfo{" +
                "srcId='" + srcId + '\'' +
                ", composer='" + composer + '\'' +
                ", lyrics='" + lyrics + '\'' +
                ", language='" + language + '\'' +
                ", online=" + online +
                ", duration=" + duration +
                ", isOriginal=" + isOriginal +
                ", isFee=" + isFee +
                ", vipId='" + vipId + '\'' +
                ", playParam='" + playParam + '\'' +
                ", venderId=" + venderId +
                ", tryFlag=" + tryFlag +
                ", albumId=" + albumId +
                ", albumName='" + albumName + '\'' +
                ", singerInfo=" + singerInfo +
                ", categoryIds=" + Arrays.toString(categoryIds) +
                ", categoryNames=" + categoryNames   +
                ", mvInfo=" + mvInfo +
                ", progress=" + progress +
                ", accompanyId=" + accompanyId +
                '}';
    }
}
