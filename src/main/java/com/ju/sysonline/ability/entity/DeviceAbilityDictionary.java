/*
 * Holds the device ability dictionary: a version, lists of license and media strings, a list of
 * device levels that each name plugin abilities, and a list of plugin abilities that each carry
 * product numbers and config keys. Its mapper classes fill the fields from JSON, and the whole
 * object can also be passed through an Android Parcel. getPluginAbility and getDeviceAbilityType
 * look up entries by name in the two lists. The nested types are Parcelable so that writeList can
 * store them as list elements.
 */
package com.ju.sysonline.ability.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * 设备能力字典
 */
@JsonObject
public class DeviceAbilityDictionary implements Parcelable {


    //设备能力zip包版本
    @JsonField
    public String version;

    //目前的版本支持的license列表
    @JsonField
    public List<String> licenses;


    //目前的版本支持的媒体
    @JsonField
    public List<String> baseMedias;

    //设备级别列表
    @JsonField(name = "deviceLevelMap")
    public List<DeviceAbilityType> deviceLevels;


    //插件名称与类型 的映射关系
    @JsonField(name = "pluginAbility")
    public List<PluginAbility> pluginAbilities;

    /**
     * Searches the list in order and returns the first entry whose name equals type.
     * TextUtils.equals treats two nulls as equal, so a null type matches an entry with a null
     * name. pluginAbilities must be non-null because the loop iterates it directly, and an empty
     * list gives null.
     */
    public PluginAbility getPluginAbility(String type) {
        for (PluginAbility pluginAbility : pluginAbilities) {
            if (TextUtils.equals(type, pluginAbility.name)) {
                return pluginAbility;
            }
        }

        return null;
    }

    /**
     * Does the same lookup over deviceLevels by name: the first match wins when names repeat, and
     * null is returned when nothing matches. deviceLevels must be set before this is called.
     */
    public DeviceAbilityType getDeviceAbilityType(String levelName) {
        for (DeviceAbilityType deviceLevel : deviceLevels) {
            if (TextUtils.equals(levelName, deviceLevel.name)) {
                return deviceLevel;
            }
        }
        return null;
    }


    /**
     * The JSON mapper needs this no-argument constructor, because it creates an empty instance and
     * assigns the fields afterwards.
     */
    public DeviceAbilityDictionary() {
    }


    /**
     * Reads the fields in exactly the order writeToParcel writes them; swapping any two reads
     * would shift every later one.
     */
    protected DeviceAbilityDictionary(Parcel in) {
        version = in.readString();
        licenses = in.readArrayList(String.class.getClassLoader());
        baseMedias = in.readArrayList(String.class.getClassLoader());
        deviceLevels = in.readArrayList(DeviceAbilityType.class.getClassLoader());
        pluginAbilities = in.readArrayList(PluginAbility.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<DeviceAbilityDictionary> CREATOR = new Creator<DeviceAbilityDictionary>() {
        @Override
        public DeviceAbilityDictionary createFromParcel(Parcel in) {
            return new DeviceAbilityDictionary(in);
        }

        @Override
        public DeviceAbilityDictionary[] newArray(int size) {
            return new DeviceAbilityDictionary[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(version);
        // A null list is written as a marker and read back as null. DeviceAbilityType and
        // PluginAbility entries are written through their own writeToParcel.
        dest.writeList(licenses);
        dest.writeList(baseMedias);
        dest.writeList(deviceLevels);
        dest.writeList(pluginAbilities);
    }

    @Override
    public String toString() {
        // Prints only version, deviceLevels and pluginAbilities; licenses and baseMedias are not
        // shown.
        return "DeviceAbilityDictionary{" +
                "version='" + version + '\'' +
                ", deviceLevels=" + deviceLevels +
                ", pluginAbilities=" + pluginAbilities +
                '}';
    }

    /**
     * A named device level with a string array read from the JSON key pluginAbility. In a Parcel
     * the name comes first, then the array.
     */
    @JsonObject
    public static class DeviceAbilityType implements Parcelable {
        @JsonField
        public String name;

        // config.json中的key
        @JsonField
        public String[] pluginAbility;

        public DeviceAbilityType() {
        }

        /**
         * The read order, name and then the string array, mirrors writeToParcel. createStringArray
         * returns null when a null array was written.
         */
        protected DeviceAbilityType(Parcel in) {
            name = in.readString();
            pluginAbility = in.createStringArray();
        }

        public static final Creator<DeviceAbilityType> CREATOR = new Creator<DeviceAbilityType>() {
            @Override
            public DeviceAbilityType createFromParcel(Parcel in) {
                return new DeviceAbilityType(in);
            }

            @Override
            public DeviceAbilityType[] newArray(int size) {
                return new DeviceAbilityType[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeStringArray(pluginAbility);
        }


    }

    /**
     * A plugin type name with its product numbers and component keys. In a Parcel the order is
     * name, then product, then component.
     */
    @JsonObject
    public static class PluginAbility implements Parcelable {
        //插件类型
        @JsonField
        public String name;

        //type产品号
        @JsonField
        public int[] product;

        //此类型中存在的配置文件的节点key
        @JsonField
        public String[] component;

        public PluginAbility() {
        }


        /**
         * Mirrors the order used by writeToParcel: the name, then the int array, then the string
         * array.
         */
        protected PluginAbility(Parcel in) {
            name = in.readString();
            product = in.createIntArray();
            component = in.createStringArray();
        }

        public static final Creator<PluginAbility> CREATOR = new Creator<PluginAbility>() {
            @Override
            public PluginAbility createFromParcel(Parcel in) {
                return new PluginAbility(in);
            }

            @Override
            public PluginAbility[] newArray(int size) {
                return new PluginAbility[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeIntArray(product);
            dest.writeStringArray(component);
        }
    }
}
