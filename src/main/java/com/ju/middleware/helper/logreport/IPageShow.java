/*
 * Contract for a screen that supplies its page-show log object and says when to report it.
 */
package com.ju.middleware.helper.logreport;

import com.ju.lib.datareportV2.loginfo.AbsLogInfo;

public interface IPageShow<T extends AbsLogInfo> {

    T getPageShowLogInfo();

    /**
     * 首次显示时是否需要上报PageShow
     */
    boolean isFirstResumeReport();

    /**
     * 从后台返回前台时是否需要上报PageShow
     */
    boolean isBackResumeReport();

}
