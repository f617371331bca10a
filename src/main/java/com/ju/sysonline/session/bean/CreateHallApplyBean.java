/*
 * Posts a hall account-opening application to its endpoint, relying on the string POST base class
 * for the request body and for checking the reply.
 */
package com.ju.sysonline.session.bean;

import com.ju.syscommon.bean.AbsPostStringRequestBean;
import com.ju.sysonline.session.entity.CreateHallParam;
import com.ju.sysonline.session.entity.HallCommonResp;

/**
 * 厅开户申请
 */
public class CreateHallApplyBean extends AbsPostStringRequestBean<HallCommonResp, CreateHallParam> {
    @Override
    protected String getUrl(CreateHallParam param) {
        return "https://session-launcher.example/api/v1.7.2/sessionApi/createHallApply";
    }
}
