package com.ju.vod.main.detail.bean;

import java.io.Serializable;

/**
 * Texts and background of the ad-free QR code picture in full screen.
 */
public class FreeAdQrCodeBean implements Serializable {

    private String topTitle;
    private String price;
    private String backgroundUrl;

    public String getTopTitle() {
        return topTitle;
    }

    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }
}
