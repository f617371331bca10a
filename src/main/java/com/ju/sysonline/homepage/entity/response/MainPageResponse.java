/*
 * Response for a main page holding two DataTab arrays, SystemParams, a request id, a sidebar
 * digest and a cache flag. It can be carried in an Android Parcel: writeToParcel and the Parcel
 * constructor handle the same fields in the same order after the superclass's part.
 */
package com.ju.sysonline.homepage.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.homepage.entity.DataTab;
import com.ju.sysonline.homepage.entity.SystemParams;

import java.util.Arrays;

public class MainPageResponse extends BaseRespnose implements Parcelable {

    private static final long serialVersionUID = -5880840133679544451L;
    public DataTab[] tabLists;
    public DataTab[] hideTabLists;
    public SystemParams systemParams;
    public String channelrequestid;
    public boolean isCacheData;// 本地json缓存数据标识
    public String sideBarMd5;// 侧边栏的md5

    @Override
    public String toString() {
        return "MainPageResponse{" +
                "tabLists=" + Arrays.toString(tabLists) +
                ", systemParams=" + systemParams +
                ", channelrequestid='" + channelrequestid + '\'' +
                ", isCacheData=" + isCacheData +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass's fields go first because the Parcel constructor calls super(in) before
        // reading its own.
        super.writeToParcel(dest, flags);
        // A null array is recorded as such, and createTypedArray then gives null back.
        dest.writeTypedArray(this.tabLists, flags);
        dest.writeTypedArray(this.hideTabLists, flags);
        dest.writeParcelable(this.systemParams, flags);
        dest.writeString(this.channelrequestid);
        // Parcel has no boolean write here, so the flag travels as 1 or 0 and is read back as true
        // for any non-zero byte.
        dest.writeByte(this.isCacheData ? (byte) 1 : (byte) 0);
        dest.writeString(this.sideBarMd5);
    }

    public MainPageResponse() {
    }

    /**
     * Reads must follow the exact write order above; inserting or moving a field on one side only
     * misaligns every later value.
     */
    protected MainPageResponse(Parcel in) {
        super(in);
        this.tabLists = in.createTypedArray(DataTab.CREATOR);
        this.hideTabLists = in.createTypedArray(DataTab.CREATOR);
        this.systemParams = in.readParcelable(SystemParams.class.getClassLoader());
        this.channelrequestid = in.readString();
        this.isCacheData = in.readByte() != 0;
        this.sideBarMd5 = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Android to rebuild instances from a Parcel through the protected constructor and to
     * allocate arrays of this type.
     */
    public static final Creator<MainPageResponse> CREATOR = new Creator<MainPageResponse>() {
        @Override
        public MainPageResponse createFromParcel(Parcel source) {
            return new MainPageResponse(source);
        }

        @Override
        public MainPageResponse[] newArray(int size) {
            return new MainPageResponse[size];
        }
    };
}
