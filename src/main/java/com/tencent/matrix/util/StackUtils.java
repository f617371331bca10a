/*
 * Turns the method-id stacks in trace issues into readable, indented text, using id-to-name
 * mapping files kept in one directory. setMappingDir must set a non-empty directory first; the
 * first showIssueDetail call then loads every file there into mMethodMap once. Issues reach
 * showIssueDetail directly or through the deprecated checkPrint. checkPrint queues them for a
 * single background thread that takes and resolves them one at a time. mPrintReal gates that
 * queue, and mDebug only adds logging.
 */
package com.tencent.matrix.util;

import android.text.TextUtils;

import com.tencent.matrix.report.Issue;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

public class StackUtils {

    private static final String TAG = "Stacks";
    private static final String sKey = "stack";
    private static final StackUtils INSTANCE = new StackUtils();
    private String mMappingDir = null;
    private boolean mPrintReal = false;
    private boolean mDebug = false;
    private final LinkedBlockingQueue<Issue> mQueue = new LinkedBlockingQueue<>();
    private boolean mThreadStarted = false;
    /**
     * Maps method id to method name, filled from the mapping files by checkMapping.
     */
    private final Map<Integer, String> mMethodMap = new HashMap<>();
    /**
     * Set before reading, so a load that finds nothing is never retried.
     */
    private boolean mMapDirRead = false;
    /**
     * Counts stacks that produced output and serves as a sequence number in the log.
     */
    private long stackedCount = 0;

    public static StackUtils getInstance() {
        return INSTANCE;
    }

    private StackUtils() {
    }

    /**
     * Throws IllegalStateException if dir is null or empty, or if the directory cannot be created;
     * an existing directory is accepted as is.
     */
    public void setMappingDir(String dir) {
        this.mMappingDir = dir;
        checkDir();
        mkDir();
    }

    private void checkDir() {
        if (TextUtils.isEmpty(mMappingDir)) {
            throw new IllegalStateException("dir path must be not null !");
        }
    }

    private void mkDir() {
        File mappings = new File(this.mMappingDir);
        if (!mappings.exists()) {
            boolean create = mappings.mkdirs();
            MatrixLog.i(TAG, mMappingDir + " --> mkdirs = " + create);
            if (!create) {
                throw new IllegalStateException("mkdirs fail !");
            }
        } else {
            MatrixLog.i(TAG, mMappingDir + " already exists .");
        }
    }

    public void setPrintRealStack(boolean printRealStack) {
        this.mPrintReal = printRealStack;
        // Enabling requires the directory to be set already; otherwise this throws.
        if (printRealStack) {
            checkDir();
        }
    }

    public void setDebug(boolean debug) {
        this.mDebug = debug;
    }

    @Deprecated
    public void checkPrint(Issue issue) {
        if (!mPrintReal) return;
        try {
            // The queue is created without a capacity bound, so put does not wait. The worker
            // thread is started only after the first issue is queued.
            mQueue.put(issue);
            if (this.mDebug) {
                MatrixLog.i(TAG, "queue an issue = " + issue);
            }
        } catch (Exception e) {
            MatrixLog.e(TAG, "queue put error = " + e);
            e.printStackTrace();
        }
        startLooperThread();
    }

    /**
     * The synchronized flag check means concurrent first calls start just one worker thread.
     */
    private synchronized void startLooperThread() {
        if (mThreadStarted) return;
        mThreadStarted = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // noinspection InfiniteLoopStatement
                while (true) {
                    // take blocks while the queue is empty. Exceptions are logged per issue, so
                    // one bad issue does not end the loop.
                    try {
                        processOneIssue();
                    } catch (Exception e) {
                        MatrixLog.e(TAG, "queue task error = " + e);
                        e.printStackTrace();
                    }
                }
            }
        }, TAG).start();
    }

    private void processOneIssue() throws Exception {
        Issue one = mQueue.take();
        if (mDebug) {
            MatrixLog.i(TAG, "take an issue = " + one);
        }
        if (null == one) {
            MatrixLog.e(TAG, "task issue = null , return !");
            return;
        }
        showIssueDetail(one);
    }

    private void checkMapping() {
        if (mMapDirRead) return;
        mMapDirRead = true;
        // mMappingDir must already be set. A missing or non-directory path leaves the map empty,
        // which showIssueDetail then logs as an error.
        File dir = new File(mMappingDir);
        if (dir.exists() && dir.isDirectory()) {
            File[] mappingFiles = dir.listFiles();
            if (mappingFiles == null) {
                MatrixLog.i(TAG, "dir is empty , return !");
                return;
            }
            for (File file : mappingFiles) {
                readMappingFile(file, mMethodMap);
            }
        }
        MatrixLog.i(TAG, "read all mappings succeed .");
    }

    public void readMappingFile(File mappingFile, Map<Integer, String> map) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(mappingFile));
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line needs at least three comma fields: field 0 is the numeric id, field 2
                // the name, and field 1 is ignored. Example: "42,0,a.B.c" maps 42 to "a.B.c".
                // Shorter lines are skipped, a non-numeric id is logged and skipped, and a
                // repeated id keeps the last name read.
                String[] mm = line.split(",");
                if (mm.length < 3) {
                    continue;
                }
                try {
                    map.put(Integer.parseInt(mm[0]), mm[2].replace('\n', ' '));
                } catch (NumberFormatException e) {
                    MatrixLog.e(TAG, "readMappingFile bad line = " + line);
                }
            }
            reader.close();
        } catch (IOException e) {
            MatrixLog.e(TAG, "readMappingFile error = " + e);
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {

                }
            }
        }
        MatrixLog.i(TAG, "readMappingFile done --> " + mappingFile);

    }

    public String showIssueDetail(Issue issue) {
        return showIssueDetail(issue, this.mMethodMap);
    }

    /**
     * Resolves the method ids of a trace issue's stack through the method mapping.
     */
    public String showIssueDetail(Issue issue, Map<Integer, String> methodMap) {
        // Returns null for a null issue, tag or content, a tag not starting with "Trace", content
        // without the "stack" key, an empty map, or any parse error.
        if (null == issue || null == issue.getTag() || null == issue.getContent()) {
            return null;
        }
        // Loads the mapping files into mMethodMap even when a different map was passed in.
        checkMapping();
        if (mDebug) {
            MatrixLog.i(TAG, "showIssueDetail() one issue = " + issue);
        }
        if (!issue.getTag().startsWith("Trace")) {
            return null;
        }
        if (!issue.getContent().has(sKey)) {
            if (mDebug) {
                MatrixLog.i(TAG, "this don't have key , " + sKey + " = " + issue);
            }
            return null;
        }
        String retStr = null;
        try {
            String stack = issue.getContent().getString(sKey);
            if (mDebug) {
                MatrixLog.i(TAG, "showIssueDetail() one stack --> " + stack);
            }
            if (methodMap.size() <= 0) {
                MatrixLog.e(TAG, "methodMap is empty !");
            } else {
                StringBuilder sb = new StringBuilder("\n");
                // Each frame reads depth,methodId,count,ms. Example: "2,17,3,45" with 17 mapped to
                // "a.B.c" appends "xx a.B.c count = 3 (45 ms)", while depth 0 gets neither x nor
                // space. Frames with under four fields or an unmapped id are skipped. A
                // non-numeric depth or id aborts the whole stack through the catch and leaves
                // null.
                String[] frames = stack.split("\n");
                for (String line : frames) {
                    String[] segments = line.split(",");
                    if (segments.length >= 4) {
//                        method id is segments[1]
                        int methodId = Integer.parseInt(segments[1]);
                        if (!methodMap.containsKey(methodId)) {
                            MatrixLog.i(TAG, "methodMap dose not has this methodId --> " + methodId);
                            continue;
                        }
                        int indent = Integer.parseInt(segments[0]);
//                        one x per call depth level
                        for (int i = 0; i < indent; i++) {
                            sb.append("x");
                        }

                        if (indent != 0) {
                            sb.append(" ");
                        }

                        segments[1] = methodMap.get(methodId);

                        sb.append(segments[1]).append(" count = ").append(segments[2]).append(" (" + segments[3] + " ms)\n");
                    }
                }
                // The text starts with a newline even when no frame matched.
                retStr = sb.toString();

                if (!TextUtils.isEmpty(retStr)) {
                    stackedCount++;
                    MatrixLog.i(TAG, stackedCount + " --> showIssueDetail() stack = " + issue.hashCode() + retStr);
                } else {
                    MatrixLog.w(TAG, "showIssueDetail() stack = null " + issue.hashCode() + "");
                }

            }

        } catch (Exception e) {
            MatrixLog.e(TAG, "showIssueDetail error --> " + e + "\nthis issue = " + issue);
            e.printStackTrace();
        }
        return retStr;
    }

}
