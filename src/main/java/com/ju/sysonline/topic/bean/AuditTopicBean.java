/*
 * Points the base request class at the audit topic detail endpoint. Replies are typed as
 * TopicInfoTotalBean, the same type as normal topic replies.
 */
package com.ju.sysonline.topic.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.topic.entity.TopicInfoTotalBean;
import com.ju.sysonline.topic.entity.request.AuditTopicParam;

/**
 * 审核专题页接口信息
 */
public class AuditTopicBean extends AbsGetRequestBean<TopicInfoTotalBean, AuditTopicParam> {
    @Override
    protected String getUrl(AuditTopicParam param) {
        return "http://layout-service.example/api/auditTopicDetail";
    }
}
