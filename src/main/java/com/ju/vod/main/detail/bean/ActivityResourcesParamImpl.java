/*
 * Request parameters for a paged source list, with the app's common HTTP parameters added.
 * convertToMap puts the common parameters first and then the parent's entries, so on a shared key
 * the parent's value wins. With no application context, only the parent's map is returned.
 */
package com.ju.vod.main.detail.bean;

import com.ju.syscommon.utils.HttpCommonParam;
import com.ju.sysonline.detail.liveedu.entity.request.ActivityResourcesParam;
import com.ju.vod.common.detail.JuApplication;

import java.util.Map;

/**
 * 片源请求参数
 */
public class ActivityResourcesParamImpl extends ActivityResourcesParam {

    public ActivityResourcesParamImpl(Integer pageNo, int pageSize, String activityId, String mediaType) {
        super(pageNo, pageSize, activityId, mediaType);
    }

    public ActivityResourcesParamImpl() {
    }

    @Override
    public Map<String, String> convertToMap() {
        Map<String, String> result;
        if (JuApplication.sContext != null) {
            result = HttpCommonParam.getCommonParamsV2(JuApplication.sContext);
            result.putAll(super.convertToMap());
        } else {
            result = super.convertToMap();
        }
        return result;
    }
}
