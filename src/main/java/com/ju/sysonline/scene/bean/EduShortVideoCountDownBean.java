/*
 * Ties the EduShortVideoCountDownResp response to the EduShortVideoCountDownParam request through
 * AbsGetRequestBean.
 */
package com.ju.sysonline.scene.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.scene.entity.EduShortVideoCountDownResp;
import com.ju.sysonline.scene.entity.request.EduShortVideoCountDownParam;

/**
 * 描述：在线教育短视频倒计时请求参数
 */
public class EduShortVideoCountDownBean extends AbsGetRequestBean<EduShortVideoCountDownResp, EduShortVideoCountDownParam> {
    @Override
    protected String getUrl(EduShortVideoCountDownParam param) {
        // Returns the shared paramApi staticSecondParams path, so the endpoint never varies with
        // the param.
        return "http://param.example/paramApi/v1.0/staticSecondParams";
    }
}
