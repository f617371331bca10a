package com.ju.sysonline.topic.entity;

import java.io.Serializable;

/**
 * One picture of a picture topic: its url, the ad position shown with it and the start parameter
 * of the app a click opens.
 */
public class PicInfoAd implements Serializable {

    private String url;

    private String adPosId;

    private String exParam;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public String getExParam() {
        return exParam;
    }

    public void setExParam(String exParam) {
        this.exParam = exParam;
    }

    @Override
    public String toString() {
        return "PicInfoAd{" +
                "url='" + url + '\'' +
                ", adPosId='" + adPosId + '\'' +
                ", exParam='" + exParam + '\'' +
                '}';
    }
}
