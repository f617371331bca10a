package com.ju.component.rights.ui.netParam;

import com.ju.syscommon.entity.BaseParam;

/**
 * Description:第三方领取权益
 */
public class ThirdPartyRcvParam extends BaseParam {
    /**
     * 是否允许腾讯视频领取金券，默认1
     */
    public int tencentGoldType = 1;

    /**
     * 腾讯视频相关参数
     */
    public String txAssignedQuaInfo;

    /**
     * 优酷账户用户凭证(AccessToken)
     */
    public String ykAccessToken;

    /**
     * 优酷账户用户信息查询类型
     */
    public String ykUserInfoType;

    /**
     * 爱奇艺相关参数
     */
    public int qiyiLaterReceive;

    /**
     * 节目id
     */
    public String resourceId;
}
