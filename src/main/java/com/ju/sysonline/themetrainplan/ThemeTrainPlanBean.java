/*
 * Configures a GET request that pairs ThemeTrainPlanParam with ThemeTrainPlanResultResp. getUrl
 * ignores its argument and returns one fixed endpoint.
 */
package com.ju.sysonline.themetrainplan;

import com.ju.syscommon.bean.AbsGetRequestBean;

public class ThemeTrainPlanBean extends AbsGetRequestBean<ThemeTrainPlanResultResp, ThemeTrainPlanParam> {

    @Override
    protected String getUrl(ThemeTrainPlanParam param) {
        return "http://detail-launcher.tvplatform.example/api/v1.1.0/detailApi/itemDetail";
    }
}
