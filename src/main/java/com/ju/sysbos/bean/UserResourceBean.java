/*
 * Supplies the endpoint for querying resource open status, sent as a form POST; the parameter is
 * not consulted.
 */
package com.ju.sysbos.bean;

import com.ju.sysbos.entity.price.UserResourceParam;
import com.ju.sysbos.entity.price.UserResourceResp;
import com.ju.syscommon.bean.AbsPostFormRequestBean;

public class UserResourceBean extends AbsPostFormRequestBean<UserResourceResp, UserResourceParam> {
    @Override
    protected String getUrl(UserResourceParam param) {
        return "https://api-bos.example/userResourceApi/order/openstatus";
    }
}
