/*
 * Response bean for a column album request: it adds a topic and a metaInfo string to the base
 * response and keeps resultCode in its own field.
 */
package com.ju.component.common.julabel.bean;

import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.topic.entity.TopicInfo;

import java.io.Serializable;

public class ColumnAlbumResultBean extends BaseRespnose implements Serializable {
    private int resultCode;
    private TopicInfo topicInfo;

    private String metaInfo;

    /**
     * Both resultCode accessors are overridden to use this class's field, which the generated
     * mapper reads and writes.
     */
    @Override
    public int getResultCode() {
        return resultCode;
    }

    @Override
    public void setResultCode(int resultCode) {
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
