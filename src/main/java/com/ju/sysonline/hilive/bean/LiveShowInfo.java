/*
 * Holds the show information of a live item as sixteen public fields with plain getters and
 * setters and no logic of its own. The JSON mapper fills it through the setters and reads it back
 * through the getters. Serializable lets the whole object be written with Java serialization.
 */
package com.ju.sysonline.hilive.bean;

import java.io.Serializable;

/**
 * The fields are public, so code may bypass the accessors; both routes reach the same storage
 * because each accessor only reads or assigns its field.
 */
public class LiveShowInfo implements Serializable {

    /**
     * Each String field stays null until set; the mapper sets it only when its key is present, and
     * even then may store null for a JSON null or a nested value.
     */
    public String bgPic;
    public String desc;
    /**
     * The only primitive field. It is 0 when the key is absent, so after parsing a 0 cannot be
     * told apart from a missing value.
     */
    public int displayTitle;
    public String frontPic;
    public String mediaInfoPic;
    public String mobileTicketPic;
    public String mobileTicketQRCodePic;
    public String mobileTicketTitlePic;
    public String newMediaInfoPic;
    public String playWindowPic;
    public String purchasedMarkPic;
    public String subTitle;
    public String title;
    public String tvTicketPic;
    public String tvTicketTitlePic;
    public String verticalPic;

    public String getTvTicketPic() {
        return tvTicketPic;
    }

    public void setTvTicketPic(String tvTicketPic) {
        this.tvTicketPic = tvTicketPic;
    }

    public String getTvTicketTitlePic() {
        return tvTicketTitlePic;
    }

    public void setTvTicketTitlePic(String tvTicketTitlePic) {
        this.tvTicketTitlePic = tvTicketTitlePic;
    }

    public String getMobileTicketPic() {
        return mobileTicketPic;
    }

    public void setMobileTicketPic(String mobileTicketPic) {
        this.mobileTicketPic = mobileTicketPic;
    }

    public String getMobileTicketTitlePic() {
        return mobileTicketTitlePic;
    }

    public void setMobileTicketTitlePic(String mobileTicketTitlePic) {
        this.mobileTicketTitlePic = mobileTicketTitlePic;
    }

    public String getMobileTicketQRCodePic() {
        return mobileTicketQRCodePic;
    }

    public void setMobileTicketQRCodePic(String mobileTicketQRCodePic) {
        this.mobileTicketQRCodePic = mobileTicketQRCodePic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFrontPic() {
        return frontPic;
    }

    public void setFrontPic(String frontPic) {
        this.frontPic = frontPic;
    }

    /**
     * Returns a primitive, which is why serialization never skips this field.
     */
    public int getDisplayTitle() {
        return displayTitle;
    }

    public void setDisplayTitle(int displayTitle) {
        this.displayTitle = displayTitle;
    }

    public String getBgPic() {
        return bgPic;
    }

    public void setBgPic(String bgPic) {
        this.bgPic = bgPic;
    }

    public String getPlayWindowPic() {
        return playWindowPic;
    }

    public void setPlayWindowPic(String playWindowPic) {
        this.playWindowPic = playWindowPic;
    }

    public String getMediaInfoPic() {
        return mediaInfoPic;
    }

    public void setMediaInfoPic(String mediaInfoPic) {
        this.mediaInfoPic = mediaInfoPic;
    }

    public String getPurchasedMarkPic() {
        return purchasedMarkPic;
    }

    public void setPurchasedMarkPic(String purchasedMarkPic) {
        this.purchasedMarkPic = purchasedMarkPic;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getVerticalPic() {
        return verticalPic;
    }

    public void setVerticalPic(String verticalPic) {
        this.verticalPic = verticalPic;
    }

    public String getNewMediaInfoPic() {
        return newMediaInfoPic;
    }

    public void setNewMediaInfoPic(String newMediaInfoPic) {
        this.newMediaInfoPic = newMediaInfoPic;
    }
}
