/*
 * Types an AbsGetRequestBean with UserVipInfo as reply and UserVipParam as input, and gives it one
 * constant endpoint.
 */
package com.ju.component.rights.ui.netbean;

import com.ju.component.rights.ui.entity.UserVipInfo;
import com.ju.component.rights.ui.netParam.UserVipParam;
import com.ju.syscommon.bean.AbsGetRequestBean;

/**
 * 用户会员信息
 *
 */

public class UserVipBean  extends AbsGetRequestBean<UserVipInfo, com.ju.component.rights.ui.netParam.UserVipParam> {

    /**
     * The fully qualified param is the imported class, and its value is not used for the address.
     */
    @Override
    protected String getUrl(com.ju.component.rights.ui.netParam.UserVipParam paramValid) {

        return "https://gateway.example/userResourceApi/userVip";

    }
}
