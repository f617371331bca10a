/*
 * Ties the AIShortVodAdvertFVEntity response type and the AiShortVodAdvertFVParam request type to
 * AbsGetRequestBean, and fixes the endpoint used.
 */
package com.ju.sysonline.scene.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.scene.entity.AIShortVodAdvertFVEntity;
import com.ju.sysonline.scene.entity.request.AiShortVodAdvertFVParam;

/**
 * 描述：智能电视获取机顶盒推送广告引流地址bean
 */
public class AIShortVodAdvertFVBean extends AbsGetRequestBean<AIShortVodAdvertFVEntity, AiShortVodAdvertFVParam> {
    @Override
    protected String getUrl(AiShortVodAdvertFVParam param) {
        // The same layoutApi secondParams path is returned for every param value.
        return "http://layout.example/api/v1.1.0/layoutApi/secondParams";
    }
}
