/*
 * Gives the user VIP display GET request its fixed endpoint, returning display info; the parameter
 * is ignored.
 */
package com.ju.sysbos.bean;

import com.ju.sysbos.entity.vipShow.UserVipShowInfo;
import com.ju.sysbos.entity.vipShow.UserVipShowParam;
import com.ju.syscommon.bean.AbsGetRequestBean;

/**
 * @Package com.ju.sysbos.bean
 */
public class UserVipShowBean extends AbsGetRequestBean<UserVipShowInfo, UserVipShowParam> {
    @Override
    protected String getUrl(UserVipShowParam param) {
        return "https://api-bos.example/userResourceApi/userVipShow";
    }
}
