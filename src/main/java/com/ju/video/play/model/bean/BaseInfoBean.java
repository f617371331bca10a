package com.ju.video.play.model.bean;

/**
 * Common part of the info a player hands to its callbacks: which license and which media it is
 * about.
 */
public class BaseInfoBean {
    public String license;      // 牌照商
    public String mediaId;      // 媒体ID
    public String infoType;     // 信息类型
    public String programId;    // 节目ID
    public String episodeId;    // 剧集ID

    public BaseInfoBean() {
    }

    public BaseInfoBean(String license) {
        this.license = license;
    }

    /**
     * Clears the media fields; the license stays.
     */
    public void reset() {
        mediaId = "";
        infoType = "";
        programId = "";
        episodeId = "";
    }
}
