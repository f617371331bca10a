/*
 * Holds a knowledge map detail response: three int focus ids plus lists of grades and modules. Its
 * JSON mapper reads and writes these public fields directly; an unset id stays 0.
 */
package com.ju.sysonline.knowledgemap.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject
public class KnowledgeMapDetailResponseData implements Serializable {
    @JsonField
    public int focusGradeId;
    @JsonField
    public int focusSubjectId;
    @JsonField
    public int focusKnowledgeModuleId;
    @JsonField
    public List<KnowledgeMapGradeInfo> gradeList;
    @JsonField
    public List<KnowledgeMapModuleInfo> knowledgeModuleList;

    /**
     * Lists all five fields on one line. Each list prints through its elements' own toString, or
     * as null.
     */
    @Override
    public String toString() {
        return "KnowledgeMapDetailResponseData{" +
                "focusGradeId=" + focusGradeId +
                ", focusSubject=" + focusSubjectId +
                ", focusKnowledgeModuleId=" + focusKnowledgeModuleId +
                ", gradeList=" + gradeList +
                ", knowledgeModuleList=" + knowledgeModuleList +
                '}';
    }
}
