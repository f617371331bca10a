/*
 * Holds one device-ability configuration that can travel as both a Serializable and a Parcelable,
 * and decides whether moving between two configurations needs an app restart. The Parcel
 * constructor and writeToParcel must read and write the seven fields in the same order. CREATOR
 * rebuilds instances through that constructor.
 */
package com.ju.middleware.api.service.plugin;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class DeviceAbilityConfigureInfo implements Serializable, Parcelable {
    /**
     * Marker values for isOffline, which starts at the online value 0; the other two are negative.
     */
    public static final int IS_OFFLINE_CONFIG = -1;
    public static final int IS_DEFAULT_CONFIG = -2;
    public static final int IS_ONLINE_CONFIG = 0;

    public int isOffline = IS_ONLINE_CONFIG;
    public String apiVersion;
    public String license;
    public String baseMedia;
    public String deviceAbilityType;
    public ArrayList<String> pluginList;

    public  String deviceModelType;

    public DeviceAbilityConfigureInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so adding a field means
     * changing both places together.
     */
    protected DeviceAbilityConfigureInfo(Parcel in) {
        isOffline = in.readInt();
        apiVersion = in.readString();
        license = in.readString();
        baseMedia = in.readString();
        deviceAbilityType = in.readString();
        // The element loader is taken from String, and readArrayList returns a raw list, so the
        // stored list is expected to hold only strings.
        pluginList = in.readArrayList(String.class.getClassLoader());
        deviceModelType = in.readString();
    }


    /**
     * Returns true only when ability type, base media and license all match, with TextUtils.equals
     * treating two nulls as equal. apiVersion, pluginList, isOffline and deviceModelType are not
     * compared, so two configs that differ only in pluginList give true. Both arguments must be
     * non-null, since their fields are read directly.
     */
    public static boolean noNeedRestartApp(DeviceAbilityConfigureInfo oldConfigure,
            DeviceAbilityConfigureInfo newConfigure) {
        if (TextUtils.equals(oldConfigure.deviceAbilityType,newConfigure.deviceAbilityType)
                && TextUtils.equals(oldConfigure.baseMedia,newConfigure.baseMedia)
                && TextUtils.equals(oldConfigure.license,newConfigure.license)) {
            return true;
        }

        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isOffline);
        dest.writeString(apiVersion);
        dest.writeString(license);
        dest.writeString(baseMedia);
        dest.writeString(deviceAbilityType);
        dest.writeList(pluginList);
        dest.writeString(deviceModelType);
    }

    public static final Creator<DeviceAbilityConfigureInfo> CREATOR = new Creator<DeviceAbilityConfigureInfo>() {
        @Override
        public DeviceAbilityConfigureInfo createFromParcel(Parcel in) {
            return new DeviceAbilityConfigureInfo(in);
        }

        @Override
        public DeviceAbilityConfigureInfo[] newArray(int size) {
            return new DeviceAbilityConfigureInfo[size];
        }
    };

    @Override
    public String toString() {
        // pluginList is left out of this text.
        return "DeviceAbilityConfigureInfo{" +
                "isOffline=" + isOffline +
                ", apiVersion='" + apiVersion + '\'' +
                ", license='" + license + '\'' +
                ", baseMedia='" + baseMedia + '\'' +
                ", deviceAbilityType='" + deviceAbilityType + '\'' +
                ", deviceModelType='" + deviceModelType + '\'' +
                '}';
    }
}
