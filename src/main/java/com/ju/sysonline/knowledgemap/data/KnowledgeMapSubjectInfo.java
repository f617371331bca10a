/*
 * Describes one subject: its id, its name, and an int flag named for knowledge modules. The
 * subject JSON mapper fills these public fields.
 */
package com.ju.sysonline.knowledgemap.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class KnowledgeMapSubjectInfo implements Serializable {
    @JsonField
    public int subjectId;
    @JsonField
    public String subjectName;
    @JsonField
    public int hasKnowledgeModule;

    /**
     * Creates an empty subject; the JSON mapper builds each parsed subject through this
     * constructor.
     */
    public KnowledgeMapSubjectInfo() {
    }

    /**
     * Prints the id, the quoted name, and the module flag on one line.
     */
    @Override
    public String toString() {
        return "KnowledgeMapSubjectInfo{" +
                "subjectId=" + subjectId +
                ", subjectName='" + subjectName + '\'' +
                ", hasKnowledgeModule=" + hasKnowledgeModule +
                '}';
    }
}
