/*
 * Describes a GET request for second-param data, answered as a SecondParamsResponse; the URL is
 * fixed and does not depend on the param object.
 */
package com.ju.vod.data_manager;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.vod.bean.SecondParamsResponse;

public class DetailSecondParamBean extends AbsGetRequestBean<SecondParamsResponse, DetailSecondParamParam> {
    @Override
    protected String getUrl(DetailSecondParamParam detailSecondParamParam) {
        return "http://param-launcher.example/paramApi/v1.0/staticSecondParams";
    }
}
