/*
 * Request parameter carrying a device mode index and value; the two-argument constructor stamps
 * the current time in seconds through BaseParam, the no-argument one serves the JSON mapper, and
 * isValid adds no checks of its own.
 */
package com.ju.sysmember.ecif.dev.entity;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class MsgContentParam extends BaseParam {
    public String devModeIdx;
    public String devModeValue;

    public MsgContentParam(final String devModeIdx, final String devModeValue) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.devModeIdx = devModeIdx;
        this.devModeValue = devModeValue;
    }

    public MsgContentParam() {
    }

    @Override
    public boolean isValid() {
        return super.isValid();
    }
}
