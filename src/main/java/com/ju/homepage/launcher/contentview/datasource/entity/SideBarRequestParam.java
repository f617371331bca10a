/*
 * Request for a tab's side bar data. It carries the tab's identity, md5, a traffic sign, and flags
 * for offline use, forced refresh, clearing and hiding error hints. It is Parcelable, but only
 * tabId, type, typename, label and index pass through a parcel; every other field comes back at
 * its default.
 */
package com.ju.homepage.launcher.contentview.datasource.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ju.middleware.ui.pageview.TrafficSign;

public class SideBarRequestParam implements Parcelable {
    public long tabId;
    public long type;
    public String typename;
    public String label;
    public int index;
    public String md5;
    public String toast;
    public TrafficSign trafficSign = TrafficSign.DEFAULT;
    // 无效的栏目，loading界面不显示错误提示语，显示首页
    public boolean isNoErrorHint;
    public boolean isOffline;
    public boolean isForceRefresh;
    public boolean clear;
    public Object extra;

    @Override
    public String toString() {
        // Lists the flags and md5. toString2 lists the fields that are parcelled.
        return "SideBarRequestParam{" +
                "tabId=" + tabId +
                "label=" + label +
                ", isOffline=" + isOffline +
                ", isNoErrorHint=" + isNoErrorHint +
                ", isForceRefresh=" + isForceRefresh +
                ", clear=" + clear +
                ", md5='" + md5 + '\'' +
                '}';
    }

    public String toString2() {
        return "SideBarRequestParam{" +
                "tabId=" + tabId +
                ", type=" + type +
                ", typename='" + typename + '\'' +
                ", label='" + label + '\'' +
                ", index=" + index +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in createFromParcel: long, long, string, string,
        // int.
        dest.writeLong(this.tabId);
        dest.writeLong(this.type);
        dest.writeString(this.typename);
        dest.writeString(this.label);
        dest.writeInt(this.index);
    }

    public static final Creator<SideBarRequestParam> CREATOR = new Creator<SideBarRequestParam>() {
        @Override
        public SideBarRequestParam createFromParcel(Parcel in) {
            // This uses the implicit no-argument constructor. md5, toast, extra and the boolean
            // flags stay at their defaults, and trafficSign is DEFAULT.
            SideBarRequestParam param = new SideBarRequestParam();
            param.tabId = in.readLong();
            param.type = in.readLong();
            param.typename = in.readString();
            param.label = in.readString();
            param.index = in.readInt();
            return param;
        }

        @Override
        public SideBarRequestParam[] newArray(int size) {
            return new SideBarRequestParam[size];
        }
    };
}
