/*
 * Ties the RetryConfigureResp response to the RetryConfigurationParam request through
 * AbsGetRequestBean; getUrl is the only override.
 */
package com.ju.sysonline.scene.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.scene.entity.RetryConfigureResp;
import com.ju.sysonline.scene.entity.request.RetryConfigurationParam;

/**
 * 描述：大数据重试参数配置
 */
public class RetryConfigurationBean extends AbsGetRequestBean<RetryConfigureResp, RetryConfigurationParam> {
    @Override
    protected String getUrl(RetryConfigurationParam param) {
        // Returns the layoutApi secondParams path, unchanged by whatever the param carries.
        return "http://layout.example/api/v1.1.0/layoutApi/secondParams";
    }
}
