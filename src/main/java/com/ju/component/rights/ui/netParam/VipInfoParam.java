/*
 * Request parameters with no fields beyond BaseParam. The caller supplies the time in seconds, and
 * the no-argument constructor is public.
 */
package com.ju.component.rights.ui.netParam;

import com.ju.syscommon.entity.BaseParam;

/**
 * Description:用户vip详细信息
 */
public class VipInfoParam extends BaseParam {

    public VipInfoParam() {
    }

    public VipInfoParam(long currentTimeSeconds) {
        super(currentTimeSeconds);
    }
}
