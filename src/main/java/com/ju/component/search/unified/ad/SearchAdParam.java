/*
 * Request parameters for a search ad, adding resource type and scene code to BaseParam.
 */
package com.ju.component.search.unified.ad;

import com.ju.syscommon.entity.BaseParam;

/**
 * 搜索广告的请求参数
 */
public class SearchAdParam extends BaseParam {
    public String resourceType;
    public String sceneCode;
}
