/*
 * Groups a log type with the last content and timestamp recorded.
 */
package com.ju.lib.utils.consum;

/**
 * type和content的校验类
 */
class ProbeCheckPoint {
    LogType logType;
    String lastContent;
    Long lastStamp;
}
