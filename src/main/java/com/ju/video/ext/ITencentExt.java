/*
 * Exposes event reporting, a map of binding info, and several identity and version strings. Every
 * call is synchronous.
 */
package com.ju.video.ext;

import java.util.HashMap;

public interface ITencentExt extends IExt {
    void mtaReport(String eventName);
    HashMap<String, String> getBindInfo();
    String getTencentGuid();
    String getTencentVideoQua();
    String getTencentVersion();
    String getTencentQua(String version);
}
