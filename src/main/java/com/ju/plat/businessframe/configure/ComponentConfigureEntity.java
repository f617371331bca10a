/*
 * Holds a named, versioned set of ComponentEntity objects keyed by string, filled from JSON by its
 * mapper and passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the fields in the same order: name, version, then the map.
 */
package com.ju.plat.businessframe.configure;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class ComponentConfigureEntity implements Parcelable {
    private String name;

    private String version;

    /**
     * Keyed by the JSON field names under components; a value may be null when the JSON held null
     * at that key.
     */
    private Map<String, ComponentEntity> components;

    public String getName() {
        return name;
    }

    public void setName(String n) {
        this.name = n;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String v) {
        this.version = v;
    }

    public Map<String, ComponentEntity> getComponents() {
        return components;
    }

    public void setComponents(Map<String, ComponentEntity> components) {
        this.components = components;
    }

    @Override
    public String toString() {
        return "ComponentConfigureEntity{" +
                "name='" + name + '\'' +
                ", version='" + version + '\'' +
                ", components=" + components +
                '}';
    }

    /*******************Parcelable相关****************************************************************************/
    public ComponentConfigureEntity() {
    }

    protected ComponentConfigureEntity(Parcel in) {
        name = in.readString();
        version = in.readString();
        // The ComponentEntity class loader lets the parcel rebuild the map values; the result is
        // always a HashMap, whatever Map type was written.
        components = in.readHashMap(ComponentEntity.class.getClassLoader());
    }

    public static final Creator<ComponentConfigureEntity> CREATOR = new Creator<ComponentConfigureEntity>() {
        @Override
        public ComponentConfigureEntity createFromParcel(Parcel in) {
            return new ComponentConfigureEntity(in);
        }

        @Override
        public ComponentConfigureEntity[] newArray(int size) {
            return new ComponentConfigureEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(version);
        dest.writeMap(this.components);
    }
    /*******************Parcelable相关****************************************************************************/
}
