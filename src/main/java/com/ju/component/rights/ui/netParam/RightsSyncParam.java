/*
 * Request body carrying a third-party user id, a vendor id and two renewal end times; the public
 * constructor passes the current time in seconds to BaseParam.
 */
package com.ju.component.rights.ui.netParam;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class RightsSyncParam extends BaseParam {
    public long localRenewEndTime;
    public long thirdRenewEndTime;
    public String venderId;
    public String thirdUserId;

    RightsSyncParam() {

    }

    public RightsSyncParam(String thirdUserId) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.thirdUserId = thirdUserId;
    }

}
