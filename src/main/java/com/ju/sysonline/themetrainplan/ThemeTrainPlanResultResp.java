/*
 * Holds a theme train plan reply: a result code, a timestamp, a media type code, an optional error
 * and one TileDetail that groups show, video and page data. The matching JSON mappers fill and
 * write instances field by field.
 */
package com.ju.sysonline.themetrainplan;

import com.ju.syscommon.entity.responese.ErrorInfo;
import com.ju.sysonline.homepage.entity.ShowInfo;
import com.ju.sysonline.homepage.entity.VideoInfo;

import java.io.Serializable;
import java.util.List;

public class ThemeTrainPlanResultResp implements Serializable {
    public int resultCode;

    public TileDetail tileDetail;

    public long timeStamp;

    public String mediatypecode;

    public ErrorInfo error;

    /**
     * Success means a resultCode of exactly 0. Since int fields start at 0, a reply with no
     * resultCode field also counts as success.
     */
    public boolean isSuccess() {
        return resultCode == 0;
    }

    @Override
    public String toString() {
        return "ResultInfo{" +
                "resultCode=" + resultCode +
                ", tileDetail=" + tileDetail +
                ", timeStamp=" + timeStamp +
                ", mediatypecode='" + mediatypecode + '\'' +
                ", error=" + error +
                '}';
    }

    /**
     * id is the only private field here; the rest are public and also reachable through the
     * accessors the mapper uses.
     */
    public static class TileDetail implements Serializable {
        private long id;

        public ShowInfo showInfo;

        public VideoInfo videoInfo;

        public List<String> videoPageInfo;

        public long vipId;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getVipId() {
            return vipId;
        }

        public void setVipId(long vipId) {
            this.vipId = vipId;
        }

        public ShowInfo getShowInfo() {
            return showInfo;
        }

        public void setShowInfo(ShowInfo showInfo) {
            this.showInfo = showInfo;
        }

        public VideoInfo getVideoInfo() {
            return videoInfo;
        }

        public void setVideoInfo(VideoInfo videoInfo) {
            this.videoInfo = videoInfo;
        }

        public List<String> getVideoPageInfo() {
            return videoPageInfo;
        }

        public void setVideoPageInfo(List<String> videoPageInfo) {
            this.videoPageInfo = videoPageInfo;
        }

    }

}
