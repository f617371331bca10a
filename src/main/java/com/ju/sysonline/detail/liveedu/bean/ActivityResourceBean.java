/*
 * Provides the GET endpoint for the request typed by ActivityResourcesParam and
 * ActivityResourceResp. getUrl never reads its parameter and always returns the same fixed host
 * joined to the activityResources path.
 */
package com.ju.sysonline.detail.liveedu.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.detail.liveedu.entity.request.ActivityResourcesParam;
import com.ju.sysonline.detail.liveedu.entity.response.ActivityResourceResp;

/**
 * 获取推荐位资源信息
 */
public class ActivityResourceBean extends AbsGetRequestBean<ActivityResourceResp, ActivityResourcesParam> {
    @Override
    protected String getUrl(ActivityResourcesParam param) {
        String host = "http://layout-launcher.media.example/";
        String path = "api/activityResources";

        return host+path;
    }
}
