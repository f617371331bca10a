/* Stand-in for the TV platform's AtvChannelInfo, which is not served (the TV's own system). */
package com.fenmevik.tv.atv;

import android.os.Parcel;

import com.fenmevik.tv.common.AbstractChannelInfo;

/**
 * An analog channel.
 */
public class AtvChannelInfo extends AbstractChannelInfo {
    public static final Creator<AtvChannelInfo> CREATOR = new Creator<AtvChannelInfo>() {
        @Override
        public AtvChannelInfo createFromParcel(Parcel in) {
            AtvChannelInfo info = new AtvChannelInfo();
            info.readFromParcel(in);
            return info;
        }

        @Override
        public AtvChannelInfo[] newArray(int size) {
            return new AtvChannelInfo[size];
        }
    };
}
