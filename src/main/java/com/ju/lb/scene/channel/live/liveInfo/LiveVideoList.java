/*
 * Holds one entry of LiveData's live_list: stream URLs for five qualities, a default marker, a
 * title and a type, all reached through plain getters and setters.
 */
package com.ju.lb.scene.channel.live.liveInfo;

/**
 * 直播时的各项信息
 */
public class LiveVideoList {
    /**
     * mld, msd, mhd, mbd and mfour hold one URL string per quality. mDefault is stored beside
     * them, but this class never uses it to pick one of them.
     */
    private String mld;
    private String msd;
    private String mhd;
    private String mbd;
    private String mfour;
    private String mDefault;
    private String mTitle;
    /**
     * A plain int with no link to LiveData's channel type fields; nothing checks that the two
     * agree.
     */
    private int mtype; // 频道类型

    /**
     * Prints all eight fields, with null ones shown as the text null.
     */
    @Override
    public String toString() {
        return "LiveVideoList{" +
                "mld='" + mld + '\'' +
                ", msd='" + msd + '\'' +
                ", mhd='" + mhd + '\'' +
                ", mbd='" + mbd + '\'' +
                ", mfour='" + mfour + '\'' +
                ", mDefault='" + mDefault + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mtype=" + mtype +
                '}';
    }

    public String getMld() {
        return mld;
    }

    public void setMld(String mld) {
        this.mld = mld;
    }

    public String getMsd() {
        return msd;
    }

    public void setMsd(String msd) {
        this.msd = msd;
    }

    public String getMhd() {
        return mhd;
    }

    public void setMhd(String mhd) {
        this.mhd = mhd;
    }

    public String getMbd() {
        return mbd;
    }

    public void setMbd(String mbd) {
        this.mbd = mbd;
    }

    public String getMfour() {
        return mfour;
    }

    public void setMfour(String mfour) {
        this.mfour = mfour;
    }

    public String getmDefault() {
        return mDefault;
    }

    public void setmDefault(String mDefault) {
        this.mDefault = mDefault;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public int getMtype() {
        return mtype;
    }

    public void setMtype(int mtype) {
        this.mtype = mtype;
    }
}
