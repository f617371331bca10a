/*
 * Supplies the endpoint that returns the gold-card third-party login link, a GET request; the
 * parameter is not used for the URL.
 */
package com.ju.sysbos.bean;

import com.ju.sysbos.entity.goldvip.ThirdPartyRcvParam;
import com.ju.sysbos.entity.goldvip.ThirdPartyRcvResp;
import com.ju.syscommon.bean.AbsGetRequestBean;

/** 
 * @Package com.ju.sysbos.bean
 * </p>
 * 获取金卡登录链接地址
 */

public class ThirdPartyRcvBean extends AbsGetRequestBean<ThirdPartyRcvResp, ThirdPartyRcvParam> {

    @Override
    protected String getUrl(ThirdPartyRcvParam thirdPartyRcvInfo) {
        return "https://api-bos.example/ordergiftapi/v1.0/query/goldVip/3rdPartyRcvUrl";
    }
}
