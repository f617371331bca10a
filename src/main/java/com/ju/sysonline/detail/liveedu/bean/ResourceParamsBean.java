/*
 * Provides the GET endpoint pairing ResourcesParam with ResourceParamsResp. getUrl returns a fixed
 * host and layout API path and ignores its parameter.
 */
package com.ju.sysonline.detail.liveedu.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.detail.liveedu.entity.request.ResourcesParam;
import com.ju.sysonline.detail.liveedu.entity.response.ResourceParamsResp;

/**
 * 返回渲染整首页的数据
 */
public class ResourceParamsBean extends AbsGetRequestBean<ResourceParamsResp, ResourcesParam> {

    @Override
    protected String getUrl(ResourcesParam param) {
        String host = "http://layout-launcher.media.example/";
        String path = "api/v1.1.0/layoutApi/resourceParams";

        return host + path;
    }
}
