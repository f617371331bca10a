/*
 * Holds the playback information for one short-drama collection: identity, paging numbers, display
 * strings, an optional nested error, and a page of DataTile videos. It extends BaseRespnose, and
 * its generated mapper fills the public fields from JSON.
 */
package com.ju.vod.main.detail.entity.connect;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.syscommon.entity.responese.ErrorInfo;
import com.ju.sysonline.homepage.entity.DataTile;

import java.io.Serializable;
import java.util.List;

/**
 * Description:短剧集播放信息
 **/
@JsonObject
public class ShortVideoPlayInfo extends BaseRespnose implements Serializable {
    @JsonField
    public long id;
    @JsonField
    public String title;
    @JsonField
    public String background;
    @JsonField
    public int type;
    @JsonField
    public int rows;
    @JsonField
    public int videoTotal;

    @JsonField
    public int isAI;

    @JsonField
    public int recType;

    @JsonField
    public int page;//请求页数

    @JsonField
    public int totalCount;//一共多少集

    /**
     * Null when the JSON value was absent or was not an array. Entries can be null where an item
     * was not an object.
     */
    @JsonField
    public List<DataTile> videos;

    @JsonField
    public long headerVipId;

    @JsonField
    public String headerVipTitle;

    @JsonField
    public String dynamicTitle;

    @JsonField
    public String dynamicPic;

    /**
     * Defaults to 1 when the JSON does not carry the key.
     */
    @JsonField
    public int showDetail = 1;

    /**
     * Null unless the JSON held an object under "error".
     */
    @JsonField
    public ErrorInfo error;

    @JsonField
    public String adCode;

    @Override
    public String toString() {
        // Prints resultCode from the base class but leaves out totalCount, error and adCode.
        // showDetail is printed in quotes.
        return "ShortVideoPlayInfo{" +
                "resultCode=" + resultCode +
                ", id=" + id +
                ", title='" + title + '\'' +
                ", background='" + background + '\'' +
                ", type=" + type +
                ", rows=" + rows +
                ", videoTotal=" + videoTotal +
                ", isAI=" + isAI +
                ", recType=" + recType +
                ", page=" + page +
                ", videos=" + videos +
                ", headerVipId=" + headerVipId +
                ", headerVipTitle='" + headerVipTitle + '\'' +
                ", dynamicTitle='" + dynamicTitle + '\'' +
                ", dynamicPic='" + dynamicPic + '\'' +
                ", showDetail='" + showDetail + '\'' +
                '}';
    }
}
