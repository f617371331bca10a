/*
 * Holds one short-drama category response: display strings, numeric flags, and a list of
 * per-collection ShortVideoPlayInfo entries. Its generated mapper fills the public fields from
 * JSON. Base response fields come from BaseRespnose.
 */
package com.ju.vod.main.detail.entity.connect;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.syscommon.entity.responese.BaseRespnose;

import java.io.Serializable;
import java.util.List;

/**
 * Description:短剧详情
 **/
@JsonObject
public class ShortCategotyPlayInfo extends BaseRespnose implements Serializable {
    @JsonField
    public String title;
    @JsonField
    public String shortCategoryBackground;
    @JsonField
    public int shortCategoryType;
    @JsonField
    public String jkdIcon;
    @JsonField
    public int totalCount;
    @JsonField
    public int isAI;
    /**
     * Null when the JSON value was missing or was not an array. It may hold null entries where an
     * array item was not an object.
     */
    @JsonField
    public List<ShortVideoPlayInfo> collections;
    @JsonField
    public long headerVipId;
    @JsonField
    public String headerVipTitle;
    @JsonField
    public String dynamicTitle;
    @JsonField
    public String dynamicPic;
    @JsonField
    public String typeCode;
    /**
     * Starts at 1, so a response that omits showDetail still reads as 1. It is always serialized.
     */
    @JsonField
    public int showDetail = 1;

    @Override
    public String toString() {
        // Includes resultCode from the base class, and prints showDetail in quotes even though it
        // is an int.
        return "ShortCategotyPlayInfo{" +
                "resultCode=" + resultCode +
                ", title='" + title + '\'' +
                ", shortCategoryBackground='" + shortCategoryBackground + '\'' +
                ", shortCategoryType=" + shortCategoryType +
                ", jkdIcon='" + jkdIcon + '\'' +
                ", totalCount=" + totalCount +
                ", isAI=" + isAI +
                ", collections=" + collections +
                ", headerVipId=" + headerVipId +
                ", headerVipTitle='" + headerVipTitle + '\'' +
                ", dynamicTitle='" + dynamicTitle + '\'' +
                ", dynamicPic='" + dynamicPic + '\'' +
                ", typeCode='" + typeCode + '\'' +
                ", showDetail='" + showDetail + '\'' +
                '}';
    }
}
