/*
 * Receives collected measurements as string-to-string maps, one callback per kind of metric, such
 * as slow messages, startup times, disk space, frame rate and ANRs. The shown code gives no map
 * keys, so each implementation decides what it reads and where data goes.
 */
package com.ju.juui.matrix.api;

import java.util.Map;

public interface IReporter {
    void reportSlowMsg(Map<String, String> dataMap);
    void reportMsgBlock(Map<String, String> dataMap);
    void reportStartActivityTime(Map<String, String> dataMap);
    void reportAppStartupColdTime(Map<String, String> dataMap);
    void reportAppStartupWarmTime(Map<String, String> dataMap);
    void reportDiskSpace(Map<String, String> dataMap);
    void reportFps(Map<String, String> dataMap);
    void reportFpsFull(Map<String, String> dataMap);
    void reportRealAnr(Map<String, String> dataMap);

    /**
     * A plain mutable holder of public string attributes with no behavior; none of the interface's
     * methods take or return it.
     */
    class ReportAttributeField {
        public String packageName;
        public String appVersionName;
        public String appVersionCode;
        public String pluginInfoVersion;
        public String version;
        public String deviceId;
        public String deviceMsg;
    }
}
