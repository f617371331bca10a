/*
 * Holds the filter response model. The outer response extends BaseRespnose and adds data and
 * error. data holds a UnitTestFilterBean, whose termList holds TermBeans, each listing
 * SubjectBeans that in turn list TextbookBeans. The @JsonObject and @JsonField annotations name
 * the JSON keys that the matching JsonObjectMapper classes read and write.
 */
package com.ju.sysonline.synchronoustest;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.syscommon.entity.responese.ErrorInfo;

import java.io.Serializable;
import java.util.List;

@JsonObject
public class UnitTestFiltersResultResp extends BaseRespnose {
    /**
     * Left null when the key is absent or its value is not an object.
     */
    @JsonField(name = "data")
    public UnitTestFilterBean data;
    @JsonField(name = "error")
    public ErrorInfo error;

    @JsonObject
    public static class TermBean implements Serializable {
        @JsonField(name = "subjectList")
        public List<SubjectBean> subjectList;
        @JsonField(name = "termId")
        public String termId;
        @JsonField(name = "termTitle")
        public String termTitle;
    }

    @JsonObject
    public static class SubjectBean implements Serializable {
        @JsonField(name = "subjectId")
        public String subjectId;
        @JsonField(name = "subjectTitle")
        public String subjectTitle;
        /**
         * The JSON key textbookList maps to the differently cased field textBookList, so a rename
         * of the field must keep this annotation name.
         */
        @JsonField(name = "textbookList")
        public List<TextbookBean> textBookList;
    }

    @JsonObject
    public static class TextbookBean implements Serializable {
        @JsonField(name = "textbookId")
        public String textbookId;
        @JsonField(name = "textbookTitle")
        public String textbookTitle;
    }

    @JsonObject
    public static class UnitTestFilterBean implements Serializable {
        @JsonField(name = "gradeId")
        public String gradeId;
        @JsonField(name = "gradeTitle")
        public String gradeTitle;
        @JsonField(name = "paperPackageTitle")
        public String paperPackageTitle;
        @JsonField(name = "subjectId")
        public String subjectId;
        @JsonField(name = "termId")
        public String termId;
        /**
         * Null when the key holds JSON null or a non-array; an element that is not an object
         * appears as a null entry.
         */
        @JsonField(name = "termList")
        public List<TermBean> termList;
        @JsonField(name = "textbookId")
        public String textbookId;
    }
}
