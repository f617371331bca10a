package com.ju.middleware.api.service.system.param;

import com.ju.lib.utils.base.delegate.IDataSource;
import com.ju.middleware.api.service.system.base.IParamService;
import com.ju.syscommon.entity.systemparm.SystemParamsInfo;
import com.ju.syscommon.entity.systemparm.SystemParamsResponse;
import com.ju.sysonline.misc.systemparam.entity.SystemParamParam;

/**
 * 系统参数信息获取接口
 */
public interface ISystemParamService extends IParamService<SystemParamsResponse, SystemParamParam> {
    //验证能否请求好评
    boolean canRequestScore();

    //获取系统参数数据源
    IDataSource<SystemParamsInfo> getSystemParamDataSource();


}
