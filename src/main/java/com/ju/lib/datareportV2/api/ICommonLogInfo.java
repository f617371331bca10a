/*
 * Looks up the registered common log info for an app key.
 */
package com.ju.lib.datareportV2.api;

import com.ju.lib.datareportV2.loginfo.AbsCommonLogInfo;

public interface ICommonLogInfo {
    AbsCommonLogInfo getCommonLogInfo(String appKey);
}
