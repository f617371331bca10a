/*
 * Configures a BaseLogDiskAccessor for non-API logs. Writes are gathered in a StringBuilder and
 * passed on only in chunks of at least 64 KB, into timestamped "_log.txt" files under a fixed
 * directory name, with scan interval and cache age given as constants.
 */
package com.ju.lib.datareportV2.storage;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

/**
 * 将 logcat 等非API类型的log，写入到 logcatTxt 目录下的文件中
 */
class LocalLogDiskAccessor extends BaseLogDiskAccessor {

    public static final int MAX_LOG_SIZE = 64 * 1024;

    /**
     * Sized to MAX_LOG_SIZE and kept across calls, so it holds the pending text between writes.
     */
    private final StringBuilder bufferStr = new StringBuilder(MAX_LOG_SIZE);

    public LocalLogDiskAccessor(ExecutorService executorService) {
        super(executorService);
    }

    @Override
    protected String getWriteFileDirName() {
        return "logcatTxt";
    }

    /**
     * 先缓存数据，缓存达到 MAX_LOG_SIZE 后返回全部缓存内容并清空；以 "###" 开头的数据返回空串
     */
    @Override
    protected String onInterceptWriting(String data) {
        bufferStr.append(data);
        if (data.startsWith("###")) {
            return "";
        } else if (bufferStr.length() >= MAX_LOG_SIZE) {
            String value = bufferStr.toString();
            bufferStr.setLength(0);
            return value;
        } else {
            return "";
        }
    }

    @Override
    protected String getWriteFileName() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_sss", Locale.getDefault());
        return simpleDateFormat.format(System.currentTimeMillis()) + "_log.txt";
    }

    @Override
    protected long getScanTimeInterval() {
        // 120000 * 20 = 2400 * 1000
        return 120000 * 20;
    }

    @Override
    protected long getMaxCacheTime() {
        // 120000 * 15 = 1800 * 1000
        return 120000 * 15;
    }
}
