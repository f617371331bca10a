package com.ju.plat.businessframe.configure;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describes one logic module of a module_configure file: its class, the plugin holding it, how it
 * executes, and its life cycle ("default": one instance per business logic; "singleInstance": one
 * shared instance that is never destroyed; otherwise one shared instance destroyed with its last
 * user).
 */
public class ModuleEntity implements Parcelable {
    private String key;

    private String className;

    private String executeType = ComponentEntity.ExecuteTypes.HANDLER_THREAD;

    private String lifeCycleType = "default";

    private String pluginName;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getExecuteType() {
        return executeType;
    }

    public void setExecuteType(String executeType) {
        this.executeType = executeType;
    }

    public String getLifeCycleType() {
        return lifeCycleType;
    }

    public void setLifeCycleType(String lifeCycleType) {
        this.lifeCycleType = lifeCycleType;
    }

    public String getPluginName() {
        return pluginName;
    }

    public void setPluginName(String pluginName) {
        this.pluginName = pluginName;
    }

    @Override
    public String toString() {
        return "ModuleEntity{" +
                "key='" + key + '\'' +
                ", className='" + className + '\'' +
                ", executeType='" + executeType + '\'' +
                ", lifeCycleType='" + lifeCycleType + '\'' +
                ", pluginName='" + pluginName + '\'' +
                '}';
    }

    public ModuleEntity() {
    }

    protected ModuleEntity(Parcel in) {
        key = in.readString();
        className = in.readString();
        executeType = in.readString();
        lifeCycleType = in.readString();
        pluginName = in.readString();
    }

    public static final Creator<ModuleEntity> CREATOR = new Creator<ModuleEntity>() {
        @Override
        public ModuleEntity createFromParcel(Parcel in) {
            return new ModuleEntity(in);
        }

        @Override
        public ModuleEntity[] newArray(int size) {
            return new ModuleEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(className);
        dest.writeString(executeType);
        dest.writeString(lifeCycleType);
        dest.writeString(pluginName);
    }
}
