/*
 * Binds StatisticParam requests and StatisticUploadResp replies to AbsPostStringRequestBean;
 * getUrl ignores the parameter and always returns the same fixed endpoint.
 */
package com.ju.sysmember.content.bean;

import com.ju.syscommon.bean.AbsPostStringRequestBean;
import com.ju.sysmember.content.entity.StatisticParam;
import com.ju.sysmember.content.entity.StatisticUploadResp;

public class StatisticDataBean extends AbsPostStringRequestBean<StatisticUploadResp, StatisticParam> {

    protected static final String URL = "https://vipcloud-launcher.tvplatform.example/vipcloud/1.0/statistics";

    @Override
    protected String getUrl(final StatisticParam param) {
        return URL;
    }

}
