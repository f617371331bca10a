package com.zalmevik.hlsproxy;

import com.zalmevik.hlsproxy.utils.Log;

import org.apache.http.HttpEntity;
import org.apache.http.entity.AbstractHttpEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/**
 * A file of the stream (a playlist, type 0, or a segment, type 1) being downloaded into memory by
 * a DownloadTask. Readers wait on the file for the download to connect and on its ByteBuffer for
 * more data.
 * <p>
 * Status: 0 new, 1 downloading, 2 stopped, 3 completed, 4 not found.
 */
public class HLSFile implements Serializable {
    private static final long serialVersionUID = -2873617468510213401L;

    public static final int TYPE_M3U8 = 0;
    public static final int TYPE_TS = 1;

    public static final int STATUS_NEW = 0;
    public static final int STATUS_DOWNLOADING = 1;
    public static final int STATUS_STOPPED = 2;
    public static final int STATUS_COMPLETED = 3;
    public static final int STATUS_NOT_FOUND = 4;

    /**
     * How long a reader waits for the download to connect or to bring more data.
     */
    static final long WAIT_TIMEOUT_MS = 10000;

    public interface OnDownloadCompleteListener {
        void onDownloadCompleted(HLSFile hlsFile);
    }

    private String mUrl;
    private int mType = TYPE_TS;
    private int mSourceType;
    private volatile int mStatus = STATUS_NEW;
    private volatile int mCompleteSize = 0;
    private volatile int mFileLength = -1;
    private volatile ByteBuffer mData;
    private transient MediaSource mSource;
    private transient OnDownloadCompleteListener mListener;

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public int getSourceType() {
        return mSourceType;
    }

    public void setSourceType(int sourceType) {
        mSourceType = sourceType;
    }

    public MediaSource getSource() {
        return mSource;
    }

    public void setSource(MediaSource source) {
        mSource = source;
    }

    public int getStatus() {
        return mStatus;
    }

    /**
     * Wakes readers; reaching STATUS_COMPLETED calls the download-complete listener once.
     */
    public void setStatus(int status) {
        OnDownloadCompleteListener listener = null;
        synchronized (this) {
            mStatus = status;
            if (status == STATUS_COMPLETED) {
                listener = mListener;
                mListener = null;
            }
            notifyAll();
        }
        ByteBuffer data = mData;
        if (data != null) {
            synchronized (data) {
                data.notifyAll();
            }
        }
        if (listener != null) {
            listener.onDownloadCompleted(this);
        }
    }

    public int getCompleteSize() {
        return mCompleteSize;
    }

    public void setCompleteSize(int completeSize) {
        mCompleteSize = completeSize;
    }

    /**
     * @return the length reported by the server, or -1 when unknown (not connected yet)
     */
    public int getFileLength() {
        return mFileLength;
    }

    public void setFileLength(int fileLength) {
        mFileLength = fileLength;
    }

    public ByteBuffer getData() {
        return mData;
    }

    public void setData(ByteBuffer data) {
        mData = data;
    }

    public void setOnDownloadCompleteListener(OnDownloadCompleteListener listener) {
        synchronized (this) {
            mListener = listener;
        }
    }

    private boolean isFinished() {
        return mStatus == STATUS_COMPLETED || mStatus == STATUS_STOPPED || mStatus == STATUS_NOT_FOUND;
    }

    /**
     * Waits (up to WAIT_TIMEOUT_MS) while the download is running but not yet connected, so
     * that the length is known afterwards.
     */
    synchronized void waitForData() {
        long end = System.currentTimeMillis() + WAIT_TIMEOUT_MS;
        while (mData == null && !isFinished()) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return;
            }
            try {
                wait(left);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Waits (up to timeoutMs) until the download has finished.
     *
     * @return true when completed
     */
    public synchronized boolean waitForComplete(long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!isFinished()) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                break;
            }
            try {
                wait(Math.min(left, 200));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return mStatus == STATUS_COMPLETED;
    }

    /**
     * @return the downloaded bytes as UTF-8 text, "" when there are none
     */
    public String getContentString() {
        ByteBuffer data = mData;
        return data == null ? "" : new String(data.toArray(), StandardCharsets.UTF_8);
    }

    /**
     * An entity streaming this file from byte offset start while it downloads.
     */
    public HttpEntity getHttpEntity(final int start) {
        return new FileEntity(start);
    }

    private class FileEntity extends AbstractHttpEntity {
        private final int mStart;

        FileEntity(int start) {
            mStart = Math.max(0, start);
        }

        @Override
        public boolean isRepeatable() {
            return true;
        }

        @Override
        public long getContentLength() {
            int length = mFileLength;
            return length < 0 ? -1 : Math.max(0, length - mStart);
        }

        @Override
        public InputStream getContent() throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            writeTo(out);
            return new ByteArrayInputStream(out.toByteArray());
        }

        @Override
        public void writeTo(OutputStream out) throws IOException {
            waitForData();
            int position = mStart;
            long lastProgress = System.currentTimeMillis();
            while (true) {
                ByteBuffer data = mData;
                if (data == null) {
                    throw new IOException("no data for " + mUrl);
                }
                int written;
                synchronized (data) {
                    written = data.writeTo(out, position);
                    if (written == 0) {
                        int length = mFileLength;
                        if (isFinished() || (length > 0 && position >= length)) {
                            break;
                        }
                        try {
                            data.wait(200);
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                            throw new IOException("interrupted");
                        }
                    }
                }
                if (written > 0) {
                    position += written;
                    lastProgress = System.currentTimeMillis();
                } else if (System.currentTimeMillis() - lastProgress > WAIT_TIMEOUT_MS) {
                    Log.w("[" + (mSource == null ? mUrl : mSource.getRequestUri()) + "]no data in time");
                    break;
                }
            }
            out.flush();
        }

        @Override
        public boolean isStreaming() {
            return !isFinished();
        }
    }

    @Override
    public String toString() {
        return "HLSFile{" + mUrl + ", type=" + mType + ", status=" + mStatus + ", " + mCompleteSize + "/" + mFileLength + "}";
    }
}
