/*
 * Holds the unit paper list response: a PaperBean body under data and an ErrorInfo under error, on
 * top of the fields inherited from BaseRespnose. The nested static classes describe the layers of
 * the body. PaperBean carries metaInfo and a list of PaperListBean entries. Each entry holds
 * scores, ids and a title, and points to a UnitPaperInfoBean with the unit's ids, knowledge counts
 * and tiles.
 */
package com.ju.sysonline.synchronoustest;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.syscommon.entity.responese.ErrorInfo;
import com.ju.sysonline.homepage.entity.DataTile;

import java.io.Serializable;
import java.util.List;

@JsonObject
public class UnitPaperInfoListResultResp extends BaseRespnose {

    /**
     * The name attribute, not the Java field name, is the JSON key, and the matching mapper
     * compares keys against the same literal strings.
     */
    @JsonField(name = "data")
    public PaperBean data;
    @JsonField(name = "error")
    public ErrorInfo error;

    @JsonObject
    public static class UnitPaperInfoBean implements Serializable{

        @JsonField(name = "gradeId")
        public String gradeId;

        @JsonField(name = "knowledgePassTotal")
        public int knowledgePassTotal;

        @JsonField(name = "knowledgeTotal")
        public int knowledgeTotal;

        @JsonField(name = "subjectId")
        public String subjectId;

        @JsonField(name = "termId")
        public String termId;

        @JsonField(name = "textbookId")
        public String textbookId;

        /**
         * This is an array rather than a List; its mapper collects the parsed items into a list
         * and then copies them into an array.
         */
        @JsonField(name = "tiles")
        public DataTile[] tiles;

    }

    @JsonObject
    public static class PaperListBean implements Serializable{

        @JsonField(name = "accuracy")
        public int accuracy;

        @JsonField(name = "answerState")
        public int answerState;

        @JsonField(name = "answerTotal")
        public int answerTotal;

        @JsonField(name = "averageAccuracy")
        public int averageAccuracy;

        @JsonField(name = "paperId")
        public int paperId;

        @JsonField(name = "paperPackageId")
        public int paperPackageId;

        @JsonField(name = "paperTitle")
        public String paperTitle;

        @JsonField(name = "unitPaperInfo")
        public UnitPaperInfoBean unitPaperInfo;

    }

    @JsonObject
    public static class PaperBean implements Serializable{

        @JsonField(name = "metaInfo")
        public String metaInfo;

        @JsonField(name = "paperList")
        public List<PaperListBean> paperList;

    }

}
