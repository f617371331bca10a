/*
 * Request parameter carrying a region code. The public constructor stamps it with the current time
 * in seconds through BaseParam.
 */
package com.ju.component.member.netParam;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

/**
 * 登录用户VIP等级权限
 */
public class UserRightsVipParam extends BaseParam {

    /**
     * 地区信息
     */
    public String regionCode;


    /* package */ UserRightsVipParam() {
    }

    public UserRightsVipParam(String regionCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.regionCode = regionCode;
    }

    /**
     * Validity is decided entirely by BaseParam.
     */
    @Override
    public boolean isValid() {
        return super.isValid();
    }
}
