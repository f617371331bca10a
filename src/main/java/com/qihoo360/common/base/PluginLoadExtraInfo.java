/*
 * Parcelable report of a plugin load: a LoadResult and a file size, sent as the result's ordinal
 * followed by the size and rebuilt by indexing LoadResult.values(). The constructors and
 * setLoadResult keep loadResultId equal to the result's ordinal, and a null result passed to them
 * throws. isNoEnoughSpace lets callers ask whether the result is one RePluginEvent treats as a
 * storage shortage.
 */
package com.qihoo360.common.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 插件加载，向外反馈的一些信息
 */
public class PluginLoadExtraInfo implements Parcelable {

    private RePluginEvent.LoadResult loadResult; // 加载结果

    /**
     * Ordinal sent in the parcel; 0 when no result was set, so an empty instance reads back with
     * SUCCEED.
     */
    private int loadResultId; // 加载结果

    private long fileSize; //加载文件大小

    public PluginLoadExtraInfo() {
    }

    public PluginLoadExtraInfo(RePluginEvent.LoadResult loadResult) {
        this.loadResult = loadResult;
        this.loadResultId = loadResult.ordinal();
    }

    public PluginLoadExtraInfo(RePluginEvent.LoadResult loadResult, long fileSize) {
        this.loadResult = loadResult;
        this.loadResultId = loadResult.ordinal();
        this.fileSize = fileSize;
    }

    public RePluginEvent.LoadResult getLoadResult() {
        return loadResult;
    }

    public void setLoadResult(RePluginEvent.LoadResult loadResult) {
        this.loadResult = loadResult;
        this.loadResultId = loadResult.ordinal();
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public boolean isNoEnoughSpace() {
        // A null result, as in a default-constructed instance, gives false instead of being passed
        // on.
        return loadResult == null ? false : RePluginEvent.isNoEnoughSpace(loadResult);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(loadResultId);
        dest.writeLong(fileSize);
    }

    private PluginLoadExtraInfo(Parcel in) {
        this.loadResultId = in.readInt();
        // Relies on LoadResult having the same constant order for writer and reader; an unknown id
        // throws.
        this.loadResult = RePluginEvent.LoadResult.values()[loadResultId];
        this.fileSize = in.readLong();
    }

    public static final Creator<PluginLoadExtraInfo> CREATOR = new Creator<PluginLoadExtraInfo>() {
        @Override
        public PluginLoadExtraInfo createFromParcel(Parcel in) {
            return new PluginLoadExtraInfo(in);
        }

        @Override
        public PluginLoadExtraInfo[] newArray(int size) {
            return new PluginLoadExtraInfo[size];
        }
    };

    @Override
    public String toString() {
        return "PluginLoadExtraInfo{" +
                "loadResult=" + loadResult +
                ", loadResultId=" + loadResultId +
                ", fileSize=" + fileSize +
                '}';
    }
}
