/*
 * Response body that adds a topic and a metaInfo string to BaseRespnose's fields.
 */
package com.ju.sysonline.topic.entity;

import com.ju.syscommon.entity.responese.BaseRespnose;

import java.io.Serializable;

public class ColumnPageResp  extends BaseRespnose implements Serializable{

    public TopicInfo topicInfo;

    public String metaInfo;
}
