/*
 * Response that adds a single data field of type KnowledgeMapModuleInfo to the BaseRespnose
 * fields.
 */
package com.ju.sysonline.knowledgemap;

import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.knowledgemap.data.KnowledgeMapModuleInfo;

public class KnowledgeMapModuleResultResponse extends BaseRespnose {
    public KnowledgeMapModuleInfo data;
}
