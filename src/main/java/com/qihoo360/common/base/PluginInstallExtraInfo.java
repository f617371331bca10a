/*
 * Parcelable report of a plugin install: an InstallResult plus a file size. The result crosses the
 * parcel only as its ordinal, kept in loadResultId by each constructor and setter that takes a
 * result, and is rebuilt by indexing InstallResult.values(), so both sides need the same constant
 * order.
 */
package com.qihoo360.common.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 插件安装，向外反馈的一些信息
 */
public class PluginInstallExtraInfo implements Parcelable {

    private RePluginEvent.InstallResult loadResult; // 加载结果

    /**
     * Mirror of loadResult's ordinal; stays 0 when no result was set, which after a parcel round
     * trip reads back as SUCCEED, the first constant.
     */
    private int loadResultId; // 加载结果

    private long fileSize; //加载文件大小

    public PluginInstallExtraInfo() {
    }

    /**
     * A null result throws here, since ordinal() is called on it.
     */
    public PluginInstallExtraInfo(RePluginEvent.InstallResult loadResult) {
        this.loadResult = loadResult;
        this.loadResultId = loadResult.ordinal();
    }

    public PluginInstallExtraInfo(RePluginEvent.InstallResult loadResult, long fileSize) {
        this.loadResult = loadResult;
        this.loadResultId = loadResult.ordinal();
        this.fileSize = fileSize;
    }

    public RePluginEvent.InstallResult getLoadResult() {
        return loadResult;
    }

    public void setLoadResult(RePluginEvent.InstallResult loadResult) {
        this.loadResult = loadResult;
        this.loadResultId = loadResult.ordinal();
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(loadResultId);
        // The private constructor reads these back in the same order: id, then size.
        dest.writeLong(fileSize);
    }

    private PluginInstallExtraInfo(Parcel in) {
        this.loadResultId = in.readInt();
        // An id outside the enum's range throws ArrayIndexOutOfBoundsException.
        this.loadResult = RePluginEvent.InstallResult.values()[loadResultId];
        this.fileSize = in.readLong();
    }

    public static final Creator<PluginInstallExtraInfo> CREATOR = new Creator<PluginInstallExtraInfo>() {
        @Override
        public PluginInstallExtraInfo createFromParcel(Parcel in) {
            return new PluginInstallExtraInfo(in);
        }

        @Override
        public PluginInstallExtraInfo[] newArray(int size) {
            return new PluginInstallExtraInfo[size];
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
