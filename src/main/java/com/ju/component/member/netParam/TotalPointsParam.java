/*
 * Request parameter that adds an account type and a customer id to BaseParam.
 */
package com.ju.component.member.netParam;

import com.ju.syscommon.entity.BaseParam;

public class TotalPointsParam extends BaseParam {
    /**
     * 账户类型
     */
    public String accountType;
    /**
     * 客户ID
     */
    public String customerId;
}
