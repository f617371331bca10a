/*
 * Holds one short-video category as received from the server: display fields, header and education
 * fields, the raw "collections" list and corner marks, on top of BaseRespnose's own fields. Each
 * @JsonField field is read and written by ShortCategotyPlayInfo$$JsonObjectMapper.
 */
package com.ju.component.common.shortvideo.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.homepage.entity.DataMarkCorner;

import java.io.Serializable;
import java.util.List;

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
     * Raw play infos; ShortCategoryShowBean.ParseBean wraps each one in a ShortVideoShowBean for
     * display.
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
     * Starts at 1, so parsed JSON that omits "showDetail" keeps 1, while an explicit null sets it
     * to 0.
     */
    @JsonField
    public int showDetail = 1;

    @JsonField
    public String gradeId;

    @JsonField
    public String subjectId;

    @JsonField
    public String termId;

    @JsonField
    public String userTextBookVersionId;

    @JsonField
    public int eduPreferenceFound;

    @JsonField
    public List<DataMarkCorner> markCorner;

    /**
     * Lists the fields for logging, with each list printed through its own toString, so a null
     * list shows as "null".
     */
    @Override
    public String toString() {
        return "ShortCategotyPlayInfo{" +
                "title='" + title + '\'' +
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
                ", showDetail=" + showDetail +
                ", gradeId='" + gradeId + '\'' +
                ", subjectId='" + subjectId + '\'' +
                ", termId='" + termId + '\'' +
                ", userTextBookVersionId='" + userTextBookVersionId + '\'' +
                ", eduPreferenceFound='" + eduPreferenceFound + '\'' +
                '}';
    }
}
