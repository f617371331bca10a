/*
 * Describes the GET request that fetches approval records, typed on ApprovalListRequestParam input
 * and ApprovalListResultEntity output.
 */
package com.ju.sysmember.cloudsocial.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysmember.cloudsocial.entity.ApprovalListRequestParam;
import com.ju.sysmember.cloudsocial.entity.ApprovalListResultEntity;

/**
 * 获取点赞信息
 * GET
 */
public class ApprovalListBean extends AbsGetRequestBean<ApprovalListResultEntity,ApprovalListRequestParam>{

    private static final String TAG = "ApprovalListBean";

    /**
     * The param argument is never read, so every call targets this one fixed URL.
     */
    @Override
    protected String getUrl(ApprovalListRequestParam param) {
        return "http://sns.example/vipcloud/1.0/tv/social/approval/list";
    }
}
