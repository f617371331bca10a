/* Stand-in for the TV platform's AbstractChannelInfo, which is not served (the TV's own system). */
package com.fenmevik.tv.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The fields every tuned channel has; subclasses add theirs after these in the parcel.
 */
public abstract class AbstractChannelInfo implements Parcelable {
    protected int mChannelNumber = -1;
    protected String mServiceName;
    protected int mFrequency = -1;

    public int getChannelNumber() {
        return mChannelNumber;
    }

    public void setChannelNumber(int channelNumber) {
        mChannelNumber = channelNumber;
    }

    public String getServiceName() {
        return mServiceName;
    }

    public void setServiceName(String serviceName) {
        mServiceName = serviceName;
    }

    public int getFrequency() {
        return mFrequency;
    }

    public void setFrequency(int frequency) {
        mFrequency = frequency;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(mChannelNumber);
        out.writeString(mServiceName);
        out.writeInt(mFrequency);
    }

    public void readFromParcel(Parcel source) {
        mChannelNumber = source.readInt();
        mServiceName = source.readString();
        mFrequency = source.readInt();
    }
}
