/*
 * Types an AbsGetRequestBean to fetch RightsSyncInfo for a RightsSyncParam from one constant
 * endpoint.
 */
package com.ju.component.rights.ui.netbean;

import com.ju.component.rights.ui.entity.RightsSyncInfo;
import com.ju.component.rights.ui.netParam.RightsSyncParam;
import com.ju.syscommon.bean.AbsGetRequestBean;

/**
 * 同步权益信息
 *
 */

public class RightsSyncBean extends AbsGetRequestBean<RightsSyncInfo, RightsSyncParam> {
    /**
     * The address is fixed, whatever the argument holds.
     */
    @Override
    protected String getUrl(RightsSyncParam paramValid) {
        return "https://gateway.example/userResourceApi/thirdRenew/correct";
    }
}
