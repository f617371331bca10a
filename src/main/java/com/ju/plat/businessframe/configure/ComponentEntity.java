/*
 * Describes one component: its lookup key, the class and package that implement it, the plugin
 * holding that class, and how it is run through executeType and processType. Both run settings are
 * plain strings that default to constants from the nested holder classes, and no setter checks
 * values against those constants. The object crosses process boundaries as a Parcelable, writing
 * and reading its six strings in the same fixed order.
 */
package com.ju.plat.businessframe.configure;

import android.os.Parcel;
import android.os.Parcelable;

public class ComponentEntity implements Parcelable {
    private String key;

    private String className;

    private String packageName;

    /**
     * Stays "handler thread" unless JSON, a setter or a parcel supplies another value.
     */
    private String executeType = ExecuteTypes.HANDLER_THREAD;

    /**
     * Defaults to DIRECT, whose text is "native"; NATIVE holds "native service", a different
     * string.
     */
    private String processType = ProcessType.DIRECT;

    //插件名称, 当前字段对应的实际类在那个插件内
    private String pluginName;

    /**
     * Plain string constants only; nothing limits the fields to them, so a JSON value outside
     * these sets is stored as it is.
     */
    public final static class ExecuteTypes {
        public final static String EXECUTOR = "executor";
        public final static String HANDLER_THREAD = "handler thread";
    }

    public final static class ProcessType {
        public final static String DIRECT = "native";
        public final static String NATIVE = "native service";
        public final static String REMOTE = "remote";
    }

    public String getProcessType() {
        return processType;
    }

    public void setProcessType(String processType) {
        this.processType = processType;
    }

    public String getKey() {
        return key;
    }

    public String getExecuteType() {
        return executeType;
    }

    public void setExecuteType(String executeType) {
        this.executeType = executeType;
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

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPluginName() {
        return pluginName;
    }

    public void setPluginName(String pluginName) {
        this.pluginName = pluginName;
    }

    @Override
    public String toString() {
        return "ComponentEntity{" +
                "key='" + key + '\'' +
                ", className='" + className + '\'' +
                ", packageName='" + packageName + '\'' +
                ", executeType='" + executeType + '\'' +
                ", processType='" + processType + '\'' +
                ", pluginName='" + pluginName + '\'' +
                '}';
    }

    /*******************Parcelable相关****************************************************************************/
    public ComponentEntity() {
    }

    /**
     * Read order mirrors writeToParcel exactly; each read replaces the field default, so a null
     * written for executeType comes back as null, not the default.
     */
    protected ComponentEntity(Parcel in) {
        key = in.readString();
        className = in.readString();
        packageName = in.readString();
        executeType = in.readString();
        processType = in.readString();
        pluginName = in.readString();
    }

    public static final Creator<ComponentEntity> CREATOR = new Creator<ComponentEntity>() {
        @Override
        public ComponentEntity createFromParcel(Parcel in) {
            return new ComponentEntity(in);
        }

        @Override
        public ComponentEntity[] newArray(int size) {
            return new ComponentEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing this order or adding a field needs the same change in the Parcel constructor,
        // or every later string lands in the wrong field.
        dest.writeString(key);
        dest.writeString(className);
        dest.writeString(packageName);
        dest.writeString(executeType);
        dest.writeString(processType);
        dest.writeString(pluginName);
    }
    /*******************Parcelable相关****************************************************************************/
}
