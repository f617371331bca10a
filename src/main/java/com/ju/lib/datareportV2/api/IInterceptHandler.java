package com.ju.lib.datareportV2.api;

import com.ju.lib.datareportV2.loginfo.AbsLogInfo;

/**
 * 上报过程中的拦截
 */
public interface IInterceptHandler {
    /**
     * @return true -> 拦截，不为下一步
     */
    boolean intercept(AbsLogInfo absLogInfo);
}
