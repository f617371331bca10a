/*
 * Request parameters adding two long values, an integer and three strings to BaseParam.
 */
package com.ju.sysbos.entity.goldvip;

import com.ju.syscommon.entity.BaseParam;

public class ThirdPartyRcvParam extends BaseParam {

    public long customerId;
    public long license;
    public int qiyiLaterReceive;
    public String txAssignedQuaInfo;
    public String ykAccessToken;
    public String ykUserInfoType;
}
