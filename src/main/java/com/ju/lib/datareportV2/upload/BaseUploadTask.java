package com.ju.lib.datareportV2.upload;

import com.ju.lib.datareportV2.strategy.response.ReportStrategy;

/**
 * 上传任务：UploadManager按上传数据的等级（高的先）、同等级按入队先后执行
 *
 * @param <T> 上传的数据
 */
public abstract class BaseUploadTask<T extends IUploadLevel> implements Runnable, Comparable<BaseUploadTask<?>> {
    protected final String TAG = getClass().getSimpleName();

    private static long sSequence = 0;

    private final T uploadData;
    private final ReportStrategy reportStrategy;
    private final IUploadListener<T> uploadResultListener;
    private final long sequence;

    protected BaseUploadTask(T uploadData, ReportStrategy reportStrategy, IUploadListener<T> uploadResultListener) {
        this.uploadData = uploadData;
        this.reportStrategy = reportStrategy;
        this.uploadResultListener = uploadResultListener;
        synchronized (BaseUploadTask.class) {
            this.sequence = sSequence++;
        }
    }

    public T getUploadData() {
        return uploadData;
    }

    public ReportStrategy getReportStrategy() {
        return reportStrategy;
    }

    public IUploadListener<T> getUploadResultListener() {
        return uploadResultListener;
    }

    private int getLevel() {
        return uploadData == null ? 0 : uploadData.getLevel();
    }

    @Override
    public int compareTo(BaseUploadTask<?> another) {
        int level = getLevel();
        int anotherLevel = another.getLevel();
        if (level != anotherLevel) {
            return level > anotherLevel ? -1 : 1;
        }
        return Long.compare(sequence, another.sequence);
    }

    @Override
    public String toString() {
        return TAG + "{level=" + getLevel() + ", uploadData=" + uploadData + "}";
    }
}
