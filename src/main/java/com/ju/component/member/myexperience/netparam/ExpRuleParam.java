/*
 * Carries only the access token for the rule request.
 */
package com.ju.component.member.myexperience.netparam;

import com.ju.syscommon.entity.BaseParam;

public class ExpRuleParam extends BaseParam {
    //accesstoken
    public String accessToken;

}
