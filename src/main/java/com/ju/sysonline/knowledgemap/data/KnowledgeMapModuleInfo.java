/*
 * Describes one knowledge module: an int id, a name and a list of DataTile entries. Its JSON
 * mapper reads and writes these public fields.
 */
package com.ju.sysonline.knowledgemap.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.sysonline.homepage.entity.DataTile;

import java.io.Serializable;
import java.util.List;

@JsonObject
public class KnowledgeMapModuleInfo implements Serializable {
    @JsonField
    public int knowledgeModuleId;
    @JsonField
    public String knowledgeModuleName;
    @JsonField
    public List<DataTile> tiles;

    /**
     * Prints the id, the quoted name, and the tile list through each DataTile's own toString.
     */
    @Override
    public String toString() {
        return "KnowledgeMapModuleInfo{" +
                "knowledgeModuleId=" + knowledgeModuleId +
                ", knowledgeModuleName='" + knowledgeModuleName + '\'' +
                ", tiles=" + tiles +
                '}';
    }
}
