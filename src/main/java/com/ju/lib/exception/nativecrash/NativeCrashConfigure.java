/*
 * Holds the native crash capture settings that the generated JSON mapper fills in. They cover an
 * enable switch, which dumps to collect (all threads, memory map, network info, open file
 * handles), a thread count cap, how many logcat main lines to keep, and two timing values.
 * getDumpAllThreadsWhiteList turns the optional newline-separated whitelist text into an array of
 * patterns.
 */
package com.ju.lib.exception.nativecrash;

import com.ju.lib.utils.log.LogUtil;

import java.io.Serializable;

public class NativeCrashConfigure implements Serializable {

    private static final String TAG = "NativeCrashConfigure";

    public boolean enable;
    public boolean dumpAllThreads;
    public int dumpAllThreadsCountMax;
    public String dumpAllThreadsWhiteList;
    public boolean dumpMap;
    public boolean dumpNetworkInfo;
    public int logcatMainLines;
    public boolean dumpFds;
    public int delayReportTime;
    public int repeatLimitTime;
    private static final String DUMP_ALL_THREADS_FLAG = "#ALL#";

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("NativeCrashSwitch");
        sb.append("{enable=").append(enable);
        sb.append(", dumpAllThreads=").append(dumpAllThreads);
        sb.append(", dumpAllThreadsCountMax=").append(dumpAllThreadsCountMax);
        sb.append(", dumpAllThreadsWhiteList=").append(dumpAllThreadsWhiteList);
        sb.append(", dumpMap=").append(dumpMap);
        sb.append(", dumpNetworkInfo=").append(dumpNetworkInfo);
        sb.append(", logcatMainLines=").append(logcatMainLines);
        sb.append(", dumpFds=").append(dumpFds);
        sb.append(", delayReportTime=").append(delayReportTime);
        sb.append(", repeatLimitTime=").append(repeatLimitTime);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Returns null when the text equals #ALL#, and the lines split on \n when any other text is
     * set, so "a\nb" gives two entries. When the field is null it returns the five built-in
     * patterns.
     */
    public String[] getDumpAllThreadsWhiteList() {
        final String[] defaultWhiteBlackList = new String[]{"^com\\.jamdeo\\.tv\\.vod$",
                                                            "^Signal Catcher$",
                                                            "^Jit thread pool$",
                                                            ".*(R|r)ender.*",
                                                            ".*Chrome.*"};
        if (dumpAllThreadsWhiteList != null) {
            LogUtil.i(TAG, "whiteList=", dumpAllThreadsWhiteList);
            if (DUMP_ALL_THREADS_FLAG.equals(dumpAllThreadsWhiteList)) {
                return null;
            }
            // String.split drops trailing empty strings, so a final newline adds no empty entry,
            // while an empty string still yields one empty entry.
            final String[] lists =  dumpAllThreadsWhiteList.split("\n");
            LogUtil.d(TAG, "listsize=", lists.length);
            for(String list : lists) {
                LogUtil.d(TAG, "list,value=" + list);
            }
            return lists;
        }
        return defaultWhiteBlackList;
    }
}
