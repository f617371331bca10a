package com.zalmevik.hotel;

/**
 * A channel as the hotel mode lists it: number, name and frequency.
 */
public class HotelChannelInfo {
    private int channelNumber;
    private String channelName;
    private int channelFrequency;

    public int getChannelNumber() {
        return channelNumber;
    }

    public void setChannelNumber(int channelNumber) {
        this.channelNumber = channelNumber;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public int getChannelFrequency() {
        return channelFrequency;
    }

    public void setChannelFrequency(int channelFrequency) {
        this.channelFrequency = channelFrequency;
    }

    @Override
    public String toString() {
        return "HotelChannelInfo{" + channelNumber + ", " + channelName + ", " + channelFrequency + "}";
    }
}
