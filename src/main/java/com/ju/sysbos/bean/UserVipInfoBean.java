/*
 * Binds the user VIP info GET request to its fixed endpoint; the parameter plays no part in the
 * URL.
 */
package com.ju.sysbos.bean;

import com.ju.sysbos.entity.scene.UserVipInfoParam;
import com.ju.sysbos.entity.scene.UserVipInfoResp;
import com.ju.syscommon.bean.AbsGetRequestBean;

/**
 * @Package com.ju.sysbos.bean
 */
public class UserVipInfoBean extends AbsGetRequestBean<UserVipInfoResp, UserVipInfoParam> {

    @Override
    protected String getUrl(UserVipInfoParam param) {
        return "https://api-bos.example/goodsinfo/userVipInfo";
    }
}
