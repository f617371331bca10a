/*
 * Gives the base request class the topic detail endpoint, taking a TopicParam and typing replies
 * as TopicInfoTotalBean.
 */
package com.ju.sysonline.topic.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.topic.entity.TopicInfoTotalBean;
import com.ju.sysonline.topic.entity.request.TopicParam;

/**
 * 专题接口信息获取
 */
public class TopicBean extends AbsGetRequestBean<TopicInfoTotalBean,TopicParam> {
    @Override
    protected String getUrl(TopicParam param) {
        return "http://topic-service.example/api/topicDetail";
    }


}
