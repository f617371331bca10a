/*
 * Describes the POST request that submits a praise action, typed on ContentPraiseRequestEntity
 * input and ContentPraiseResultEntity output.
 */
package com.ju.sysmember.cloudsocial.bean;

import com.ju.syscommon.bean.AbsPostStringRequestBean;
import com.ju.sysmember.cloudsocial.entity.ContentPraiseRequestEntity;
import com.ju.sysmember.cloudsocial.entity.ContentPraiseResultEntity;

/**
 * 内容点赞
 * POST
 */
public class ContentPraiseBean extends AbsPostStringRequestBean<ContentPraiseResultEntity,ContentPraiseRequestEntity>{

    private static final String TAG = "ContentPraiseBean";

    /**
     * The param argument is ignored and the address is constant, so changing the target means
     * editing this literal.
     */
    @Override
    protected String getUrl(ContentPraiseRequestEntity param) {
        return "http://sns.example/vipcloud/1.0/tv/social/content/praise";
    }
}
