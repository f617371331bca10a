/*
 * Holds one module configuration file: a name, a version, a thread pool count and a map of module
 * entries by key. It is filled by the JSON mapper and merged by ConfigureUtil, and it implements
 * Parcelable so it can be passed through a Parcel.
 */
package com.ju.plat.businessframe.configure;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class ModuleConfigureEntity implements Parcelable{
    private String name;
    private String version;
    //线程池个数
    private int threadPoolCount;
    private Map<String, ModuleEntity> modules;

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

    public Map<String, ModuleEntity> getModules() {
        return modules;
    }

    public void setModules(Map<String, ModuleEntity> modules) {
        this.modules = modules;
    }

    public int getThreadPoolCount() {
        return threadPoolCount;
    }

    public void setThreadPoolCount(int threadPoolCount) {
        this.threadPoolCount = threadPoolCount;
    }


    @Override
    public String toString() {
        return "ModuleConfigureEntity{" +
                "name='" + name + '\'' +
                ", version='" + version + '\'' +
                ", threadPoolCount=" + threadPoolCount +
                ", modules=" + modules +
                '}';
    }

    /**
     * The JSON mapper creates empty instances through this constructor before setting fields.
     */
    public ModuleConfigureEntity() {

    }

    /**
     * Fields must be read in the same order writeToParcel writes them: name, version,
     * threadPoolCount, modules.
     */
    protected ModuleConfigureEntity(Parcel in) {
        name = in.readString();
        version = in.readString();
        threadPoolCount = in.readInt();
        // ModuleEntity's class loader is passed so that the map values can be rebuilt from the
        // parcel; the map comes back as a HashMap.
        modules = in.readHashMap(ModuleEntity.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(version);
        dest.writeInt(threadPoolCount);
        dest.writeMap(modules);
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields carry file descriptors.
        return 0;
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<ModuleConfigureEntity> CREATOR = new Creator<ModuleConfigureEntity>() {
        @Override
        public ModuleConfigureEntity createFromParcel(Parcel in) {
            return new ModuleConfigureEntity(in);
        }

        @Override
        public ModuleConfigureEntity[] newArray(int size) {
            return new ModuleConfigureEntity[size];
        }
    };
}
