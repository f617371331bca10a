/*
 * Writes error text unchanged into an errorTxt directory under the base accessor's root. The file
 * name is built once from the creation time, so each instance appends to its own file. Files older
 * than two days are deleted during sweeps, which run at most once per three-day interval.
 */
package com.ju.lib.datareportV2.storage;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

class ErrorLogDiskAccessor extends BaseLogDiskAccessor {
    private final String errorFileName;

    public ErrorLogDiskAccessor(final ExecutorService logService) {
        super(logService);
        SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat("yyyy_MM_dd_HH_mm_sss", Locale.getDefault());
        String date = simpleDateFormat.format(System.currentTimeMillis());
        errorFileName = date + "_error.txt";
    }

    @Override
    protected String getWriteFileName() {
        return errorFileName;
    }

    @Override
    protected long getMaxCacheTime() {
        // 2天
        return 172800000L;
    }

    @Override
    protected long getScanTimeInterval() {
        // 3天
        return 259200000L;
    }

    @Override
    protected String getWriteFileDirName() {
        return "errorTxt";
    }

    @Override
    protected String onInterceptWriting(String originData) {
        return originData;
    }

}
