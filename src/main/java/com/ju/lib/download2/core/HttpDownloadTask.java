/*
 * Downloads one file over HTTP with resume support: startTask sends a Range request from the saved
 * byte offset, and the callback checks the response, sizes and opens the target file, then streams
 * the body into it at that offset. Progress, failure, pause and completion all follow one pattern:
 * set fields on the DownloadData2, save it through the database helper, and notify the listener.
 * pauseTask and removeTask only set volatile flags, which the write loop checks between reads, so
 * the stop work runs on the writing thread. Completion compares a digest of the file with the
 * expected value. The listener must be set before startTask, because every outcome calls it
 * directly.
 */
package com.ju.lib.download2.core;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.HttpException;
import com.ju.lib.datacommunication.network.http.core.ICallback;
import com.ju.lib.download.core.DownloadSpaceUtil;
import com.ju.lib.download.core.DownloadTaskListener;
import com.ju.lib.download2.database.DownloadDataBaseHelp2;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.network.NetworkUtil;
import com.ju.lib.utils.thread.JuThread;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.SocketException;
import java.net.SocketTimeoutException;

public class HttpDownloadTask {

    private static final String TAG = "HttpDownloadTask";

    private DownloadData2 mDownloadData;

    /**
     * Starts true because startTask only proceeds from the paused state; startTask sets it false,
     * pauseTask sets it true, and the write loop reads it from the callback thread.
     */
    private volatile boolean mTaskIsPaused = true;

    /**
     * Set by removeTask and not cleared here; once true, the callback and the write loop return
     * without writing or reporting.
     */
    private volatile boolean mTaskIsRemoved = false;
    private volatile boolean mTaskIsFailed = false;

    /**
     * Byte offset where the next write lands and where the next Range request starts; it is seeded
     * from the stored data so a recreated task resumes.
     */
    private long mDownloadedSize = 0;

    private RandomAccessFile mDownloadFile;

    private Context mContext = null;

    private DownloadTaskListener mDownloadTaskListener = null;

    /**
     * Counts automatic restarts in handException and is not reset after success, so it allows at
     * most MAX_RETRY_TIMES restarts over the task's lifetime.
     */
    private int mRetryTimes = 0;

    private static final int MAX_RETRY_TIMES = 5;

    private static final int RET_CONTINUE = 1;

    private static final int RET_RETURN = 2;

    private DownloadDataBaseHelp2 mDownloadDataBaseHelp;

    private static final int BUFFER_SIZE = 8192;

    private DownloadManager2 mDownloadManager2;

    /**
     * Links the data back to this task so the task can be reached from the data; cancelDownload
     * clears that link.
     */
    public HttpDownloadTask(DownloadData2 downloadData, Context context, DownloadManager2 downloadManager2) {
        mDownloadData = downloadData;
        mContext = context;
        mDownloadedSize = mDownloadData.getmDownloadedSize();
        mDownloadDataBaseHelp = DownloadDataBaseHelp2.getInstance(mContext);
        mDownloadManager2 = downloadManager2;
        mDownloadData.setmHttpDownloadTask(this);
    }

    /**
     * Kept so that cancelDownload can cancel the request in flight; each startTask replaces it.
     */
    HiRequest mRequest = null;

    /**
     * On success the whole body is written on the thread that delivers this response, through
     * WriteDataToFile.
     */
    ICallback mCallBack = new ICallback() {
        @Override
        public void response(HiResponse response) throws HttpException {

            if (response.isSuccessful()) {
                InputStream inputStream = response.getBody().getInputStream();
                LogUtil.i(TAG, "get inputstream succ,download inputStream" + inputStream);
                if (mTaskIsRemoved) {
                    return;
                }
                // Without a partial response the body starts at byte 0, so the write restarts there.
                if (mDownloadedSize > 0 && response.getCode() != 206) {
                    mDownloadedSize = 0;
                    mDownloadData.setmDownloadedSize(0);
                }

                // The size is taken from the response only for a fresh download with no known
                // total; a 206 resume keeps the stored total, so the length of the remaining range
                // is not mistaken for the file size.
                if (mDownloadData.getmDownloadedSize() == 0 && mDownloadData.getmTotalSize() == 0) {

                    long totalSize = response.getBody().contentLength();
                    // A zero length ends the task as status 5 with error -6, and no file is
                    // created.
                    if (totalSize == 0) {
                        mDownloadData.setErrcode(-6);
                        mDownloadData.setmStatus(5);
                        LogUtil.i(TAG, "mDownloadData_1 id =" + mDownloadData.getmId());
                        mDownloadDataBaseHelp.saveData(mDownloadData);
                        mDownloadTaskListener.onDownloadStatusChanaged(mDownloadData);
                        LogUtil.i(TAG, "totalSize is zero,retrun network exception");
                        return;
                    }
                    mDownloadData.setmTotalSize(totalSize);
                }

                // The data passed here already holds the total size set above.
                if (!DownloadUtils.checkCreateSpaceAvailable(mDownloadData,mDownloadManager2)) {
                    mDownloadData.setErrcode(-1);
                    mDownloadData.setmStatus(5);
                    LogUtil.i(TAG, "mDownloadData_2 id=", mDownloadData.getmId());
                    mDownloadDataBaseHelp.saveData(mDownloadData);
                    mDownloadTaskListener.onDownloadStatusChanaged(mDownloadData);
                    LogUtil.i(TAG, "space not available");
                    return;
                }
                if (!openDownloadedFile()) {
                    mDownloadData.setErrcode(-7);
                    mDownloadData.setmStatus(5);
                    LogUtil.i(TAG, "mDownloadData_2 id=" + mDownloadData.getmId());
                    mDownloadDataBaseHelp.saveData(mDownloadData);
                    mDownloadTaskListener.onDownloadStatusChanaged(mDownloadData);
                    LogUtil.d(TAG, "can not open file");
                    return;
                }

                // Reporting the start before writing lets listeners see status 3 before the first
                // progress update.
                notifyDownloadStart();
                WriteDataToFile(inputStream);
            } else {
                // A non-success HTTP response keeps the HTTP code and message as detail alongside
                // error -2.
                mDownloadData.setErrcode(-2);
                mDownloadData.setDetailErrorCode(response.getCode());
                mDownloadData.setErrorMsg(response.getMessage());
                mDownloadData.setmStatus(5);
                LogUtil.i(TAG, "mDownloadData_3 id=" + mDownloadData.getmId());
                if (response != null) {
                    LogUtil.i(TAG, "downloadException:", response.getCode(), response.getMessage());
                }
                mDownloadDataBaseHelp.saveData(mDownloadData);
                mDownloadTaskListener.onDownloadStatusChanaged(mDownloadData);
            }
        }

        @Override
        public void failure(HiRequest request, HiResponse.Trace trace, Exception e) {
            LogUtil.i(TAG, "okhttp returen fail exception:" + e);
            mDownloadData.setErrcode(-8);

            String errorMsg = e == null ? "e is null" : e.getMessage();

            Integer code = null;
            if (e instanceof HttpException) {
                HttpException httpException = (HttpException) e;
                code = httpException.getCode();
            }
            mDownloadData.setDetailErrorCode(code);
            mDownloadData.setErrorMsg(errorMsg);
            mDownloadData.setmStatus(5);
            LogUtil.i(TAG, "mDownloadData_4 id=" + mDownloadData.getmId());
            mDownloadDataBaseHelp.saveData(mDownloadData);
            mDownloadTaskListener.onDownloadStatusChanaged(mDownloadData);
        }
    };

    /**
     * Does nothing unless paused, so repeated calls while a request is active do not enqueue a
     * second request.
     */
    public void startTask() {
        if (!mTaskIsPaused) {
            return;
        }

        mTaskIsPaused = false;

        LogUtil.i(TAG, "startTask()" + mDownloadedSize);

        // Open-ended range from the current offset: for example, offset 1048576 gives
        // "bytes=1048576-", so the server sends the rest.
        String range = "bytes=" + mDownloadedSize + "-";
        mDownloadData.setErrcode(0);

        // The file is already complete, so the network is skipped and verification runs on a
        // separate thread, keeping the file hashing off the caller's thread.
        if (mDownloadData.getmTotalSize() > 0 && mDownloadedSize >= mDownloadData.getmTotalSize()) {
            new JuThread(new Runnable() {
                @Override
                public void run() {
                    handDownloadComplete();
                }
            }, "DownloadVerify").start();
            return;
        }

        try {
            mRequest = new HiRequest.Builder()
                    .url(mDownloadData.getmUrl())
                    .header("Range", range)
                    .build();

            HttpManager.getHttpApi().enqueue(mRequest, mCallBack);
        } catch (Exception e) {
            mDownloadData.setErrcode(-5);
            mDownloadData.setmStatus(5);
            LogUtil.i(TAG, "mDownloadData_0 id=", mDownloadData.getmId());
            mDownloadDataBaseHelp.saveData(mDownloadData);
            mDownloadTaskListener.onDownloadStatusChanaged(mDownloadData);
            e.printStackTrace();
        }
    }

    /**
     * Only raises the flag; the write loop notices it after its current read, and
     * handPauseDownload then closes the file and cancels the request.
     */
    public void pauseTask() {
        LogUtil.i(TAG, "pauseTask");
        mTaskIsPaused = true;
    }

    /**
     * Closes the file immediately; the write loop stops on its next flag check, and any write
     * error caused by the close is ignored because of the flag.
     */
    public void removeTask(boolean deleteFile) {
        mTaskIsRemoved = true;
        mDownloadData.setmStatus(7);
        closeDownloadedFile();
        if (deleteFile) {
            deleteDownloadFile();
        }
    }

    /**
     * Writes the body chunk by chunk at mDownloadedSize until it is paused, removed or reaches the
     * end of the stream, then hands off to pause handling or completion.
     */
    private void WriteDataToFile(InputStream inputStream) {
        byte[] buffer = new byte[BUFFER_SIZE];
        int len;
        long updateSize = 0;

        if (mTaskIsRemoved || mTaskIsFailed) {
            return;
        }
        try {
            LogUtil.i(TAG, "WriteDataToFile,fileLength=", mDownloadFile.length(), ",mDownloadSize=" + mDownloadedSize);
            // Seeking to the offset aligns the incoming bytes with those already on disk; after
            // the non-206 reset above, the offset is 0.
            mDownloadFile.seek(mDownloadedSize);
            while (!mTaskIsPaused && !mTaskIsRemoved && (len = inputStream.read(buffer)) > 0) {

                if (mDownloadFile != null) {
                    mDownloadFile.write(buffer, 0, len);
                    mDownloadedSize += len;
                    updateSize += len;

                    mDownloadData.setmDownloadedSize(mDownloadedSize);

                    // Throttles progress: it syncs and reports only once at least 1% of the total
                    // has arrived since the last report, or when the last byte lands. For example,
                    // a total of 10,000,000 gives a threshold of 100,000, which the 13th 8192-byte
                    // chunk crosses at 106,496.
                    if ((updateSize < mDownloadData.getmTotalSize() / 100) && mDownloadData.getmDownloadedSize() != mDownloadData.getmTotalSize())
                        continue;

                    updateSize = 0;
                    // Flushing to disk before the offset is persisted keeps the saved size from
                    // running ahead of the file contents.
                    mDownloadFile.getFD().sync();
                    notifyDownloadProgressChanged();
                }
            }
        } catch (Exception e) {
            // After removeTask closes the file, the resulting write error is expected and is not
            // reported.
            if (mTaskIsRemoved) {
                return;
            }

            closeDownloadedFile();
            handException(e);
            e.printStackTrace();
            return;
        }

        // The end of the stream with no pause or removal counts as complete; the byte count is not
        // compared with the total, and the checksum in handDownloadComplete decides success.
        if (mTaskIsPaused) {
            handPauseDownload();
        } else if (!mTaskIsRemoved) {
            notifyDownloadProgressChanged();
            handDownloadComplete();
        }
    }

    public void setmDownloadTaskListener(DownloadTaskListener downloadTaskListener) {
        mDownloadTaskListener = downloadTaskListener;
    }

    /**
     * Opens the target only if no handle is held; the handle stays open until closeDownloadedFile
     * sets it to null. Any failure creating or opening the file returns false.
     */
    private boolean openDownloadedFile() {
        if (mDownloadFile == null) {
            try {
                File downloadedFile = getDownloadedFile();
                LogUtil.i(TAG, "download File name = " + downloadedFile.getAbsolutePath());

                if (!downloadedFile.exists()) {
                    downloadedFile.createNewFile();
                }
                mDownloadFile = new RandomAccessFile(downloadedFile, "rw");

            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * Creates the folder if needed. With no stored name, it builds one from the current
     * millisecond time plus a name guessed from the URL and stores it, so later calls reuse the
     * same file.
     */
    private File getDownloadedFile() {
        String folder = mDownloadData.getmFileFolder();
        File downloadedFolder = new File(folder);

        if (!downloadedFolder.exists()) {
            downloadedFolder.mkdirs();
        }

        String filename = mDownloadData.getmFileName();
        if (TextUtils.isEmpty(filename)) {
            filename = System.currentTimeMillis() + "-" + URLUtil.guessFileName(mDownloadData.getmUrl(), null, null);
            mDownloadData.setmFileName(filename);
        }

        return new File(downloadedFolder, filename);
    }


    private void closeDownloadedFile() {
        if (mDownloadFile != null) {
            try {
                mDownloadFile.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mDownloadFile = null;
        }
    }

    /**
     * Deletes only when a name was recorded, since the name is generated once a response arrives.
     */
    private void deleteDownloadFile() {
        String folder = mDownloadData.getmFileFolder();
        String filename = mDownloadData.getmFileName();
        if (!TextUtils.isEmpty(filename)) {
            File file = new File(folder, filename);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    private void notifyDownloadStart() {
        mDownloadData.setmStatus(3);
        mDownloadTaskListener.onDownloadStatusChanaged(mDownloadData);
    }

    private void notifyDownloadProgressChanged() {
        mDownloadData.setmStatus(3);
        mDownloadTaskListener.onDownloadStatusChanaged(mDownloadData);
        mDownloadDataBaseHelp.saveData(mDownloadData);
    }

    /**
     * Chooses between retrying and failing. With no network it fails with -2, and socket errors
     * retry. Other IO errors retry with -4 if at least 5 MiB (5242880 bytes) is free, and
     * otherwise fail with -1. Any other exception fails with -2.
     */
    private void handException(Exception e) {
        LogUtil.i(TAG, "handException");
        LogUtil.i(TAG, "mDownloadData_5 id=" + mDownloadData.getmId());

        boolean retry = false;
        boolean isNetworkAvailable = NetworkUtil.isNetConnect(mContext);

        int errorCode = -2;

        if (!isNetworkAvailable) {
            LogUtil.i(TAG, "network is not available");
        } else if (e instanceof SocketException || e instanceof SocketTimeoutException) {
            retry = true;
            LogUtil.i(TAG, "network exception");
        } else if (e instanceof IOException) {
            long space = 0;
            // Save mode 1 measures free space through the target folder path; every other mode
            // uses the path-less data-storage measure.
            if (mDownloadData.getmSaveMode() == 1) {
                space = DownloadSpaceUtil.getSdAvailableMemorySize(mDownloadData.getmFileFolder());
            } else {
                space = DownloadSpaceUtil.getAndroidDataAvailableMemorySize();
            }
            if (space < 5242880L) {   //空间不足，设置错误提示，退出下载。
                errorCode = -1;
            } else {
                LogUtil.i(TAG, "IOE exception");
                retry = true;
                errorCode = -4;
            }
        }

        // Allows up to five restarts, each after a 5-second wait; a pause or removal during the
        // wait is honored instead of restarting.
        if (retry && mRetryTimes < MAX_RETRY_TIMES) {
            mRetryTimes++;
            try {
                Thread.sleep(5000);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            if (mTaskIsRemoved) {
                return;
            }
            if (mTaskIsPaused) {
                handPauseDownload();
                return;
            }
            // startTask() only runs from the paused state
            mTaskIsPaused = true;
            startTask();
            return;
        }

        mDownloadData.setErrcode(errorCode);
        mDownloadData.setmStatus(5);
        LogUtil.i(TAG, "mDownloadData_6 id=" + mDownloadData.getmId());
        mDownloadDataBaseHelp.saveData(mDownloadData);
        mDownloadTaskListener.onDownloadStatusChanaged(mDownloadData);
    }


    /**
     * The file is closed before status 6 is saved, so the next startTask reopens it and seeks to
     * the saved offset.
     */
    private void handPauseDownload() {
        LogUtil.i(TAG, "handPauseDownload");
        closeDownloadedFile();
        mDownloadData.setmStatus(6);
        mDownloadDataBaseHelp.saveData(mDownloadData);
        mDownloadTaskListener.onDownloadStatusChanaged(mDownloadData);
        cancelDownload();
    }

    private void handRemoveDownload() {
        LogUtil.i(TAG, "handRemoveDownload");
        mDownloadData.setmStatus(7);
        mDownloadDataBaseHelp.saveData(mDownloadData);
        mDownloadTaskListener.onDownloadStatusChanaged(mDownloadData);
        cancelDownload();
    }

    /**
     * Cancels the HTTP request and unlinks this task from its data; pause and completion end here.
     */
    private void cancelDownload() {
        if (mRequest != null) {
            HttpManager.getHttpApi().cancel(mRequest);
        }
        mDownloadData.setmHttpDownloadTask(null);
    }

    /**
     * Hashes the downloaded file and compares it with getMd5(), using SHA-256 instead for patch
     * updates. An empty expected value skips the check; a mismatch gives status 5 with error -3,
     * and otherwise the status is 4.
     */
    private void handDownloadComplete() {
        LogUtil.i(TAG, "handDownloadComplete,isPatchUpdate=",mDownloadData.isPatchUpdate());

        int downloadStatus = 4;
        File file = getDownloadedFile();
        String md5 = mDownloadData.getMd5();
        String fileDownloadMd5 = DownloadUtils.getMd5ByFile(file);

        if (mDownloadData.isPatchUpdate()){
            fileDownloadMd5 = DownloadUtils.getSha256ByFile(file);
        }
        LogUtil.i(TAG, "md5 = " + md5 + " fileDownloadMd5 = " + fileDownloadMd5);
        if (!TextUtils.isEmpty(md5) && !md5.equals(fileDownloadMd5)) {
            downloadStatus = 5;
            LogUtil.i(TAG, "mDownloadData_7 id =" + mDownloadData.getmId());
            mDownloadData.setErrcode(-3);
        }

        mDownloadData.setmStatus(downloadStatus);
        mDownloadDataBaseHelp.saveData(mDownloadData);

        mDownloadTaskListener.onDownloadStatusChanaged(mDownloadData);
        cancelDownload();
    }
}
