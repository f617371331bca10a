/* Stand-in for Tencent Matrix's IssueFixConfig (a monitoring host), which is not served. */
package com.tencent.matrix.trace.config;

public class IssueFixConfig {
    private static final IssueFixConfig sInstance = new IssueFixConfig();

    public static IssueFixConfig getsInstance() {
        return sInstance;
    }

    public boolean isEnableFixSpApply() {
        return false;
    }
}
