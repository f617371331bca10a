/*
 * Holds one artist's data for the music feature: ids, popularity figures, category ids and names,
 * and counts of songs, albums, MVs and works. The JSON mapper fills its public fields directly,
 * and the object can be moved between Android components as a Parcelable or by Java serialization.
 * writeToParcel and the Parcel constructor depend on handling the fields in the same order.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 音乐功能：明星数据实体类
 */
public class DataSingerInfo implements Serializable, Parcelable {

    /**
     * 热度
     */
    public long hot;

    /**
     * 明星热度
     */
    public float hotness;

    /**
     * 明星标签
     */
    public long[] categoryIds;

    public List<String> categoryNames;

    public int venderId;

    /**
     * 是否在线
     */
    public int online;

    /**
     * 粉丝数量
     */
    public long fansCnt;

    /**
     * 明星id
     */
    public long objid;

    /**
     * 作品总数
     */
    public int total;

    public String src_id;

    /**
     * 歌曲数量
     */
    public int songCount;

    /**
     * 专辑数量
     */
    public int albumCount;

    /**
     * MV数量
     */
    public int mvCount;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in declaration order; the Parcel constructor must read them in that same
     * order, or every later field is misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.hot);
        dest.writeFloat(this.hotness);
        // writeLongArray and writeStringList record a null as a marker, so null arrays and lists
        // come back as null rather than empty.
        dest.writeLongArray(this.categoryIds);
        dest.writeStringList(this.categoryNames);
        dest.writeInt(this.venderId);
        dest.writeInt(this.online);
        dest.writeLong(this.fansCnt);
        dest.writeLong(this.objid);
        dest.writeInt(this.total);
        dest.writeString(this.src_id);
        dest.writeInt(this.songCount);
        dest.writeInt(this.albumCount);
        dest.writeInt(this.mvCount);
    }

    public DataSingerInfo() {
    }

    protected DataSingerInfo(Parcel in) {
        this.hot = in.readLong();
        this.hotness = in.readFloat();
        // createLongArray and createStringArrayList return null where a null was written, and a
        // new array or list otherwise.
        this.categoryIds = in.createLongArray();
        this.categoryNames = in.createStringArrayList();
        this.venderId = in.readInt();
        this.online = in.readInt();
        this.fansCnt = in.readLong();
        this.objid = in.readLong();
        this.total = in.readInt();
        this.src_id = in.readString();
        this.songCount = in.readInt();
        this.albumCount = in.readInt();
        this.mvCount = in.readInt();
    }

    /**
     * Used by Android to rebuild single instances and arrays from a Parcel through the protected
     * constructor.
     */
    public static final Parcelable.Creator<DataSingerInfo> CREATOR = new Parcelable.Creator<DataSingerInfo>() {
        @Override
        public DataSingerInfo createFromParcel(Parcel source) {
            return new DataSingerInfo(source);
        }

        @Override
        public DataSingerInfo[] newArray(int size) {
            return new DataSingerInfo[size];
        }
    };
}
