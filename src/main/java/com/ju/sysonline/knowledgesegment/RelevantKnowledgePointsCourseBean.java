/*
 * Reuses KnowledgeSegmentParam for a second GET request that yields
 * RelevantKnowledgePointsCourseResultResp. getUrl ignores the parameter and returns one fixed
 * related-columns address.
 */
package com.ju.sysonline.knowledgesegment;

import com.ju.syscommon.bean.AbsGetRequestBean;

public class RelevantKnowledgePointsCourseBean extends AbsGetRequestBean<RelevantKnowledgePointsCourseResultResp, KnowledgeSegmentParam> {
    @Override
    protected String getUrl(KnowledgeSegmentParam knowledgeSegmentParam) {
        return "http://api.example/api/v1.0/eduBizApi/knowledgeGraph/relatedKnowledgeColumns";
    }
}
