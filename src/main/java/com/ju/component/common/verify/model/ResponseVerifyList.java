/*
 * A response body that carries three lists of DataAuditInfo, under the names channelList,
 * columnList and topicList, on top of the fields inherited from BaseRespnose. Its JSON mapper
 * fills the lists through these setters and reads them through the getters.
 */
package com.ju.component.common.verify.model;

import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.homepage.entity.DataAuditInfo;

import java.util.List;

public class ResponseVerifyList extends BaseRespnose {
    /**
     * Each list is null when its JSON field was absent or was not an array.
     */
    private List<DataAuditInfo> channelList;
    private List<DataAuditInfo> columnList;
    private List<DataAuditInfo> topicList;

    public List<DataAuditInfo> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<DataAuditInfo> channelList) {
        this.channelList = channelList;
    }

    public List<DataAuditInfo> getColumnList() {
        return columnList;
    }

    public void setColumnList(List<DataAuditInfo> columnList) {
        this.columnList = columnList;
    }

    public List<DataAuditInfo> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<DataAuditInfo> topicList) {
        this.topicList = topicList;
    }

    @Override
    public String toString() {
        return "ResponseVerifyList{" +
                "channelList=" + channelList +
                ", columnList=" + columnList +
                ", topicList=" + topicList +
                '}';
    }
}
