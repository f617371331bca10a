/*
 * Request definition whose getUrl returns the same fixed endpoint address for every
 * KnowledgeMapParam, ignoring the parameter's values.
 */
package com.ju.sysonline.knowledgemap;

import com.ju.syscommon.bean.AbsGetRequestBean;

public class KnowledgeMapDetailBean extends AbsGetRequestBean<KnowledgeMapDetailResultResponse, KnowledgeMapParam> {
    @Override
    protected String getUrl(KnowledgeMapParam param) {
        return "https://edu-api.vendor.example/api/v1.0/eduBizApi/knowledgeGraph/filters";
    }
}
