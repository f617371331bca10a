/*
 * Ties BaseInfoParam to BaseInfoReply through AbsGetRequestBean and supplies one fixed endpoint
 * URL that ignores the param.
 */
package com.ju.sysmember.basecinfo.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysmember.basecinfo.param.BaseInfoParam;
import com.ju.sysmember.basecinfo.resp.BaseInfoReply;

public class UserGradleInfoBean extends AbsGetRequestBean<BaseInfoReply, BaseInfoParam> {


    @Override
    protected String getUrl(BaseInfoParam param) {
        return "http://api-vipgw.tvservice.example/1.0/vip/profile/baseinfo";
    }
}
