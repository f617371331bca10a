/*
 * Types an AbsGetRequestBean to fetch UserVipShowInfo for a UserVipShowParam from one constant
 * endpoint.
 */
package com.ju.component.rights.ui.netbean;

import com.ju.component.rights.ui.entity.UserVipShowInfo;
import com.ju.component.rights.ui.netParam.UserVipShowParam;
import com.ju.syscommon.bean.AbsGetRequestBean;

/**
 * VIP样式
 *
 */

public class UserVipShowBean extends AbsGetRequestBean<UserVipShowInfo, UserVipShowParam> {

    /**
     * The argument is ignored, so the address is always the same.
     */
    @Override
    protected String getUrl(UserVipShowParam paramValid) {

        return "https://gateway.example/userResourceApi/userVipShow";
    }

}
