/*
 * Provides the GET endpoint for the request pairing DynamicParam with DynamicParamResp. The URL is
 * a fixed host plus API path, and the parameter has no effect on it.
 */
package com.ju.sysonline.detail.liveedu.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.detail.liveedu.entity.request.DynamicParam;
import com.ju.sysonline.detail.liveedu.entity.response.DynamicParamResp;

/**
 * 获取系统动态参数
 */
public class DynamicParamBean extends AbsGetRequestBean<DynamicParamResp, DynamicParam> {

    @Override
    protected String getUrl(DynamicParam param) {
        String host = "http://param-api-launcher.media.example/";
        String apiPath = "paramApi/v1.0/system/dynamicParam";

        return host+apiPath;
    }
}
