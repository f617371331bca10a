/*
 * Describes one grade: its id and name, an int module flag, and the subjects under it. The grade
 * mapper fills these public fields.
 */
package com.ju.sysonline.knowledgemap.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject
public class KnowledgeMapGradeInfo implements Serializable {
    @JsonField
    public int gradeId;
    @JsonField
    public String gradeName;
    @JsonField
    public int hasKnowledgeModule;
    @JsonField
    public List<KnowledgeMapSubjectInfo> subjectList;

    /**
     * Quotes gradeName, so a null name prints as 'null'. The subject list prints through each
     * element's toString.
     */
    @Override
    public String toString() {
        return "KnowledgeMapGradeInfo{" +
                "gradeId=" + gradeId +
                ", gradeName='" + gradeName + '\'' +
                ", hasKnowledgeModule=" + hasKnowledgeModule +
                ", subjectList=" + subjectList +
                '}';
    }
}
