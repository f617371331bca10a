/*
 * Request parameter with no fields of its own. Each instance is stamped with the current time in
 * seconds through BaseParam.
 */
package com.ju.component.member.netParam;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

/**
 * 请求参数
 */
public class VipLevelParam extends BaseParam {
    public VipLevelParam() {
        super(SystemTimeBean.Helper.currentTimeSeconds());
    }

    @Override
    public boolean isValid() {
        return super.isValid();
    }
}
