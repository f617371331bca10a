/*
 * Holds one VIP record: its ids, type, description, validity epochs, coupon strings, authorised
 * VIP ids, status and authorisation code. It can be passed between Android components as a
 * Parcelable and also through Java serialization. writeToParcel and the Parcel constructor must
 * handle the fields in the same order and with matching types, because a Parcel stores values by
 * position, not by name.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataVipInfo implements Serializable, Parcelable {
    //PackageVipId
    private String packageVipId = "-1";
    //vip id
    private int vipId;
    //vip描述
    public String vipDesc;
    //vip类别
    private int vipType;
    private int vipWillPass;
    //优惠信息列表
    private String[] couponInfoList;
    //授权vipids
    public List<Long> auth_vipids;

    //vip生效时间
    public long startDateEpoch;
    //vip失效时间
    public long invalidDateEpoch;

    public int obtainType;

    //权益状态
    public int status;

    //此vip的授权码
    public String license;

    public String getPackageVipId() {
        return packageVipId;
    }


    public void setPackageVipId(String packageVipId) {
        this.packageVipId = packageVipId;
    }

    public int getVipId() {
        return vipId;
    }

    public void setVipId(int vipId) {
        this.vipId = vipId;
    }


    public int getVipWillPass() {
        return vipWillPass;
    }

    public void setVipWillPass(int vipWillPass) {
        this.vipWillPass = vipWillPass;
    }

    public String[] getCouponInfoList() {
        return couponInfoList;
    }

    public void setCouponInfoList(String[] couponInfoList) {
        this.couponInfoList = couponInfoList;
    }

    public List<Long> getAuth_vipids() {
        return auth_vipids;
    }

    public void setAuth_vipids(List<Long> auth_vipids) {
        this.auth_vipids = auth_vipids;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    @Override
    public String toString() {
        // Only the setter-backed fields are printed, so vipDesc, the epochs, obtainType, status
        // and license do not appear. A null auth_vipids is shown as a marker text.
        return "DataVipInfo{" +
                "packageVipId='" + packageVipId + '\'' +
                ", vipId=" + vipId +
                ", vipType=" + vipType +
                ", vipWillPass=" + vipWillPass +
                ", couponInfoList=" + Arrays.toString(couponInfoList) +
                ", auth_vipids=" + ((auth_vipids != null) ? auth_vipids.toString() : "auth_vipids is null") +
                '}';
    }

    /**
     * 下面是Parcelable自带
     */
    @Override
    public int describeContents() {
        // 0 means the parcel contents carry no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence of writes below is the parcel layout. Adding or moving a field on only one
        // side shifts every later value read back by the constructor.
        dest.writeString(this.packageVipId);
        dest.writeInt(this.vipId);
        dest.writeString(this.vipDesc);
        dest.writeInt(this.vipType);
        dest.writeInt(this.vipWillPass);
        dest.writeStringArray(this.couponInfoList);
        dest.writeList(this.auth_vipids);

        dest.writeLong(this.startDateEpoch);
        dest.writeLong(this.invalidDateEpoch);
        dest.writeInt(this.obtainType);
        dest.writeInt(this.status);
        dest.writeString(this.license);
    }

    /**
     * Leaves the numbers at 0, the arrays and strings null and packageVipId at "-1"; the JSON
     * mapper starts from this state.
     */
    public DataVipInfo() {
    }

    protected DataVipInfo(Parcel in) {
        this.packageVipId = in.readString();
        this.vipId = in.readInt();
        this.vipDesc = in.readString();
        this.vipType = in.readInt();
        this.vipWillPass = in.readInt();
        this.couponInfoList = in.createStringArray();
        // readList adds into the list it is given, so an empty list is created first; the Long
        // class loader is passed for restoring the boxed elements.
        this.auth_vipids = new ArrayList<Long>();
        in.readList(this.auth_vipids, Long.class.getClassLoader());

        this.startDateEpoch = in.readLong();
        this.invalidDateEpoch = in.readLong();
        this.obtainType = in.readInt();
        this.status = in.readInt();
        this.license = in.readString();
    }

    /**
     * Android finds this static CREATOR field by name to rebuild instances from a parcel, and uses
     * newArray to allocate typed arrays of them.
     */
    public static final Creator<DataVipInfo> CREATOR = new Creator<DataVipInfo>() {
        @Override
        public DataVipInfo createFromParcel(Parcel source) {
            return new DataVipInfo(source);
        }

        @Override
        public DataVipInfo[] newArray(int size) {
            return new DataVipInfo[size];
        }
    };

}
