/*
 * Response of the SSO get call: two status flags kept as strings, with the remaining reply fields
 * coming from BaseJsonReply.
 */
package com.ju.component.common.vip.netresponse;

import com.ju.component.account.entity.BaseJsonReply;

import java.io.Serializable;

public class SsoGetReply extends BaseJsonReply implements Serializable {

    private static final long serialVersionUID = -2876719016118542267L;
    public String exists;//	String	0：虚拟机对应关系不存在  1：虚拟机对应关系存在
    public String qrExists;//	String	0：二维码已过期 1：二维码未过期
}
