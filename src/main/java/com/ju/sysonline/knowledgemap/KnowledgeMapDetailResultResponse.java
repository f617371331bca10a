/*
 * Response whose only added field, data, holds the parsed KnowledgeMapDetailResponseData alongside
 * the BaseRespnose fields.
 */
package com.ju.sysonline.knowledgemap;

import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.knowledgemap.data.KnowledgeMapDetailResponseData;

public class KnowledgeMapDetailResultResponse extends BaseRespnose {
    public KnowledgeMapDetailResponseData data;
}
