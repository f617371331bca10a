/*
 * Serializable holder for one third-party playback history entry, whose public fields are filled
 * and read directly by its JSON mapper.
 */
package com.ju.component.userdata.main.history.entity.third;

import com.ju.sysmember.entity.DataHistoryInfo;

import java.io.Serializable;

/**
 * @Desc access三方播放历史信息实体类
 */
public class ThirdHistoryInfo implements Serializable {
    public String mediaId;
    public String productCode;
    public String typeCode;
    public String title;
    public String poster;
    /**
     * Progress is kept as text, while the percent is an int that the mapper always writes, even
     * when it is 0.
     */
    public String watchProgress;
    public int watchProgressPercent;
    public String jumpParams;
    public DataHistoryInfo dataHistoryInfo; //平台历史信息

    @Override
    public String toString() {
        // String fields are wrapped in quotes, so an unset field prints as 'null'.
        return "ThirdHistoryInfo{" +
                "mediaId='" + mediaId + '\'' +
                ", productCode='" + productCode + '\'' +
                ", typeCode='" + typeCode + '\'' +
                ", title='" + title + '\'' +
                ", poster='" + poster + '\'' +
                ", watchProgress='" + watchProgress + '\'' +
                ", watchProgressPercent=" + watchProgressPercent +
                ", jumpParams='" + jumpParams + '\'' +
                ", dataHistoryInfo=" + dataHistoryInfo +
                '}';
    }
}
