/*
 * Request parameter object: format defaults to "1", and the BaseParam part is built from
 * SystemTimeBean's current time in seconds.
 */
package com.ju.sysold.location.entity;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class LocalAreaInfoParams extends BaseParam {

    public String format = "1";

    public LocalAreaInfoParams() {
        super(SystemTimeBean.Helper.currentTimeSeconds());
    }
}
