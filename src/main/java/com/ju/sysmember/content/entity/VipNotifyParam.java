package com.ju.sysmember.content.entity;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

/**
 * Body of the member notify request. It carries only the common fields of BaseParam.
 */
public class VipNotifyParam extends BaseParam {

    public VipNotifyParam() {
        super(SystemTimeBean.Helper.currentTimeSeconds());
    }
}
