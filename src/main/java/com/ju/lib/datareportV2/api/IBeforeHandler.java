/*
 * Callback that may change a log info before it is reported.
 */
package com.ju.lib.datareportV2.api;

import com.ju.lib.datareportV2.loginfo.AbsLogInfo;

/**
 * 上报前的对象预处理
 */
public interface IBeforeHandler {
    void handle(AbsLogInfo absLogInfo);
}
