/*
 * Plain response model held in public mutable fields: ids, titles and picture strings, counters,
 * lists of tiles and corner marks, category ids and an optional error, added to what BaseRespnose
 * carries. ShortVideoPlayInfo$$JsonObjectMapper reads and writes each of these under the JSON key
 * of the same name.
 */
package com.ju.component.common.shortvideo.bean;

import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.syscommon.entity.responese.ErrorInfo;
import com.ju.sysonline.homepage.entity.DataMarkCorner;
import com.ju.sysonline.homepage.entity.DataTile;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes the lists and the error object along with the rest, so it succeeds
 * only if the objects they hold are serializable too.
 */
public class ShortVideoPlayInfo extends BaseRespnose implements Serializable {

    public long id;
    public String title;
    public String background;
    public int type;
    public int rows;
    public int videoTotal;
    public int totalCount;
    public int isAI;
    public int recType;
    public int page;
    public List<DataTile> videos;
    public long headerVipId;
    public String headerVipTitle;
    public String dynamicTitle;
    public String dynamicPic;
    public ErrorInfo error;
    public String adCode;
    /**
     * Defaults to 1, the only field here that starts above zero; the JSON mapper keeps it when the
     * key is absent and writes it out even if it never changed.
     */
    public int showDetail = 1;
    public String gradeId;
    public String subjectId;
    public String termId;
    public String userTextBookVersionId;
    public String typeCode;
    public List<DataMarkCorner> markCorner;
    public int eduPreferenceFound;
    public long categoryId;
    public List<Long> childCategoryIds ;

    /**
     * Lists print through their own toString, null fields print as null, and string fields are
     * wrapped in single quotes.
     */
    @Override
    public String toString() {
        return "ShortVideoPlayInfo{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", background='" + background + '\'' +
                ", type=" + type +
                ", rows=" + rows +
                ", videoTotal=" + videoTotal +
                ", totalCount=" + totalCount +
                ", isAI=" + isAI +
                ", recType=" + recType +
                ", page=" + page +
                ", videos=" + videos +
                ", headerVipId=" + headerVipId +
                ", headerVipTitle='" + headerVipTitle + '\'' +
                ", dynamicTitle='" + dynamicTitle + '\'' +
                ", dynamicPic='" + dynamicPic + '\'' +
                ", error=" + error +
                ", adCode='" + adCode + '\'' +
                ", showDetail=" + showDetail +
                ", gradeId='" + gradeId + '\'' +
                ", subjectId='" + subjectId + '\'' +
                ", termId='" + termId + '\'' +
                ", userTextBookVersionId='" + userTextBookVersionId + '\'' +
                ", typeCode='" + typeCode + '\'' +
                ", eduPreferenceFound='" + eduPreferenceFound + '\'' +
                ", categoryId=" + categoryId +
                ", childCategoryIds=" + childCategoryIds +
                '}';
    }
}
