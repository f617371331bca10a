/*
 * Request parameters that name one item by a numeric id and a resource id string, on top of
 * BaseGetParam's common fields.
 */
package com.ju.sysonline.topic.entity.request;

import com.ju.syscommon.entity.systemparm.BaseGetParam;

/**
 * 查询专题信息
 */
public class AuditTopicParam extends BaseGetParam {
    public long id;
    public String resourceId;

    public AuditTopicParam() {
    }

    public AuditTopicParam(long id, String resourceId) {
        this.id = id;
        this.resourceId = resourceId;
    }

    @Override
    public boolean isValid(){
        // Only id is checked here: 0 or a negative id fails before the parent's checks run, while
        // resourceId may be null.
        if (id <= 0) return false;
        return super.isValid();
    }
}
