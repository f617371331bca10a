/*
 * Carries the node id for the knowledge-graph requests. The no-argument constructor is the one the
 * JSON mapper's parse uses.
 */
package com.ju.sysonline.knowledgesegment;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class KnowledgeSegmentParam extends BaseParam{
    public String id;

    public KnowledgeSegmentParam() {
    }

    public KnowledgeSegmentParam(String id) {
        // Passes SystemTimeBean.Helper.currentTimeSeconds() to the BaseParam constructor before
        // storing the id.
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.id = id;
    }
}
