/*
 * Binds the node-detail GET request to KnowledgeSegmentParam input and
 * KnowledgeSegmentDetailResultResp output. getUrl ignores its argument and returns one fixed
 * address.
 */
package com.ju.sysonline.knowledgesegment;

import com.ju.syscommon.bean.AbsGetRequestBean;

public class KnowledgeSegmentBean extends AbsGetRequestBean<KnowledgeSegmentDetailResultResp, KnowledgeSegmentParam> {

    @Override
    protected String getUrl(KnowledgeSegmentParam knowledgeSegmentParam) {
        return "http://api.example/api/v1.0/eduBizApi/knowledgeGraph/nodeDetail";
    }
}
