/*
 * Turns an ANR trace file into the text to report, keeping the result within 512 KiB. A file under
 * the limit is returned verbatim. A larger file is parsed by AnrTraceParse into header fields and
 * per-thread entries, then rebuilt as a JSON string and cut back in stages until its UTF-8 size
 * fits. The stages drop threads in unwanted states, then header keys, then threads outside the
 * wanted states, then everything except the thread named "main". If nothing fits, or any step
 * fails, the result is an empty string.
 */
package com.ju.juui.matrix.anr;

import android.text.TextUtils;

import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.file.FileProcess;
import com.ju.lib.utils.log.LogUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AnrTraceParseHelper {
    private static final String TAG = "W-APM.AnrTraceParseHelper";

    // anr报告最大512KB，超过则进行裁剪
    static final int sMaxFileSize = 512 * 1024;

    /**
     * Both state arguments are comma-separated state names matched case-insensitively against each
     * thread's status, and they are used only when the file is over the limit. If either one is
     * null or empty, both are replaced by the defaults below together, so a caller cannot supply
     * just one list.
     */
    public static String dealWithAnrTrace(File anrTraceFile, String careThreadState, String doNotCareThreadState) {
        LogUtil.i(TAG, "dealWithAnrTrace(), anrTraceFile:", anrTraceFile, ", careThreadState:", careThreadState, ", doNotCareThreadState:", doNotCareThreadState);
        final boolean valid = checkValid(careThreadState, doNotCareThreadState);
        LogUtil.i(TAG, "valid:", Boolean.valueOf(valid));
        if (!valid) {
            careThreadState = "Blocked,TimedWaiting,Native,Sleeping,Suspended";
            doNotCareThreadState = "Runnable,Terminated";
        }
        LogUtil.i(TAG, "finalCareThreadState :", careThreadState, ", finalDoNotCareThreadState:", doNotCareThreadState);
        // split does not trim, so "Blocked, Native" yields " Native", which will never equal a
        // status. Empty entries such as the middle one in "Runnable,,Terminated" are skipped later
        // by isThreadStatusContains.
        List<String> careThreadStateArray = Arrays.asList(careThreadState.split(","));
        List<String> doNotCareThreadStateArray = Arrays.asList(doNotCareThreadState.split(","));

        final long length = anrTraceFile.length();
        LogUtil.i(TAG, "length :", length);
        String traceStr = "";
        if (length == 0) {
            LogUtil.e(TAG, "anrTraceFile length is 0, return");
            return traceStr;
        }

        // The limit is compared in raw file bytes: a 524287-byte file is returned whole, and a
        // 524288-byte file takes the shrink path. A failed read is logged and leaves the result
        // empty.
        if (length > 0 && length < sMaxFileSize) {
            try {
                traceStr = FileProcess.readFromFile(anrTraceFile.getAbsolutePath());
            } catch (JuPlatException e) {
                e.printStackTrace();
                LogUtil.e(TAG, "read anrTraceFile error");
            }
        } else if (length >= sMaxFileSize) {
            // If parsing throws, the result is null and shrinkTrace returns an empty string.
            AnrTraceParse.TraceParseResult traceParseResult = getParseResult(anrTraceFile);
            traceStr = shrinkTrace(traceParseResult, careThreadStateArray, doNotCareThreadStateArray);
        } else {
            LogUtil.i(TAG, "length <= 0");
        }
        return traceStr;
    }

    private static boolean checkValid(String careThreadState, String doNotCareThreadStatus) {
        return !TextUtils.isEmpty(careThreadState) && !TextUtils.isEmpty(doNotCareThreadStatus);
    }

    /**
     * Returns null instead of throwing when AnrTraceParse.parse raises an IOException, so callers
     * must handle null.
     */
    private static AnrTraceParse.TraceParseResult getParseResult(File anrTraceFile) {
        LogUtil.i(TAG, "getParseResult(), anrTraceFile:", anrTraceFile);
        AnrTraceParse.TraceParseResult traceParseResult = null;
        try {
            traceParseResult = AnrTraceParse.parse(anrTraceFile.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.i(TAG, "getParseResult error:", e);
        }
        return traceParseResult;
    }

    /**
     * Each stage runs only if the previous output is still over sMaxFileSize, measured as UTF-8
     * bytes of the whole serialized JSON, so multi-byte characters count more than once. The
     * stages end with the same "main" thread kept.
     */
    private static String shrinkTrace(AnrTraceParse.TraceParseResult traceParseResult, List<String> careThreadStateArray, List<String> doNotCareThreadStateArray) {
        LogUtil.i(TAG, "shirkTrace()");
        final String remainName = "main";
        String traceReport = "";
        if (traceParseResult == null) {
            LogUtil.i(TAG, "shirkTrace(), traceParseResult is null, return");
            return traceReport;
        }
        JSONObject obj = new JSONObject();
        try {
            // The message map becomes a nested object. Its "DALVIK THREADS" value is also reused
            // below as the header of any rebuilt SECTION.
            obj.put("MESSAGE_MAP", new JSONObject(traceParseResult.messageMap));
            obj.put("HEAD_GC_DUMP_INFO", traceParseResult.HEAD_GC_DUMP_INFO);
            obj.put("HEAD_GC_MEMORY_ANALYSIS", traceParseResult.HEAD_GC_MEMORY_ANALYSIS);
            obj.put("HEAD_JIT", traceParseResult.HEAD_JIT);
            obj.put("HEAD_OTHER", traceParseResult.HEAD_OTHER);
            obj.put("SECTION", traceParseResult.SECTION);
        } catch (JSONException e) {
            LogUtil.e(TAG, "shirkTrace(), return, JSONException:", e);
            return traceReport;
        }
        traceReport = obj.toString();

        try {
            int traceReportSize = traceReport.getBytes("utf-8").length;
            LogUtil.i(TAG, "1 origin traceReportSize=", traceReportSize, ",maxFileSize=", sMaxFileSize);

            // 1.减少doNotCareThread的状态，保留"main"线程
            if (traceReportSize > sMaxFileSize) {
                // Both filtering stages start from this full parsed list, so the stage-3 filter
                // does not build on the stage-1 result.
                List<AnrTraceParse.ThreadInfo> mThreadInfoList = traceParseResult.mThreadInfoList;
                String dalvikThreadsInfo = traceParseResult.messageMap.get("DALVIK THREADS");
                // 不能被裁剪的线程
                List<String> finalNoRemoveThreadName = new ArrayList<>();
                finalNoRemoveThreadName.add(remainName);

                List<AnrTraceParse.ThreadInfo> rdTInfoList = reduceDoNotCareThreadState(mThreadInfoList, doNotCareThreadStateArray, finalNoRemoveThreadName);
                String newSection = getSECTION(rdTInfoList, dalvikThreadsInfo);
                LogUtil.d(TAG, "newSection=", newSection);
                // put replaces the original SECTION value under the same key, so the rest of the
                // object stays as built above.
                obj.put("SECTION", newSection);
                traceReport = obj.toString();
                traceReportSize = traceReport.getBytes("utf-8").length;
                LogUtil.i(TAG, "2 origin traceReportSize=", traceReportSize, ",maxFileSize=", sMaxFileSize);
                // 2.减少doNotCareThread的状态，保留"main"线程 并抛弃不需要的内容
                if (traceReportSize > sMaxFileSize) {
                    // Removing a key that was never put leaves the object unchanged, so only the
                    // keys actually present shrink the report.
                    obj.remove("HEAD_KEY");
                    obj.remove("HEAD_JIT");
                    obj.remove("HEAD_OTHER");
                    traceReport = obj.toString();
                    traceReportSize = traceReport.getBytes("utf-8").length;
                    LogUtil.i(TAG, "3 origin traceReportSize=", traceReportSize, ",maxFileSize=", sMaxFileSize, ", have remove ", "HEAD_KEY", ", ", "HEAD_JIT", ", ", "HEAD_OTHER");
                    if (traceReportSize > sMaxFileSize) {
                        List<AnrTraceParse.ThreadInfo> rcTInfoList = remainCareThreadStateArray(mThreadInfoList, careThreadStateArray, finalNoRemoveThreadName);
                        String newSection2 = getSECTION(rcTInfoList, dalvikThreadsInfo);
                        LogUtil.d(TAG, "newSection=", newSection2);
                        obj.put("SECTION", newSection2);
                        traceReport = obj.toString();
                        traceReportSize = traceReport.getBytes("utf-8").length;
                        LogUtil.i(TAG, "4 origin traceReportSize=", traceReportSize, ",maxFileSize=", sMaxFileSize);
                        if (traceReportSize > sMaxFileSize) {
                            // From here the result is no longer JSON: it is the raw content of the
                            // "main" thread alone, or empty if no thread has that name.
                            traceReport = getMainThreadTrace(mThreadInfoList, remainName);
                            traceReportSize = traceReport.getBytes("utf-8").length;
                            LogUtil.i(TAG, "5 origin traceReportSize=", traceReportSize, ",maxFileSize=", sMaxFileSize);
                            if (traceReportSize > sMaxFileSize) {
                                traceReport = "";
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "shirkTrace failed,error=", e);
            traceReport = "";
        }
        return traceReport;
    }

    /**
     * Keeps parsed order and returns a new list. A thread stays if its name is in
     * noRemoveThreadNameList, or if its status is not in the do-not-care list. With the default
     * lists, a "main" thread in state Runnable is kept, and another Runnable thread is dropped. A
     * null or empty do-not-care list keeps every thread.
     */
    private static List<AnrTraceParse.ThreadInfo> reduceDoNotCareThreadState(List<AnrTraceParse.ThreadInfo> mThreadInfoList, List<String> doNotCareThreadStateArray, List<String> noRemoveThreadNameList) {
        LogUtil.i(TAG, "reduceDoNotCareThreadState(), doNotCareThreadStateArray:", doNotCareThreadStateArray, ", noRemoveThreadName:", noRemoveThreadNameList);
        List<AnrTraceParse.ThreadInfo> rdTInfoList = new ArrayList<>();
        if (mThreadInfoList == null) {
            LogUtil.i(TAG, "reduceDoNotCareThreadState(), threadInfoList is null");
            return rdTInfoList;
        }
        if (doNotCareThreadStateArray != null && !doNotCareThreadStateArray.isEmpty()) {
            for (AnrTraceParse.ThreadInfo threadInfo : mThreadInfoList) {
                if (noRemoveThreadNameList != null && noRemoveThreadNameList.contains(threadInfo.name)) {
                    LogUtil.d(TAG, "add threadInfo, name:", threadInfo.name);
                    rdTInfoList.add(threadInfo);
                } else if (!isThreadStatusContains(doNotCareThreadStateArray, threadInfo)) {
                    LogUtil.d(TAG, "add threadInfo, name:", threadInfo.name, ", status:", threadInfo.status);
                    rdTInfoList.add(threadInfo);
                }
            }
        } else {
            LogUtil.i(TAG, "reduceDoNotCareThreadState(), doNotCareThreadStateArray is empty, ", doNotCareThreadStateArray);
            rdTInfoList.addAll(mThreadInfoList);
        }
        return rdTInfoList;
    }

    /**
     * True when any non-empty entry equals the thread's status ignoring case, so "runnable"
     * matches "Runnable". The name says do-not-care, but remainCareThreadStateArray also calls it
     * with the care list.
     */
    private static boolean isThreadStatusContains(List<String> doNotCareThreadStateArray, AnrTraceParse.ThreadInfo threadInfo) {
        for (String doNotCareItem : doNotCareThreadStateArray) {
            if (!TextUtils.isEmpty(doNotCareItem) && doNotCareItem.equalsIgnoreCase(threadInfo.status)) {
                return true;
            }
        }
        return false;
    }

    /**
     * This is the inverse of reduceDoNotCareThreadState: a thread stays only if it is protected by
     * name or its status is in the care list. A null or empty care list leaves just the protected
     * threads, and a thread whose state is in neither list is dropped here.
     */
    private static List<AnrTraceParse.ThreadInfo> remainCareThreadStateArray(List<AnrTraceParse.ThreadInfo> mThreadInfoList, List<String> careThreadStateArray, List<String> noRemoveThreadNameList) {
        LogUtil.i(TAG, "remainCareThreadStateArray()");
        List<AnrTraceParse.ThreadInfo> rcTInfoList = new ArrayList<>();
        if (mThreadInfoList == null) {
            LogUtil.i(TAG, "remainCareThreadStateArray(), threadInfoList is null");
            return rcTInfoList;
        }
        if (careThreadStateArray != null && !careThreadStateArray.isEmpty()) {
            for (AnrTraceParse.ThreadInfo threadInfo : mThreadInfoList) {
                if (noRemoveThreadNameList != null && noRemoveThreadNameList.contains(threadInfo.name)) {
                    LogUtil.d(TAG, "add threadInfo, name:", threadInfo.name);
                    rcTInfoList.add(threadInfo);
                } else if (isThreadStatusContains(careThreadStateArray, threadInfo)) {
                    LogUtil.d(TAG, "add threadInfo, name:", threadInfo.name, ", status:", threadInfo.status);
                    rcTInfoList.add(threadInfo);
                }
            }
        } else {
            LogUtil.i(TAG, "careThreadStateArray(), careThreadStateArray is empty, ", careThreadStateArray);
            for (AnrTraceParse.ThreadInfo threadInfo : mThreadInfoList) {
                if (noRemoveThreadNameList != null && noRemoveThreadNameList.contains(threadInfo.name)) {
                    LogUtil.d(TAG, "add threadInfo, name:", threadInfo.name);
                    rcTInfoList.add(threadInfo);
                }
            }
        }
        return rcTInfoList;
    }

    /**
     * Rebuilds the thread dump as one header line followed by each thread's content plus a
     * newline. For example, two threads with contents A and B and header info x give "DALVIK
     * THREADS (x):\nA\nB\n". An empty list gives the header line alone.
     */
    private static String getSECTION(List<AnrTraceParse.ThreadInfo> rTInfoList, String dalvikThreadsInfo) {
        LogUtil.i(TAG, "getSECTION()");
        if (rTInfoList == null) {
            LogUtil.i(TAG, "getSECTION(), threadInfoList is null");
            return "";
        }
        String section = "DALVIK THREADS (" + dalvikThreadsInfo + "):\n";
        for (int i = 0; i < rTInfoList.size(); ++i) {
            // Repeated string concatenation copies the growing section on every pass, so cost
            // grows with the square of the thread count.
            section = section + rTInfoList.get(i).content + '\n';
        }
        return section;
    }

    /**
     * Returns the content of the first thread whose name exactly equals mainThreadName
     * (case-sensitive). It returns an empty string when the list is null or no name matches.
     */
    private static String getMainThreadTrace(List<AnrTraceParse.ThreadInfo> mThreadInfoList, String mainThreadName) {
        LogUtil.i(TAG, "getMainThreadTrace(), mainThreadName:", mainThreadName);
        if (mThreadInfoList == null) {
            LogUtil.i(TAG, "getMainThreadTrace(), threadInfoList is null");
            return "";
        }
        for (AnrTraceParse.ThreadInfo threadInfo : mThreadInfoList) {
            if (mainThreadName.equals(threadInfo.name)) {
                return threadInfo.content;
            }
        }
        return "";
    }
}
