/*
 * Sends a GET request to the session service asking, before anything else, whether a hall exists;
 * the reply is read as HallCommonResp.
 */
package com.ju.sysonline.session.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.session.entity.CheckHallParam;
import com.ju.sysonline.session.entity.HallCommonResp;

/**
 * 前置查看是否存在厅
 */
public class CheckHallBean extends AbsGetRequestBean<HallCommonResp, CheckHallParam>{
    @Override
    protected String getUrl(CheckHallParam param) {
        return "https://session-launcher.example/api/v1.7.2/sessionApi/hasHall";
    }
}
