/*
 * Ties the AccountRestrictPromptEntity response to the AccountRestrictPromptParam request through
 * AbsGetRequestBean; getUrl is the only override.
 */
package com.ju.sysonline.scene.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.scene.entity.AccountRestrictPromptEntity;
import com.ju.sysonline.scene.entity.request.AccountRestrictPromptParam;

/**
 * 账号访问限制信息提示,包含Header和Banner
 */
public class AccountRestrictPromptBean extends AbsGetRequestBean<AccountRestrictPromptEntity, AccountRestrictPromptParam> {

    @Override
    protected String getUrl(AccountRestrictPromptParam param) {
        // The paramApi staticSecondParams path is constant; many other beans in this package
        // return this same path.
        return "http://param.example/paramApi/v1.0/staticSecondParams";
    }
}
