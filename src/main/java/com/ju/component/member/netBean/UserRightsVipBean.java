/*
 * Request bean typed on UserRightsVipInfo and UserRightsVipParam; getUrl ignores the parameter
 * object and always returns the same address.
 */
package com.ju.component.member.netBean;

import com.ju.component.member.entity.UserRightsVipInfo;
import com.ju.component.member.netParam.UserRightsVipParam;
import com.ju.syscommon.bean.AbsGetRequestBean;

public class UserRightsVipBean extends AbsGetRequestBean<UserRightsVipInfo, UserRightsVipParam>{
    @Override
    protected String getUrl(UserRightsVipParam request) {
        return "https://bos.example/userResourceApi/userVip741";
    }
}
