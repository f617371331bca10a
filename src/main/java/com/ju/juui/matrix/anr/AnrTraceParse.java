/*
 * Parses a thread-dump trace text file into a TraceParseResult. Single header values go into a
 * string map, whole header blocks and the thread section go into string fields, and each thread's
 * header and stack become a ThreadInfo. parse opens the file and hands a BufferedReader to
 * parseFromReader, a line-driven state machine with a top-level Status and sub-states for the
 * header blocks and the thread section. dealWithHead and dealWithSection take one line each,
 * append to shared StringBuilders, and return a new sub-state, or null to keep the current one.
 * dealEndLine and dealEmptyLine flush a builder into a named field, and readLineInBinary supplies
 * the lines.
 */
package com.ju.juui.matrix.anr;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * All members are static and the patterns are immutable, so no state survives between calls; each
 * parse gets fresh builders and a fresh result.
 */
public class AnrTraceParse {
    private static final String TAG = "W-APM.AnrTraceParse";
    /**
     * For "----- pid 42 at X -----", group 1 is "42" and is stored as pid, and group 2 is "X" and
     * is stored as time.
     */
    private static final Pattern anrProcessThread = Pattern.compile("^----- pid\\s(.*)\\sat\\s(.*)\\s-----$");
    /**
     * Only KEY-block lines whose key before ": " is in this set are copied into messageMap; any
     * other "key: value" line stays only in the HEAD_KEY text.
     */
    private static final Set<String> anrKeyHeadItems = new HashSet<String>(Arrays.asList("Cmd line", "Build fingerprint", "ABI", "Build type", "Intern table", "JNI", "Libraries", "Heap"));
    /**
     * "Zygote loaded classes=100 post zygote classes=20" yields "100" and "20" as the two groups.
     */
    private static final Pattern loadClassCount = Pattern.compile("^Zygote loaded classes=(.*)\\spost zygote classes=(.*)$");
    /**
     * Opens the JIT block in HEAD, as in "Start Dumping histograms for 5 iterations for JIT
     * timings"; the closing "Done Dumping histograms" line does not match this.
     */
    private static final Pattern headJIT = Pattern.compile("^Start Dumping histograms for (.*) iterations for JIT timings$");
    /**
     * Group 1 is greedy, so the key runs to the last ": " on the line; "Cmd line: app" gives key
     * "Cmd line" and value "app".
     */
    private static final Pattern anrHeadItem = Pattern.compile("^(.*):\\s(.*?)$");
    /**
     * "DALVIK THREADS (12):" yields "12" as group 1.
     */
    private static final Pattern anrDalvikThread = Pattern.compile("^DALVIK THREADS\\s\\((.*)\\):$");
    /**
     * Header with a trailing parenthesised part. Group 1 is the name, group 2 is any text between
     * the quoted name and prio= (not stored), group 3 is prio, group 4 is tid, group 5 is the
     * status text, and group 6 is the text in the parentheses.
     */
    private static final Pattern threadPattern1 = Pattern.compile("^\"(.*)\"\\s(.*)prio=(\\d*)\\stid=(\\d*)\\s(.*)\\s\\((.*)\\)");
    /**
     * Same header without the parentheses, with group 5 taking the rest of the line. A line that
     * matches threadPattern1 also matches this, with the parentheses folded into group 5, so
     * threadPattern1 must be tried first.
     */
    private static final Pattern threadPattern2 = Pattern.compile("^\"(.*)\"\\s(.*)prio=(\\d*)\\stid=(\\d*)\\s(.*)");
    /**
     * Header without tid=: group 3 takes everything from prio= up to the last " (", and group 4
     * takes the text inside the parentheses.
     */
    private static final Pattern threadPattern3 = Pattern.compile("^\"(.*)\"\\s(.*)prio=(.*)\\s\\((.*)\\)");

    /**
     * Returns a result with an empty messageMap and null fields when logPath is null; a missing
     * file makes FileReader throw instead. The finally block closes the reader even when parsing
     * throws.
     */
    public static TraceParseResult parse(String logPath) throws IOException {
        LogUtil.i(TAG, "parse(String logPath), logPath:", logPath);
        TraceParseResult traceParseResult = new TraceParseResult();
        if (logPath != null) {
            BufferedReader bufferedReader = new BufferedReader(new FileReader(logPath));
            try {
                parseFromReader(traceParseResult, bufferedReader, true);
            } finally {
                bufferedReader.close();
            }
        }
        return traceParseResult;
    }

    /**
     * Top-level state: UNKNOWN waits for a marker line, HEAD reads header blocks, SECTION reads
     * the thread dump, and END ignores the rest. parseFromReader switches on the ordinal, so the
     * declared order must stay as it is.
     */
    private enum Status {
        UNKNOWN,
        HEAD,
        SECTION,
        END
    }

    /**
     * The header block being collected. dealWithHead switches on these ordinals (KEY=1 through
     * OTHER=5), so reordering the constants changes which branch runs.
     */
    private enum HeadStatus {
        UNKNOWN,
        KEY,
        GC_DUMP_INFO,
        GC_MEMORY_ANALYSIS,
        JIT,
        OTHER
    }

    /**
     * SUM covers the lines after the DALVIK THREADS line up to an empty line, and THREAD covers
     * the inside of one thread block; dealWithSection switches on ordinals 1 and 2.
     */
    private enum SectionStatus {
        UNKNOWN,
        SUM,
        THREAD
    }

    /**
     * Reads one line ahead: each pass fetches nextLine, handles line, then shifts. The loop stops
     * after the pass in which nextLine is null, so the final line is still handled. A marker line
     * is handled by the state that was current when it arrived, so "----- pid" goes through
     * UNKNOWN and HEAD starts with the next line. contentBuilder is shared by the header blocks
     * and the section text, and all output goes into traceParseResult.
     */
    private static void parseFromReader(TraceParseResult traceParseResult, BufferedReader bufferedReader, boolean inBinary) throws IOException {
        List<ThreadInfo> threadInfoList = new ArrayList<ThreadInfo>();
        StringBuilder contentBuilder = new StringBuilder();
        StringBuilder threadBuilder = new StringBuilder();
        Status status = Status.UNKNOWN;
        HeadStatus headStatus = HeadStatus.UNKNOWN;
        SectionStatus sectionStatus = SectionStatus.UNKNOWN;
        String line;
        // parse always passes true, so reading can end early at a pair of NUL chars.
        if (inBinary) {
            line = readLineInBinary(bufferedReader);
        } else {
            line = bufferedReader.readLine();
        }
        LogUtil.i(TAG, "first line:", line);
        // An empty input skips the loop and leaves the result untouched.
        boolean finished = line == null;
        ThreadInfo threadInfo = null;
        boolean appendHead = false;
        // Stays set across lines so the stack lines after a thread header go into that thread's content
        boolean appendThread = false;
        while (!finished) {
            String nextLine;
            if (inBinary) {
                nextLine = readLineInBinary(bufferedReader);
            } else {
                nextLine = bufferedReader.readLine();
            }
            finished = nextLine == null;
            LogUtil.i(TAG, "last line:", nextLine);
            switch (status.ordinal()) {
                case 0:
                    // Only these three prefixes leave UNKNOWN; any other line is dropped,
                    // including header lines that follow an empty line that closed HEAD.
                    if (line.startsWith("----- pid")) {
                        status = Status.HEAD;
                        Matcher matcher = anrProcessThread.matcher(line);
                        if (matcher.find() && matcher.groupCount() == 2) {
                            traceParseResult.putKeyValue(TraceParseResult.keyPid, matcher.group(1));
                            traceParseResult.putKeyValue(TraceParseResult.keyTime, matcher.group(2));
                        }
                    } else if (line.startsWith("----- end")) {
                        status = Status.END;
                    } else if (line.startsWith("suspend all histogram:")) {
                        status = Status.SECTION;
                    }
                    break;
                case 1:
                    // Each opener clears contentBuilder, and dealWithHead below then appends the
                    // opener as the block's first line. An opener that arrives while another block
                    // is still open discards that block's unflushed text. A line matching no
                    // opener keeps the current headStatus: it joins the open block or, under
                    // UNKNOWN, is only logged.
                    if (line.startsWith("Cmd line:")) {
                        appendHead = true;
                        headStatus = HeadStatus.KEY;
                        contentBuilder.setLength(0);
                    } else if (line.startsWith("Dumping cumulative Gc timings")) {
                        appendHead = true;
                        headStatus = HeadStatus.GC_DUMP_INFO;
                        contentBuilder.setLength(0);
                    } else if (line.startsWith("concurrent copying paused:")) {
                        appendHead = true;
                        headStatus = HeadStatus.GC_MEMORY_ANALYSIS;
                        contentBuilder.setLength(0);
                    } else if (line.startsWith("Memory used for compilation:")) {
                        appendHead = true;
                        headStatus = HeadStatus.OTHER;
                        contentBuilder.setLength(0);
                    } else if (headJIT.matcher(line).find()) {
                        appendHead = true;
                        headStatus = HeadStatus.JIT;
                        contentBuilder.setLength(0);
                    }
                    // UNKNOWN means the block was just flushed to its field; clearing appendHead
                    // then stops collection until the next opener.
                    HeadStatus dealWithHead = dealWithHead(headStatus, line, traceParseResult, contentBuilder, appendHead);
                    if (dealWithHead != null) {
                        headStatus = dealWithHead;
                    }
                    if (headStatus == HeadStatus.UNKNOWN) {
                        appendHead = false;
                    }
                    // dealWithHead has already seen this empty line, so any open block was flushed
                    // before HEAD ends here.
                    if (TextUtils.isEmpty(line)) {
                        LogUtil.i(TAG, "line is empty, HEAD end");
                        status = Status.UNKNOWN;
                    }
                    break;
                case 2:
                    // Clearing contentBuilder here makes SECTION start with this line, because the
                    // append below runs afterwards; lines between "suspend all histogram:" and
                    // this line are dropped. appendThread is cleared so summary lines go into no
                    // thread.
                    if (line.startsWith("DALVIK THREADS")) {
                        Matcher matcher2 = anrDalvikThread.matcher(line);
                        if (matcher2.find() && matcher2.groupCount() == 1) {
                            traceParseResult.putKeyValue(TraceParseResult.keyDalvikThreadCount, matcher2.group(1));
                        }
                        contentBuilder.setLength(0);
                        sectionStatus = SectionStatus.SUM;
                        appendThread = false;
                    } else if (line.startsWith("----- end")) {
                        traceParseResult.SECTION = contentBuilder.toString();
                        traceParseResult.mThreadInfoList = threadInfoList;
                        contentBuilder.setLength(0);
                        status = Status.END;
                        sectionStatus = SectionStatus.UNKNOWN;
                        appendHead = false;
                        appendThread = false;
                        break;
                    } else {
                        // Each pattern match starts a fresh threadBuilder and ThreadInfo. For
                        // example, "main" prio=5 tid=1 Native fails threadPattern1, which needs
                        // parentheses, and matches threadPattern2 with name main, prio 5, tid 1
                        // and status Native.
                        Matcher matcher3 = threadPattern1.matcher(line);
                        boolean matched = matcher3.find() && matcher3.groupCount() == 6;
                        if (matched) {
                            threadBuilder.setLength(0);
                            threadInfo = new ThreadInfo(matcher3.group(1), matcher3.group(3), matcher3.group(4), matcher3.group(5), matcher3.group(6));
                            sectionStatus = SectionStatus.THREAD;
                            appendThread = true;
                        }
                        if (!matched) {
                            Matcher matcher4 = threadPattern2.matcher(line);
                            matched = matcher4.find() && matcher4.groupCount() == 5;
                            if (matched) {
                                threadBuilder.setLength(0);
                                threadInfo = new ThreadInfo(matcher4.group(1), matcher4.group(3), matcher4.group(4), matcher4.group(5), null);
                                sectionStatus = SectionStatus.THREAD;
                                appendThread = true;
                            }
                        }
                        if (!matched) {
                            Matcher matcher5 = threadPattern3.matcher(line);
                            if (matcher5.find() && matcher5.groupCount() == 4) {
                                // This pattern has no tid or status group, so both stay null in
                                // the ThreadInfo.
                                threadInfo = new ThreadInfo(matcher5.group(1), matcher5.group(3), null, null, matcher5.group(4));
                                threadBuilder.setLength(0);
                                sectionStatus = SectionStatus.THREAD;
                                appendThread = true;
                            }
                        }
                    }
                    // The header line is passed in too, so each thread's content starts with its
                    // header, followed by its stack lines.
                    SectionStatus dealWithSection = dealWithSection(sectionStatus, line, threadInfo, threadBuilder, appendThread, threadInfoList);
                    if (dealWithSection != null) {
                        sectionStatus = dealWithSection;
                    }
                    // Every section line except the end marker lands here, including thread-block
                    // lines, so SECTION holds the whole dump text while each ThreadInfo holds only
                    // its own block.
                    contentBuilder.append(line);
                    contentBuilder.append("\n");
                    appendHead = true;
                    break;
                // No branch leaves END, so everything after the end marker is discarded.
                case 3:
                    contentBuilder.setLength(0);
                    appendHead = false;
                    break;
                default:
                    break;
            }
            line = nextLine;
        }
        LogUtil.d(TAG, "threadInfoList.size():", Integer.valueOf(threadInfoList.size()));
        LogUtil.d(TAG, "parse end, traceParseResult:", traceParseResult);
    }

    /**
     * Returns the next section state, or null to keep the current one. In SUM, only an empty line
     * matters, and it returns UNKNOWN. In THREAD, an empty line finishes the block: threadInfo
     * receives the collected text and joins threadInfoList, and threadBuilder is cleared. Other
     * lines are appended only while append is set. THREAD is entered only together with a new
     * ThreadInfo, so threadInfo is non-null there.
     */
    private static SectionStatus dealWithSection(SectionStatus sectionStatus, String line, ThreadInfo threadInfo, StringBuilder threadBuilder, boolean append, List<ThreadInfo> threadInfoList) {
        LogUtil.i(TAG, "dealWithSection, sectionStatus:", sectionStatus, ", line:", line, ", threadInfo:", threadInfo);
        int ordinal = sectionStatus.ordinal();
        if (ordinal == 1) {
            if (TextUtils.isEmpty(line)) {
                return SectionStatus.UNKNOWN;
            }
            return null;
        } else if (ordinal == 2) {
            if (TextUtils.isEmpty(line)) {
                threadInfo.setContent(threadBuilder.toString());
                threadBuilder.setLength(0);
                threadInfoList.add(threadInfo);
                return SectionStatus.UNKNOWN;
            } else if (append) {
                threadBuilder.append(line);
                threadBuilder.append("\n");
                return null;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Each block case first appends the line when append is set and then checks its end
     * conditions, so the closing line is part of the stored text. GC_DUMP_INFO and JIT end on
     * "Done Dumping histograms", GC_MEMORY_ANALYSIS ends on "Memory used for profiling info",
     * OTHER ends only on an empty line, and every block also ends on an empty line. A flush
     * returns UNKNOWN.
     */
    private static HeadStatus dealWithHead(HeadStatus headStatus, String line, TraceParseResult traceParseResult, StringBuilder builder, boolean append) {
        LogUtil.i(TAG, "dealWithHead, headStatus:", headStatus, ", line:", line);
        switch (headStatus.ordinal()) {
            case 1:
                if (append) {
                    builder.append(line);
                    builder.append("\n");
                }
                // If loadClassCount does not match, the line falls through to the end checks below
                // instead of returning.
                if (line.startsWith(TraceParseResult.keyZygoteLoadedClasses)) {
                    Matcher matcher = loadClassCount.matcher(line);
                    if (matcher.find() && matcher.groupCount() == 2) {
                        traceParseResult.putKeyValue(TraceParseResult.keyZygoteLoadedClasses, matcher.group(1));
                        traceParseResult.putKeyValue(TraceParseResult.keyPostZygoteClasses, matcher.group(2));
                        return null;
                    }
                } else {
                    Matcher matcher2 = anrHeadItem.matcher(line);
                    // putKeyValue keeps the first non-empty value, so a repeated key later in the
                    // trace does not replace it.
                    if (matcher2.find() && matcher2.groupCount() == 2 && anrKeyHeadItems.contains(matcher2.group(1))) {
                        traceParseResult.putKeyValue(matcher2.group(1), matcher2.group(2));
                        if (!TraceParseResult.keyHeap.equals(matcher2.group(1))) {
                            return null;
                        }
                    }
                }
                // Lines stored above return early, except the Heap line, so this check and the
                // empty-line check only see the Heap line and lines that were not taken as key items.
                if (dealEndLine(TraceParseResult.keyHeap + ":", line, TraceParseResult.field_HEAD_KEY, builder, traceParseResult)) {
                    return HeadStatus.UNKNOWN;
                }
                if (dealEmptyLine(line, TraceParseResult.field_HEAD_KEY, builder, traceParseResult)) {
                    return HeadStatus.UNKNOWN;
                }
                // Such a line is kept in the block text when append is set, but no key is stored
                // for it.
                LogUtil.i(TAG, "cant deal with, line:", line);
                return null;
            case 2:
                if (append) {
                    builder.append(line);
                    builder.append("\n");
                }
                if (dealEndLine("Done Dumping histograms", line, TraceParseResult.field_HEAD_GC_DUMP_INFO, builder, traceParseResult)) {
                    return HeadStatus.UNKNOWN;
                }
                if (dealEmptyLine(line, TraceParseResult.field_HEAD_GC_DUMP_INFO, builder, traceParseResult)) {
                    return HeadStatus.UNKNOWN;
                }
                return null;
            case 3:
                if (append) {
                    builder.append(line);
                    builder.append("\n");
                }
                if (dealEndLine("Memory used for profiling info", line, TraceParseResult.field_HEAD_GC_MEMORY_ANALYSIS, builder, traceParseResult)) {
                    return HeadStatus.UNKNOWN;
                }
                if (dealEmptyLine(line, TraceParseResult.field_HEAD_GC_MEMORY_ANALYSIS, builder, traceParseResult)) {
                    return HeadStatus.UNKNOWN;
                }
                return null;
            case 4:
                if (append) {
                    builder.append(line);
                    builder.append("\n");
                }
                if (dealEndLine("Done Dumping histograms", line, TraceParseResult.field_HEAD_JIT, builder, traceParseResult)) {
                    return HeadStatus.UNKNOWN;
                }
                if (dealEmptyLine(line, TraceParseResult.field_HEAD_JIT, builder, traceParseResult)) {
                    return HeadStatus.UNKNOWN;
                }
                return null;
            case 5:
                if (append) {
                    builder.append(line);
                    builder.append("\n");
                }
                if (dealEmptyLine(line, TraceParseResult.field_HEAD_OTHER, builder, traceParseResult)) {
                    return HeadStatus.UNKNOWN;
                }
                return null;
            // Under UNKNOWN the line is neither collected nor parsed.
            default:
                LogUtil.i(TAG, "default, line:", line);
                return null;
        }
    }

    /**
     * Flushes only when line starts with prefix. The builder's text, which already includes this
     * line, goes to the named field, and the builder is emptied for the next block. The return
     * value tells the caller whether a flush happened.
     */
    private static boolean dealEndLine(String prefix, String line, String fieldName, StringBuilder builder, TraceParseResult traceParseResult) {
        if (!line.startsWith(prefix)) {
            return false;
        }
        traceParseResult.setFieldValue(fieldName, builder.toString());
        builder.setLength(0);
        return true;
    }

    /**
     * Same flush for an empty line. When append was set, the empty line already added a bare "\n",
     * so the stored text ends in "\n\n".
     */
    private static boolean dealEmptyLine(String line, String fieldName, StringBuilder builder, TraceParseResult traceParseResult) {
        if (!TextUtils.isEmpty(line)) {
            return false;
        }
        traceParseResult.setFieldValue(fieldName, builder.toString());
        builder.setLength(0);
        return true;
    }

    // Peeks up to two chars: returns null at end of stream or when both are NUL, otherwise reads the line.
    private static String readLineInBinary(BufferedReader bufferedReader) throws IOException {
        // If marking fails, the NUL check is skipped and a plain readLine is used.
        try {
            bufferedReader.mark(2);
        } catch (Exception e) {
            return bufferedReader.readLine();
        }
        try {
            // A read above 0 is a real char: reset puts it back so readLine returns the whole
            // line. A 0 (NUL) loops once more, so a single NUL followed by a real char still
            // yields a line that starts with that NUL.
            for (int i = 0; i < 2; i++) {
                int read = bufferedReader.read();
                if (read == -1) {
                    bufferedReader.reset();
                    return null;
                } else if (read > 0) {
                    bufferedReader.reset();
                    return bufferedReader.readLine();
                }
            }
            // Two NULs in a row end the input; reset leaves them unread, and the null stops
            // parseFromReader's loop.
            bufferedReader.reset();
            return null;
        } catch (Exception e) {
            // After a read error the reader is rewound and readLine decides, and any IOException
            // from reset or readLine leaves through the throws clause.
            bufferedReader.reset();
            return bufferedReader.readLine();
        }
    }

    private static void putKeyValue(Map<String, String> map, String key, String value) {
        putKeyValue(map, key, value, false);
    }

    private static void putKeyValue(Map<String, String> map, String key, String value, boolean append) {
        if (key == null || key.isEmpty() || value == null) {
            return;
        }
        String oldValue = map.get(key);
        if (append) {
            if (oldValue == null) {
                oldValue = value;
            } else {
                oldValue = oldValue + value;
            }
            map.put(key, oldValue);
        } else if (oldValue == null || oldValue.isEmpty() && !value.isEmpty()) {
            map.put(key, value);
        }
    }

    /**
     * One thread block from the section. name, prio, tid, status and extraStatus come from the
     * matched header pattern; threadPattern2 leaves extraStatus null, and threadPattern3 leaves
     * tid and status null. content is set when an empty line closes the block and holds the header
     * and stack lines, each ending in "\n".
     */
    static class ThreadInfo {
        String content;
        String extraStatus;
        String name;
        String prio;
        String status;
        String tid;

        public ThreadInfo(String name, String prio, String tid, String status, String extraStatus) {
            this.name = name;
            this.prio = prio;
            this.tid = tid;
            this.status = status;
            this.extraStatus = extraStatus;
        }

        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public String toString() {
            return "ThreadInfo{name='" + this.name + "', prio='" + this.prio + "', tid='" + this.tid + "', status='" + this.status + "', extraStatus='" + this.extraStatus + "', content='" + this.content + "'}";
        }
    }

    /**
     * The HEAD_* fields and SECTION are set only when their block is flushed, so a block that
     * never closes leaves its field null. A later block of the same kind overwrites the earlier
     * text, unlike messageMap. mThreadInfoList is set only when the end marker appears inside the
     * section.
     */
    public static class TraceParseResult {
        public static final String KeyBuildFingerprint = "Build fingerprint";
        /**
         * These names select the field that setFieldValue writes.
         */
        public static final String field_HEAD_GC_DUMP_INFO = "HEAD_GC_DUMP_INFO";
        public static final String field_HEAD_GC_MEMORY_ANALYSIS = "HEAD_GC_MEMORY_ANALYSIS";
        public static final String field_HEAD_JIT = "HEAD_JIT";
        public static final String field_HEAD_KEY = "HEAD_KEY";
        public static final String field_HEAD_OTHER = "HEAD_OTHER";
        public static final String field_MESSAGEMAP = "MESSAGE_MAP";
        public static final String field_SECTION = "SECTION";
        /**
         * The head keys are the literal text before ": " in trace lines, because parsed keys are
         * stored as they appear; keyHeap plus ":" is also the KEY block's end prefix.
         */
        public static final String keJNI = "JNI";
        public static final String keyABI = "ABI";
        public static final String keyBuildType = "Build type";
        public static final String keyCmdLine = "Cmd line";
        public static final String keyDalvikThreadCount = "DALVIK THREADS";
        public static final String keyHeap = "Heap";
        public static final String keyInternTable = "Intern table";
        public static final String keyLibraries = "Libraries";
        public static final String keyPid = "pid";
        public static final String keyPostZygoteClasses = "post zygote classes";
        public static final String keyTime = "time";
        public static final String keyZygoteLoadedClasses = "Zygote loaded classes";
        String HEAD_GC_DUMP_INFO;
        String HEAD_GC_MEMORY_ANALYSIS;
        String HEAD_JIT;
        String HEAD_KEY;
        String HEAD_OTHER;
        String SECTION;
        List<ThreadInfo> mThreadInfoList;
        public Map<String, String> messageMap = new HashMap<>();

        /**
         * Writes only when the key is absent, or holds an empty string and the new value is
         * non-empty. For example, old "a" and new "b" keeps "a", while old "" and new "b" stores
         * "b". Null or empty keys and null values are ignored.
         */
        public void putKeyValue(String key, String value) {
            if (key != null && !key.isEmpty() && value != null) {
                String oldValue = this.messageMap.get(key);
                if (oldValue == null || oldValue.isEmpty() && !value.isEmpty()) {
                    this.messageMap.put(key, value);
                }
            }
        }

        /**
         * Overwrites any earlier value in the selected field; a name with no matching case changes
         * nothing.
         */
        public void setFieldValue(String fieldName, String value) {
            switch (fieldName) {
                case field_SECTION:
                    this.SECTION = value;
                    break;
                case field_HEAD_OTHER:
                    this.HEAD_OTHER = value;
                    break;
                case field_HEAD_GC_DUMP_INFO:
                    this.HEAD_GC_DUMP_INFO = value;
                    break;
                case field_HEAD_JIT:
                    this.HEAD_JIT = value;
                    break;
                case field_HEAD_KEY:
                    this.HEAD_KEY = value;
                    break;
                case field_HEAD_GC_MEMORY_ANALYSIS:
                    this.HEAD_GC_MEMORY_ANALYSIS = value;
                    break;
                default:
                    break;
            }
        }

        @Override
        public String toString() {
            return "TraceParseResult{messageMap=" + this.messageMap + ", HEAD_KEY='" + this.HEAD_KEY + "', HEAD_GC_DUMP_INFO='" + this.HEAD_GC_DUMP_INFO + "', HEAD_GC_MEMORY_ANALYSIS='" + this.HEAD_GC_MEMORY_ANALYSIS + "', HEAD_JIT='" + this.HEAD_JIT + "', HEAD_OTHER='" + this.HEAD_OTHER + "', SECTION='" + this.SECTION + "', mThreadInfoList=" + this.mThreadInfoList + '}';
        }
    }
}
