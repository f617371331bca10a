/*
 * Supplies the fixed address for the system-parameter request, with SystemParamParam as input and
 * SystemParamsResponse as result, through AbsGetRequestBean.
 */
package com.ju.sysonline.misc.systemparam.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.syscommon.entity.systemparm.SystemParamsResponse;
import com.ju.sysonline.misc.systemparam.entity.SystemParamParam;

/**
 * @des 请求
 */
public class SystemParamBean extends AbsGetRequestBean<SystemParamsResponse, SystemParamParam> {

    /**
     * The same address is returned for every call, and param is not used to build it.
     */
    @Override
    protected String getUrl(SystemParamParam param) {
        return "http://sys-launcher.tv-vendor.example/api/sysparams";
    }
}
