/*
 * GET request to a fixed payment endpoint, typed to VipSpecialResponse. As a direct
 * AbsGetRequestBean subclass it uses none of BaseMainPageGetBean's cache or parameter overrides.
 * getUrl ignores its param.
 */
package com.ju.sysonline.homepage.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.homepage.entity.request.VipSpecialParam;
import com.ju.sysonline.homepage.entity.response.VipSpecialResponse;

public class VipSpecialBean extends AbsGetRequestBean<VipSpecialResponse,VipSpecialParam> {
    private static final String TAG = "VipSpecialBean";

    @Override
    protected String getUrl(VipSpecialParam param) {
        return "http://vod-api.example/payment/api/launcher/all/pvipinfo";
    }
}
