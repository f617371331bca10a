/*
 * Top-level configuration: a version code, a host version string and three optional sections for
 * platform, component and module settings. It is filled from JSON by its mapper and sent between
 * Android components as a Parcelable. hostVersion is kept non-null by its initial value, its
 * setter and writeToParcel. The Parcel constructor reads the fields in the same order that
 * writeToParcel writes them.
 */
package com.ju.plat.businessframe.configure;

import android.os.Parcel;
import android.os.Parcelable;

public class ConfigureEntity implements Parcelable{

    /**
     * Stays -1 until JSON or setVersionCode supplies a value; a JSON null gives 0 instead.
     */
    private int versionCode=-1;

    private String hostVersion="";

    private PlatConfigureEntity platConfigureEntity;

    private ComponentConfigureEntity componentConfigureEntity;

    private ModuleConfigureEntity moduleConfigureEntity;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int version) {
        this.versionCode = version;
    }

    public String getHostVersion(){
        return hostVersion;
    }

    public void setHostVersion(String version){
        // Null becomes an empty string, so callers of getHostVersion get "" rather than null.
        this.hostVersion=(version==null?"":version);
    }

    public PlatConfigureEntity getPlatConfigureEntity() {
        return platConfigureEntity;
    }

    public void setPlatConfigureEntity(PlatConfigureEntity platConfigureEntity) {
        this.platConfigureEntity = platConfigureEntity;
    }

    public ComponentConfigureEntity getComponentConfigureEntity() {
        return componentConfigureEntity;
    }

    public void setComponentConfigureEntity(ComponentConfigureEntity componentConfigureEntity) {
        this.componentConfigureEntity = componentConfigureEntity;
    }

    public ModuleConfigureEntity getModuleConfigureEntity() {
        return moduleConfigureEntity;
    }

    public void setModuleConfigureEntity(ModuleConfigureEntity moduleConfigureEntity) {
        this.moduleConfigureEntity = moduleConfigureEntity;
    }

    @Override
    public String toString() {
        return "ConfigureEntity{" +
                "versionCode=" + versionCode +
                ", platConfigureEntity=" + platConfigureEntity +
                ", componentConfigureEntity=" + componentConfigureEntity +
                ", moduleConfigureEntity=" + moduleConfigureEntity +
                '}';
    }

    /*******************Parcelable相关****************************************************************************/
    public ConfigureEntity() {
    }

    protected ConfigureEntity(Parcel in) {
        versionCode = in.readInt();
        hostVersion=in.readString();
        // Each section is read with its own class loader so its concrete class can be found; a
        // section written as null reads back as null.
        platConfigureEntity = in.readParcelable(PlatConfigureEntity.class.getClassLoader());
        componentConfigureEntity = in.readParcelable(ComponentConfigureEntity.class.getClassLoader());
        moduleConfigureEntity = in.readParcelable(ModuleConfigureEntity.class.getClassLoader());
    }

    public static final Creator<ConfigureEntity> CREATOR = new Creator<ConfigureEntity>() {
        @Override
        public ConfigureEntity createFromParcel(Parcel in) {
            return new ConfigureEntity(in);
        }

        @Override
        public ConfigureEntity[] newArray(int size) {
            return new ConfigureEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(versionCode);
        dest.writeString(hostVersion==null?"":hostVersion);
        // writeParcelable records the class of each section before its data, which is why
        // readParcelable needs a class loader; these three calls must stay in the same order as
        // the reads.
        dest.writeParcelable(platConfigureEntity, flags);
        dest.writeParcelable(componentConfigureEntity, flags);
        dest.writeParcelable(moduleConfigureEntity, flags);
    }

    /*******************Parcelable相关****************************************************************************/
}
