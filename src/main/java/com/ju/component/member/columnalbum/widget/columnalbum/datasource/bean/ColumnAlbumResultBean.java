/*
 * Holds the response to the column-album request. Through the LoganSquare annotations, its
 * generated mapper fills resultCode, topicInfo and metaInfo from the JSON fields of the same
 * names. It passes any other field to the BaseRespnose mapper. CommonUniversalModule counts only a
 * resultCode of 0 as success.
 */
package com.ju.component.member.columnalbum.widget.columnalbum.datasource.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.topic.entity.TopicInfo;

import java.io.Serializable;

@JsonObject
public class ColumnAlbumResultBean extends BaseRespnose implements Serializable {

    @JsonField(name = "resultCode")
    private int resultCode;

    @JsonField(name = "topicInfo")
    private TopicInfo topicInfo;

    @JsonField(name = "metaInfo")
    private String metaInfo;

    /**
     * Overrides the base accessors, so reads and writes use this class's own resultCode field,
     * which the mapper fills.
     */
    @Override
    public int getResultCode() {
        return this.resultCode;
    }

    @Override
    public void setResultCode(final int resultCode) {
        this.resultCode = resultCode;
    }

    public TopicInfo getTopicInfo() {
        return topicInfo;
    }

    public void setTopicInfo(TopicInfo topicInfo) {
        this.topicInfo = topicInfo;
    }

    public String getMetaInfo() {
        return metaInfo;
    }

    public void setMetaInfo(String metaInfo) {
        this.metaInfo = metaInfo;
    }

}
