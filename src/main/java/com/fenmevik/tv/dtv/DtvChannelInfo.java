/*
 * Holds the tuning and service identifiers of one digital TV channel, on top of the fields kept by
 * AbstractChannelInfo, and carries them across process boundaries as a Parcelable. Each setter
 * stores the new value and returns the one it replaced, so a caller can put it back later.
 * writeToParcel and readFromParcel handle the base class first and then eleven ints in one fixed
 * order. CREATOR rebuilds an instance through the private Parcel constructor.
 */
package com.fenmevik.tv.dtv;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenmevik.tv.common.AbstractChannelInfo;

public final class DtvChannelInfo extends AbstractChannelInfo {

    /**
     * Default for a field that has not been set; a setter can also store it to mark a value as
     * unknown again.
     */
    public static final int UNKNOWN_VALUE = -1;

    /**
     * Android uses this to rebuild instances from a Parcel; newArray only allocates, leaving every
     * slot null.
     */
    public static final Parcelable.Creator<DtvChannelInfo> CREATOR
            = new Parcelable.Creator<DtvChannelInfo>() {
                        @Override
                        public DtvChannelInfo createFromParcel(Parcel in) {
                                return new DtvChannelInfo(in);
                        }

                        @Override
                        public DtvChannelInfo[] newArray(int size) {
                                return new DtvChannelInfo[size];
                        }
                };

    private int mSymbolRate = UNKNOWN_VALUE;
    /**
     * Bandwidth starts at 0 rather than UNKNOWN_VALUE, and modulation below does the same.
     */
    private int mBandWidth = 0;

    private int mNetworkId = UNKNOWN_VALUE;
    private int mModulation = 0;
    private int mOriginalNetworkId = UNKNOWN_VALUE;
    private int mServiceId = UNKNOWN_VALUE;
    private int mTransportStreamId = UNKNOWN_VALUE;
    // Logical channel number
    private int mLCN = UNKNOWN_VALUE;
	/**
	 * isRadio compares this with 2, so the default UNKNOWN_VALUE makes isRadio return false.
	 */
	protected int mServiceType = UNKNOWN_VALUE;
    protected int mRemoteControlKeyID = UNKNOWN_VALUE;
    protected int mBranchID = UNKNOWN_VALUE;

    public DtvChannelInfo() {
        super();
    }

    /**
     * super() runs implicitly here, so readFromParcel must also fill the base-class fields, which
     * the parcel holds first.
     */
    private DtvChannelInfo(Parcel in) {
        readFromParcel(in);
    }

    public int getSymbolRate() {
        return mSymbolRate;
    }

    /**
     * Returns the previous value; on a new instance, setSymbolRate(6900) returns -1 and
     * getSymbolRate then gives 6900. Every setter below follows this pattern.
     */
    public int setSymbolRate(int value) {
        int i = mSymbolRate;
        mSymbolRate = value;
        return i;
    }

    public int getBandwidth() {
        return mBandWidth;
    }

    public int setBandwidth(int value) {
        int i = mBandWidth;
        mBandWidth = value;
        return i;
    }

    public int getModulation() {
        return mModulation;
    }

    public int setModulation(int value) {
        int i = mModulation;
        mModulation = value;
        return i;
    }

    public int getNetworkId() {
        return mNetworkId;
    }

    public int setNetworkId(int value) {
        int i = mNetworkId;
        mNetworkId = value;
        return i;
    }

    public int getOriginalNetworkId() {
        return mOriginalNetworkId;
    }

    public int setOriginalNetworkId(int value) {
        int i = mOriginalNetworkId;
        mOriginalNetworkId = value;
        return i;
    }

    public int getServiceId() {
        return mServiceId;
    }

    public int setServiceId(int value) {
        int i = mServiceId;
        mServiceId = value;
        return i;
    }

    public int getTransportStreamId() {
        return mTransportStreamId;
    }

    public int setTransportStreamId(int value) {
        int i = mTransportStreamId;
        mTransportStreamId = value;
        return i;
    }

    public int getServiceType() {
        return mServiceType;
    }

    public int setServiceType(int value) {
        int oldty = mServiceType;
        mServiceType = value;
        return oldty;
    }

    public int getLogicalChannelNumber() {
        return mLCN;
    }

    public int setLogicalChannelNumber(int value) {
        int old = mLCN;
        mLCN = value;
        return old;
    }

    public int getRemoteControlKeyId() {
        return mRemoteControlKeyID;
    }

    public int setRemoteControlKeyId(int id) {
        int old = mRemoteControlKeyID;
        mRemoteControlKeyID = id;
        return old;
    }

    public int getBranchId() {
        return mBranchID;
    }

    public int setBranchId(int value) {
        int old = mBranchID;
        mBranchID = value;

        return old;
    }

    /**
     * @return true if the service type marks a radio service (2)
     */
    public boolean isRadio() {
        return (mServiceType == 2);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    	
    	// Base fields go first, and readFromParcel reads them first too; a change to this order
    	// must be made in both methods, or every later field shifts by one slot.
    	super.writeToParcel(out, flags);
        out.writeInt(mSymbolRate);
        out.writeInt(mBandWidth);
        out.writeInt(mNetworkId);
        out.writeInt(mModulation);
        out.writeInt(mOriginalNetworkId);
        out.writeInt(mServiceId);
        out.writeInt(mTransportStreamId);
        out.writeInt(mServiceType);
        out.writeInt(mLCN);
        out.writeInt(mRemoteControlKeyID);
        out.writeInt(mBranchID);
        
    }

    @Override
    public void readFromParcel(Parcel source) {
       
    	// Reads in exactly the order writeToParcel wrote, starting with the base class, so each
    	// int lands in its own field.
    	super.readFromParcel(source);
    	
        mSymbolRate = source.readInt();
        mBandWidth = source.readInt();
        mNetworkId = source.readInt();
        mModulation = source.readInt();
        mOriginalNetworkId = source.readInt();
        mServiceId = source.readInt();
        mTransportStreamId = source.readInt();
        mServiceType = source.readInt();
        mLCN = source.readInt();
        mRemoteControlKeyID = source.readInt();
        mBranchID = source.readInt();
        
    }
}
