/*
 * Request body for the polling-policy call, with preset version and source type values and the
 * current time passed to BaseParam.
 */
package com.ju.component.rights.ui.netParam;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class PollPolicyParam extends BaseParam {
    public String version = "7.3";
    public String sourceType = "1";

    public PollPolicyParam() {
        super(SystemTimeBean.Helper.currentTimeSeconds());
    }

}
