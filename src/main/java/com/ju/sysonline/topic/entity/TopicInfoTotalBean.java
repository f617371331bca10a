/*
 * Holds a list of TopicInfo together with a type, a total count, a product code, a poster and a
 * meta string, all filled and written by its JSON mapper.
 */
package com.ju.sysonline.topic.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class TopicInfoTotalBean extends AlbumBaseResponse implements Serializable  {

    //用于跳转到对应填充页面的类型(1 混合列表  2 图片列表  3 视频列表)
    private int type;
    //总数
    private int totalCount;
    //产品code
    private String productCode;
    //标准海报，cms产生，支持前端拉伸
    private String standardPoster;
    /**
     * The mapper reads this with getValueAsString, so a numeric meta arrives as text and an object
     * or array arrives as null.
     */
    private String meta;

    public ArrayList<TopicInfo> getTopicInfos() {
        return topicInfos;
    }

    public void setTopicInfos(ArrayList<TopicInfo> topicInfos) {
        this.topicInfos = topicInfos;
    }

    /**
     * The getter returns this same list, which is null when the JSON value was not an array and
     * may hold null entries.
     */
    private ArrayList<TopicInfo> topicInfos;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getStandardPoster() {
        return standardPoster;
    }

    public void setStandardPoster(String standardPoster) {
        this.standardPoster = standardPoster;
    }

    public String getMeta() {
        return meta;
    }

    public void setMeta(String meta) {
        this.meta = meta;
    }

}
