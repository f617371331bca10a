/*
 * Appends performance-test output to text files in the result directory held by
 * PerformAutoTestManager's config. writResult writes a result's own content, and writExtraResult
 * writes a list of extra timing records. Both create the directory if it is missing, pick a file
 * name per mode and scene code, and hand the write to a new background thread. The first name
 * chosen for a mode and scene pair is cached in a static map and reused, so later writes with a
 * different testTime append to that first file, each after its own testTime header line. Nothing
 * is written when the config or its directory path is missing.
 */
package com.ju.lib.utils.performtest;

import android.text.TextUtils;
import android.util.Log;

import com.ju.lib.utils.log.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自动化测试帮助类
 */
 public class PerformAutoTestHelper {

    private static final String TAG = "PerformAutoTestHelper";
    /**
     * Maps mode to scene code to the file name first chosen for that pair. The entries last for
     * the whole process.
     */
    private static Map<Integer, Map<Integer, String>> mFileNames = new HashMap<>();
    /**
     * Same mapping for extra-record files, kept separate so the extra files get their own names
     * containing _extra_.
     */
    private static Map<Integer, Map<Integer, String>> mExtraFileNames = new HashMap<>();

    public static void writResult(int mode, int sceneCode, long testTime, PerformAutoTestResult performAutoTestResult) {
        PerformAutoTestConfig performAutoTestConfig = PerformAutoTestManager.getInstance().getPerformAutoTestConfig();
        if (performAutoTestConfig != null && !TextUtils.isEmpty(performAutoTestConfig.getResultDirPath())) {
            File dirFile = new File(performAutoTestConfig.resultDirPath);
            // mkdirs also creates missing parent directories. If it fails, the result is dropped
            // and only a log line is left.
            if (!dirFile.exists() && !dirFile.mkdirs()) {
                Log.i(TAG, "mkdir fail, return");
                return;
            }
            // Catches a path that exists but is a plain file.
            if (!dirFile.isDirectory()) {
                Log.i(TAG, "dirFile not dir , return");
                return;
            }

            Map<Integer, String> sceneFileNames = mFileNames.get(mode);
            if (sceneFileNames == null) {
                sceneFileNames = new HashMap<>();
                mFileNames.put(mode, sceneFileNames);
            }
            String fileName = sceneFileNames.get(sceneCode);
            if (TextUtils.isEmpty(fileName)) {
                // Example: mode 1, scene 2 and testTime 1000 give
                // performTestResult_mode_1_scene_2_1000. A later call for mode 1 and scene 2 with
                // testTime 2000 keeps that name and appends to the same file.
                fileName = "performTestResult_mode_" + mode + "_scene_" + sceneCode + "_" + testTime;
                sceneFileNames.put(sceneCode, fileName);
            }

            // Callers must pass a non-null result. Its getResultContent runs here on the calling
            // thread, and only the file write moves to the background.
            writeContentToFile(getTestHeadMes(testTime), performAutoTestResult.getResultContent(), new File(performAutoTestConfig.resultDirPath, fileName));

        } else {
            Log.i(TAG, "performAutoTestConfig not init, performAutoTestConfig:" + performAutoTestConfig);
        }
    }

    static String getTestHeadMes(long testTime) {
        return "testTime:" + testTime + "\n";
    }

    public static void writExtraResult(int mode, int sceneCode, long testTime, List<RecordPointDisplayTest.ExtraRecordTime> result) {
        PerformAutoTestConfig performAutoTestConfig = PerformAutoTestManager.getInstance().getPerformAutoTestConfig();
        if (performAutoTestConfig != null && !TextUtils.isEmpty(performAutoTestConfig.getResultDirPath())) {
            File dirFile = new File(performAutoTestConfig.resultDirPath);
            if (!dirFile.exists() && !dirFile.mkdirs()) {
                Log.i(TAG, "mkdir fail, return");
                return;
            }
            if (!dirFile.isDirectory()) {
                Log.i(TAG, "dirFile not dir , return");
                return;
            }

            Map<Integer, String> sceneFileNames = mExtraFileNames.get(mode);
            if (sceneFileNames == null) {
                sceneFileNames = new HashMap<>();
                mExtraFileNames.put(mode, sceneFileNames);
            }
            String fileName = sceneFileNames.get(sceneCode);
            if (TextUtils.isEmpty(fileName)) {
                fileName = "performTestResult_mode_" + mode + "_scene_" + sceneCode + "_extra_" + testTime;
                sceneFileNames.put(sceneCode, fileName);
            }

            writeContentToFile(getTestHeadMes(testTime), getExtraContent(result), new File(performAutoTestConfig.resultDirPath, fileName));

        } else {
            Log.i(TAG, "performAutoTestConfig not init, performAutoTestConfig:" + performAutoTestConfig);
        }
    }

    /**
     * A null list gives an empty string, and an empty list gives just the trailing newline.
     * recordTime is the moment of formatting; the point's own times come from recordTimeStamp and
     * displayTimeStamp and are written with an ms suffix.
     */
    static String getExtraContent(List<RecordPointDisplayTest.ExtraRecordTime> results) {
        if (results == null) {
            LogUtil.i(TAG, "getResultContent(), results is null");
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (RecordPointDisplayTest.ExtraRecordTime extraRecordTime : results) {
            sb.append("recordTime:");
            sb.append(TimeFormatHelper.getDateStr(System.currentTimeMillis()));
            sb.append("\nextraMes:");
            sb.append(extraRecordTime.extra);

            sb.append("\npointTimeStamp:");
            sb.append(extraRecordTime.recordTimeStamp);
            sb.append("ms\ndisplayTimeStamp:");
            sb.append(extraRecordTime.displayTimeStamp);
            sb.append("ms\n");
        }

        sb.append("\n");
        return sb.toString();
    }


    /**
     * Opens the file in append mode with UTF-8 encoding on a fresh thread, so the caller does not
     * block on disk. Each call gets its own thread, so two writes to the same file have no set
     * order. IOExceptions are logged and otherwise ignored.
     */
    private static void writeContentToFile(String headMes, String content, File file) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                OutputStreamWriter outputStreamWriter = null;
                try {
                    // 获取文件写入流
                    outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8");
                    // 写入数据
                    outputStreamWriter.write(headMes);
                    outputStreamWriter.write(content);
                    outputStreamWriter.flush();
                    // 输出结果内容
                    LogUtil.i(TAG, "write result, path:", file != null ? file.getAbsolutePath() : "");

                } catch (IOException e) {
                    LogUtil.i(TAG, "e:", e);
                } finally {
                    if (outputStreamWriter != null) {
                        try {
                            outputStreamWriter.close();
                        } catch (IOException e) {
                            LogUtil.i(TAG, "e:", e);
                        }
                    }
                }
            }
        });
        thread.start();
    }
}
