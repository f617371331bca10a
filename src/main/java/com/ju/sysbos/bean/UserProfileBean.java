/*
 * Points the user-profile GET request at its fixed endpoint; the parameter object does not change
 * the address.
 */
package com.ju.sysbos.bean;

import com.ju.sysbos.entity.scene.UserProfileParam;
import com.ju.sysbos.entity.scene.UserProfileResp;
import com.ju.syscommon.bean.AbsGetRequestBean;

/**
 * @Package com.ju.sysbos.bean
 */
public class UserProfileBean extends AbsGetRequestBean<UserProfileResp, UserProfileParam> {
    @Override
    protected String getUrl(UserProfileParam param) {
        return "https://api-bos.example/v2.0/goodsinfo/userprofile";
    }
}
