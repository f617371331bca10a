/*
 * Join-hall request parameters that add a customer name, a role and a connect timestamp to the
 * inherited JoinHallParam fields; the companion mapper handles their JSON form.
 */
package com.ju.sdk.message.sdk.entity;

import com.ju.sysonline.session.entity.JoinHallParam;

/**
 * @description: 进入Hall的请求参数(扩展字段)
 **/

public class JoinHallNewParam extends JoinHallParam {
    /**
     * 用户名
     */
    public String customerName;
    /**
     * 用户角色
     */
    public int customerRole;
    /**
     * 连接时间戳
     */
    public long connectTime;
    /**
     * Lists the three added fields and then sceneCode, hallId, customerId and pageCode; strings
     * are quoted, and a null field prints as 'null'.
     */
    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("JoinHallNewParam{");
        sb.append("customerName='").append(customerName).append('\'');
        sb.append(", customerRole=").append(customerRole);
        sb.append(", connectTime=").append(connectTime);
        sb.append(", sceneCode='").append(sceneCode).append('\'');
        sb.append(", hallId='").append(hallId).append('\'');
        sb.append(", customerId='").append(customerId).append('\'');
        sb.append(", pageCode='").append(pageCode).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
