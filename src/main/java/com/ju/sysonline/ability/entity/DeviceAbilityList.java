/*
 * Holds a version and a map from string keys to DeviceAbilityConfigure.Data. Its mapper fills it
 * from JSON, and it can also be carried through an Android Parcel. The Parcel holds the version
 * first and then the map, and the Parcel constructor must read them in that same order.
 */
package com.ju.sysonline.ability.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Map;

/**
 * 设备能力zip包版本 信息
 */
@JsonObject
public class DeviceAbilityList implements Parcelable {

    @JsonField
    public String version;

    @JsonField
    public Map<String, DeviceAbilityConfigure.Data> deviceDefineMap;

    public DeviceAbilityList() {
    }

    protected DeviceAbilityList(Parcel in) {
        version = in.readString();
        // readHashMap rebuilds a HashMap from what writeMap wrote. The class loader passed in is
        // the one used to load the classes of the stored values.
        deviceDefineMap = in.readHashMap(DeviceAbilityDictionary.class.getClassLoader());
    }

    public static final Creator<DeviceAbilityList> CREATOR = new Creator<DeviceAbilityList>() {
        @Override
        public DeviceAbilityList createFromParcel(Parcel in) {
            return new DeviceAbilityList(in);
        }

        @Override
        public DeviceAbilityList[] newArray(int size) {
            return new DeviceAbilityList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(version);
        dest.writeMap(deviceDefineMap);
    }
}
