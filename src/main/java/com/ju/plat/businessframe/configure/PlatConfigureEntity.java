/*
 * Carries a platform name, a version and two thread pool core sizes. The JSON mapper or the
 * setters fill it, and it is passed between processes as a Parcelable. Writing to and reading from
 * a Parcel use a fixed field order that both sides must keep.
 */
package com.ju.plat.businessframe.configure;

import android.os.Parcel;
import android.os.Parcelable;

public class PlatConfigureEntity implements Parcelable{
    private String name;

    private String version;

    /**
     * 本process线程池的核心线程数
     */
    private int nativeProcessThreadPoolCount;

    /**
     * 远程process线程池的核心线程数
     */
    private int remoteProcessThreadPoolCount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getNativeProcessThreadPoolCount() {
        return nativeProcessThreadPoolCount;
    }

    public void setNativeProcessThreadPoolCount(int nativeProcessThreadPoolCount) {
        this.nativeProcessThreadPoolCount = nativeProcessThreadPoolCount;
    }

    public int getRemoteProcessThreadPoolCount() {
        return remoteProcessThreadPoolCount;
    }

    public void setRemoteProcessThreadPoolCount(int remoteProcessThreadPoolCount) {
        this.remoteProcessThreadPoolCount = remoteProcessThreadPoolCount;
    }

    @Override
    public String toString() {
        return "PlatConfigureEntity{" +
                "name='" + name + '\'' +
                ", version='" + version + '\'' +
                ", nativeProcessThreadPoolCount=" + nativeProcessThreadPoolCount +
                ", remoteProcessThreadPoolCount=" + remoteProcessThreadPoolCount +
                '}';
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild single instances and arrays when a
     * PlatConfigureEntity is read from a Parcel.
     */
    public static final Creator<PlatConfigureEntity> CREATOR = new Creator<PlatConfigureEntity>() {
        @Override
        public PlatConfigureEntity createFromParcel(Parcel source) {
            return new PlatConfigureEntity(source);
        }

        @Override
        public PlatConfigureEntity[] newArray(int size) {
            return new PlatConfigureEntity[size];
        }
    };

    /**
     * Reads name, version, native count and remote count in exactly the order writeToParcel writes
     * them; adding or reordering a field in only one of the two places shifts every later value.
     */
    protected PlatConfigureEntity(Parcel source){
        this.name = source.readString();
        this.version = source.readString();
        this.nativeProcessThreadPoolCount = source.readInt();
        this.remoteProcessThreadPoolCount = source.readInt();
    }

    /**
     * Leaves both strings null and both counts 0 until the setters or the JSON mapper fill them.
     */
    public PlatConfigureEntity(){

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(version);
        dest.writeInt(nativeProcessThreadPoolCount);
        dest.writeInt(remoteProcessThreadPoolCount);
    }
}
