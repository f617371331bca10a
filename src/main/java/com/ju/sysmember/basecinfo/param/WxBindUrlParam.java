/*
 * Request parameter that hands BaseParam the current seconds value from SystemTimeBean.Helper each
 * time it is created.
 */
package com.ju.sysmember.basecinfo.param;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class WxBindUrlParam extends BaseParam {

    public WxBindUrlParam() {
        super(SystemTimeBean.Helper.currentTimeSeconds());
    }

}
