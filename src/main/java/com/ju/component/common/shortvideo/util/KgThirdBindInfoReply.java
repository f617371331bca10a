/*
 * Extends ThirdBindInfoReply with the kind of bind (none, hidden or over) and whether its access
 * token is invalid. KgRemoteBindStateManager fills these fields and hands the object to callers.
 */
package com.ju.component.common.shortvideo.util;

import com.ju.component.account.entity.ThirdBindInfoReply;
import com.ju.lib.utils.log.LogUtil;

public class KgThirdBindInfoReply extends ThirdBindInfoReply {
    /**
     * accountState takes one of these three values: 0 for none, 1 for hidden and 2 for over.
     */
    public static final int ANONYMOUS_ACCOUNT = 0;//未绑定
    public static final int HIDDEN_ACCOUNT = 1;//暗绑
    public static final int OVER_ACCOUNT = 2;//明绑

    private static final String TAG = "KgThirdBindInfoReply";
    /**
     * 0 - 未绑定
     * 1 - 暗绑
     * 2 - 明绑
     */
    public int accountState;
    /**
     * accessToken是否失效
     */
    public boolean tokenInvalid;


    /**
     * 明绑且accessToken失效
     */
    public boolean isOverTokenInvalid() {
        // True only for an over bind with an invalid token, as produced by the manager's
        // invalid-token path (state 2, tokenInvalid true); a hidden bind always gives false.
        boolean b = accountState == OVER_ACCOUNT && tokenInvalid;
        LogUtil.i(TAG, "isOverTokenInvalid: ", b);
        return b;
    }

    /**
     * Both tokens print only as *** or null, so the manager's log lines that include a reply never
     * show token values.
     */
    @Override
    public String toString() {
        // 令牌只显示是否存在，避免写进日志
        return "KgThirdBindInfoReply{" +
                "accountState=" + accountState +
                ", tokenInvalid=" + tokenInvalid +
                ", thirdUserId='" + thirdUserId + '\'' +
                ", thirdAccessToken='" + (thirdAccessToken == null ? null : "***") + '\'' +
                ", expireIn=" + expireIn +
                ", thirdRefreshToken='" + (thirdRefreshToken == null ? null : "***") + '\'' +
                ", thirdNickName='" + thirdNickName + '\'' +
                ", thirdUserProfile='" + thirdUserProfile + '\'' +
                ", deviceId='" + deviceId + '\'' +
                '}';
    }
}
