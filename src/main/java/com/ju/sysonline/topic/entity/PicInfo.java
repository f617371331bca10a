/*
 * Holds a list of PicInfoAd entries and one LinkInfo; the JSON mapper reads and writes both only
 * through these getters and setters.
 */
package com.ju.sysonline.topic.entity;

import java.io.Serializable;
import java.util.List;

public class PicInfo implements Serializable {

    private List<PicInfoAd> picUrls;

    private LinkInfo linkInfo;

    public List<PicInfoAd> getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(List<PicInfoAd> picUrls) {
        this.picUrls = picUrls;
    }

    public LinkInfo getLinkInfo() {
        return linkInfo;
    }

    public void setLinkInfo(LinkInfo linkInfo) {
        this.linkInfo = linkInfo;
    }
}
