/*
 * Time-stamped request parameters carrying a region code.
 */
package com.ju.component.rights.ui.netParam;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

/**
 * Description:用户vip信息
 */
public class UserVipParam extends BaseParam {

    public String regionCode;

    /**
     * Left for the JSON mapper, which creates an empty instance before filling its fields.
     */
    UserVipParam() {
    }

    public UserVipParam(String regionCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.regionCode = regionCode;
    }

    @Override
    public boolean isValid() {
        // Adds no check of its own; a null regionCode is not rejected here.
        return super.isValid();
    }
}
