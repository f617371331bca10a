/*
 * Downloads one URL into a local file through an asynchronous HTTP request, resuming from a byte
 * offset with a Range header and writing through a RandomAccessFile positioned at that offset.
 * startTask enqueues the request, and the callback checks the size and storage space, picks a
 * folder and file name, then copies the response stream in WriteDataToFile on the callback's
 * thread. pauseTask and removeTask only set volatile flags that the copy loop polls, so stopping
 * takes effect between reads. Each outcome updates the shared DownloadData status and error code,
 * saves it through the database helper and reports it to the listener; a finished file is checked
 * against an expected MD5 or SHA-256 digest.
 */
package com.ju.lib.download.core;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.ju.lib.DownloadConfigure;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.HttpException;
import com.ju.lib.datacommunication.network.http.core.ICallback;
import com.ju.lib.download.database.DownloadDataBaseHelp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.network.NetworkUtil;
import com.ju.lib.utils.thread.JuThread;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.security.MessageDigest;

/**
 * 文件下载任务，每个下载任务单独使用一个RandomAccessFile,以便进行暂停，断点续传等操作
 */
public class DownloadTask {
    private static final String TAG = "DownloadTask";
    private static final int RET_CONTINUE = 1;
    private static final int RET_RETURN = 2;
    /**
     * Upper bound for automatic restarts in handException; mRetryTimes counts them over this
     * instance, so a task gets at most five retries in total.
     */
    private static final int MAX_RETRY_TIMES = 5;
    private DownloadData mDownloadData;
    /**
     * These flags are volatile because pauseTask and removeTask run on a caller's thread while
     * WriteDataToFile polls them on the download thread.
     */
    private volatile boolean mTaskIsPaused = false;
    private volatile boolean mTaskIsRemoved = false;
    private volatile boolean mTaskIsFailed = false;
    /**
     * Byte offset of the next write and the start of the Range header; it is copied into
     * mDownloadData after every chunk.
     */
    private long mDownloadedSize = 0; //已经下载的数据大小
    private long getmDownloadTotalSize = 0;//下载文件的总文件大小
    /**
     * Opened lazily by openDownloadedFile and set back to null by closeDownloadedFile, so a retry
     * or resume reopens it.
     */
    private RandomAccessFile mDownloadFile;
    //文件下载到本地的输出流
    private static final int BUFFER_SIZE = 8 * 1024;
    //文件输入输出过程中使用的缓冲大小
    private Context mContext = null;
    private DownloadTaskListener mDownloadTaskListener = null;
    private DownloadDataBaseHelp mDownloadDataBaseHelp;
    private int mRetryTimes = 0;
    private String separate = "/";

    /**
     * Starting from the stored downloaded size lets a task rebuilt from saved data resume where it
     * stopped. The listener must be set with setmDownloadTaskListener before the request
     * completes, because the callback paths call it directly.
     */
    public DownloadTask(DownloadData downloadData, Context context) {
        this.mDownloadData = downloadData;
        this.mContext = context;
        this.mDownloadedSize = downloadData.getmDownloadedSize();
        mDownloadDataBaseHelp = DownloadDataBaseHelp.getInstance(context);

    }

    /**
     * Either verifies an already complete file or enqueues the ranged request, whose result
     * arrives later in mCallBack. handException also calls this to retry, with mDownloadedSize
     * already advanced, so a retry asks only for the remaining bytes.
     */
    public void startTask() {
        mTaskIsPaused = false;
        LogUtil.i(TAG, "startTask()" + mDownloadedSize);
        //一条http range header 标注文件断点续传的位置
        String httpRangeHeader = "bytes=" + mDownloadedSize + "-";
        // Clears any error left by an earlier attempt. The header built above asks for the rest of
        // the file: 1000 bytes already saved gives "bytes=1000-".
        mDownloadData.setErrcode(0);
        // Reports the resumed progress at once, so the listener shows the saved offset before new
        // data arrives.
        if (mDownloadedSize > 0 && mDownloadTaskListener != null) {
            //发送进度给上层
            mDownloadTaskListener.onDownloadStatusChanaged(mDownloadData);
        }
        //校验
        if (mDownloadData.getmTotalSize() > 0 && mDownloadedSize >= mDownloadData.getmTotalSize()) {
            // If the saved size already reaches a known total, nothing is fetched; the digest
            // check runs on its own thread so the caller is not blocked while the whole file is
            // hashed.
            new JuThread(new Runnable() {
                @Override
                public void run() {
                    handDownloadComplete();
                }
            }, "DownloadVerify").start();
            return;
        }
        try {
            HiRequest request = new HiRequest.Builder().url(mDownloadData.getmUrl()).header("Range", httpRangeHeader).build();
            HttpManager.getHttpApi().enqueue(request, mCallBack);
        } catch (Exception e) {
            // Building or enqueuing the request failed synchronously; status 5 with error -5 is
            // saved and reported, and no retry follows.
            mDownloadData.setErrcode(-5);
            mDownloadData.setmStatus(5);
            LogUtil.i(TAG, "mDownloadData_0 id=" + mDownloadData.getmId());
            mDownloadDataBaseHelp.saveData(mDownloadData);
            if (mDownloadTaskListener != null) {
                mDownloadTaskListener.onDownloadStatusChanaged(mDownloadData);
            }
            e.printStackTrace();
        }

    }

    /**
     * Invoked by the HTTP layer when the request finishes; the success path runs the whole copy
     * inside response, so that thread stays busy until the stream ends, pauses or fails.
     */
    ICallback mCallBack = new ICallback() {
        @Override
        public void response(HiResponse response) throws HttpException {
            if (response.isSuccessful()) {
                //文件的输入流
                InputStream inputStream = response.getBody().getInputStream();
                LogUtil.i(TAG, "get inputstream succ,download inputStream" + inputStream);
                // A task removed while the request was in flight is dropped here without saving or
                // reporting anything further.
                if (mTaskIsRemoved) {
                    return;
                }
                //服务器未按Range返回部分内容时，从文件开头重新写
                if (mDownloadedSize > 0 && response.getCode() != 206) {
                    // A non-206 reply to a resumed request carries the whole body, so writing
                    // restarts at offset 0; otherwise the start of the file would be written after
                    // the saved prefix.
                    mDownloadedSize = 0;
                    mDownloadData.setmDownloadedSize(0);
                }
                // The total is learned only on a fresh download, since a resumed reply's length
                // counts only the remaining bytes: a 206 reply to "bytes=1000-" on a 5000-byte
                // file reports 4000.
                if (mDownloadData.getmDownloadedSize() == 0 && mDownloadData.getmTotalSize() == 0) {
                    long totalSize = response.getBody().contentLength();
                    // A zero length is treated as a failure with error -6 instead of creating an
                    // empty file.
                    if (totalSize == 0) {
                        mDownloadData.setErrcode(-6);
                        mDownloadData.setmStatus(5);
                        LogUtil.i(TAG, "mDownloadData_1 id =" + mDownloadData.getmId());
                        mDownloadDataBaseHelp.saveData(mDownloadData);
                        mDownloadTaskListener.onDownloadStatusChanaged(mDownloadData);
                        LogUtil.i(TAG, "totalSize is zero,retrun network exception");
                        return;
                    }
                    //保存文件的总大小
                    mDownloadData.setmTotalSize(totalSize);
                }
                //检查存储空间是否足够
                if (!checkCreateSpaceAvailable()) {
                    // The space check also fills in the save mode and, when empty, the target
                    // folder that openDownloadedFile needs next; failure stores error -1.
                    mDownloadData.setErrcode(-1);
                    mDownloadData.setmStatus(5);
                    LogUtil.i(TAG, "mDownloadData_2 id=", mDownloadData.getmId());
                    mDownloadDataBaseHelp.saveData(mDownloadData);
                    mDownloadTaskListener.onDownloadStatusChanaged(mDownloadData);
                    LogUtil.i(TAG, "space not available");
                    return;
                }
                //打开要下载的文件，利用RandomAccessFile往特定位置Seek，支持断点续传
                if (!openDownloadedFile()) {
                    // Error -7 covers any failure to create the folder, the file or the
                    // RandomAccessFile.
                    mDownloadData.setErrcode(-7);
                    mDownloadData.setmStatus(5);
                    LogUtil.i(TAG, "mDownloadData_2 id=" + mDownloadData.getmId());
                    mDownloadDataBaseHelp.saveData(mDownloadData);
                    mDownloadTaskListener.onDownloadStatusChanaged(mDownloadData);
                    LogUtil.d(TAG, "can not open file");
                    return;
                }
                //通知开始下载
                notifyDownloadStart();

                //将数据写到文件里面
                WriteDataToFile(inputStream);
            } else {
                // A non-success HTTP reply stores its status code and message as details with
                // error -2; no retry is attempted for it.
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
            // A transport failure before any response is stored as error -8; the detail code is
            // filled only for an HttpException and stays null otherwise.
            mDownloadData.setErrcode(-8);
            String msg = (e == null ? "e is null" : e.getMessage());
            Integer detailCode = null;
            if (e instanceof HttpException) {
                detailCode = ((HttpException) e).getCode();
            }
            mDownloadData.setDetailErrorCode(detailCode);
            mDownloadData.setErrorMsg(msg);
            mDownloadData.setmStatus(5);
            LogUtil.i(TAG, "mDownloadData_4 id=" + mDownloadData.getmId());
            mDownloadDataBaseHelp.saveData(mDownloadData);
            mDownloadTaskListener.onDownloadStatusChanaged(mDownloadData);
        }

    };

    /**
     * Only sets the flag; the copy loop sees it before its next read and then calls
     * handPauseDownload. If it is set before copying begins, the loop body never runs and the task
     * pauses right away. Calling startTask again resumes from the saved offset.
     */
    public void pauseTask() {
        LogUtil.i(TAG, "pauseTask");
        mTaskIsPaused = true;

    }

    public void removeTask() {

        removeTask(true);
    }

    /**
     * 删除下载任务
     */
    public void removeTask(boolean deleteDownloadFile) {
        // The flag is set first so the copy loop and callback stop touching the file before it is
        // closed and deleted. Status 7 is only set on the data object here; this method neither
        // saves nor reports it.
        mTaskIsRemoved = true;
        mDownloadData.setmStatus(7);
        closeDownloadedFile();
        if (deleteDownloadFile) {
            //删除下载的文件
            deleteDownloadFile();
        }
    }

    /**
     * Decides where the file is saved and whether it fits: an empty folder means automatic choice,
     * external storage first and then the app's files directory, while a given folder is checked
     * against the storage it lies on. Besides the result it may set the save mode and folder on
     * mDownloadData.
     */
    public boolean checkCreateSpaceAvailable() {
        boolean cancreate = false;
        String fileFold = mDownloadData.getmFileFolder();
        boolean usefix = !"".equals(fileFold);
        if (usefix) {
            cancreate = fixPathDownload(fileFold);
        } else {
            cancreate = unFixPathDownload(fileFold);
        }
        return cancreate;
    }

    /*
    指定路径的下载方式
     */
    public boolean fixPathDownload(String fileFold) {
        // A caller-given folder must already exist; it is not created here.
        boolean isavailable = DownloadSpaceUtil.isDownloadFileDirectExsist(fileFold);
        if (!isavailable) {
            return false;
        }
        boolean onlyforsdcard = DownloadSpaceUtil.isSdPath(fileFold);
        if (onlyforsdcard) {
            return canStartDownloadBySdOnly(fileFold);
        }
        // Order matters: an SD path is tested before other storage, and anything else is treated
        // as internal data storage.
        boolean other = DownloadConfigure.isOtherStoragePath(fileFold);
        if (other) {
            return canStartDownloadByOtherStorage();
        } else {
            return canStartDownloadByData(fileFold);
        }
    }

    /**
     * download file without fileFolder  自动下载的方式
     */
    public boolean unFixPathDownload(String fileFold) {
        boolean canDownload = canStartDownload(fileFold);
        return canDownload;
    }

    /*
     *使用sdcard下载的方式
     */
    public boolean canStartDownloadBySdOnly(String fileFold) {
        // Only a non-null external path is required here, and a given folder is kept as is. With
        // an empty folder the default becomes <external path>/Android/data/<package>, created if
        // absent and stored in mDownloadData.
        String sdpath = DownloadSpaceUtil.getExternalAvailablePath(mContext, mDownloadData);
        if (sdpath != null) {
            // 下载模式
            mDownloadData.setmSaveMode(1);
            if ("".equals(fileFold)) {
                /**
                 * default  use   Android/data/包名
                 */
                fileFold = sdpath + separate + "Android/data" + separate + mContext.getPackageName();
                File downloadfiles = new File(fileFold);
                if (!downloadfiles.exists()) {
                    downloadfiles.mkdirs();
                }
                mDownloadData.setmFileFolder(fileFold);
            }
            LogUtil.i(TAG, "canStartDownloadBySdOnly fileFold=" + fileFold);
            return true;
        } else {
            return false;
        }
    }

    /*
     *使用其他分区的路径，校验其他分区的可用空间
     */
    private boolean canStartDownloadByOtherStorage() {
        // Succeeds only when free space is strictly greater than the needed size, so equal sizes
        // fail.
        long neededSize = DownloadSpaceUtil.getTaskNeedSpace(mContext, 3, mDownloadData);
        long availableSize = DownloadConfigure.getOtherStorageAvailableSize();
        if (availableSize > neededSize) {
            return true;
        }
        return false;

    }

    /**
     * @param fileFold 自动检查内存空间，和的缓存空间是否足够
     */
    public boolean canStartDownload(String fileFold) {
        // Each helper may set the save mode and folder as a side effect, so the first one that
        // succeeds decides where the file goes.
        if (canStartDownloadBySdOnly(fileFold)) {
            return true;
        }
        if (canStartDownloadByData(fileFold)) {
            return true;
        }
        return false;
    }

    //应用的缓冲目录检查
    public boolean canStartDownloadByData(String fileFold) {
        // Save mode 2 goes with this storage; handException reads the save mode to choose which
        // free-space figure to check. With an empty folder the default is <files dir>/downloads,
        // and a single mkdir is enough because the files directory is its parent.
        boolean isAvavilable = DownloadSpaceUtil.checkDataSpaceAvailable(mContext, mDownloadData);
        if (isAvavilable) {
            mDownloadData.setmSaveMode(2);
            if ("".equals(fileFold)) {
                fileFold = mContext.getFilesDir().getAbsolutePath() + separate + "downloads";
                File downloadfiles = new File(fileFold);
                if (!downloadfiles.exists()) {
                    downloadfiles.mkdir();
                }
                mDownloadData.setmFileFolder(fileFold);
            }
            LogUtil.i(TAG, "canStartDownloadByData fileFold=" + fileFold);
            return true;
        } else
            return false;

    }

    /**
     * Copies the stream from the current offset in 8 KB reads, updating the size after every
     * chunk. It ends by pause (handPauseDownload), end of stream (close and verify) or exception
     * (close and handException); removal returns without any report.
     */
    private void WriteDataToFile(InputStream inputStream) {
        byte[] buf = new byte[BUFFER_SIZE];
        int ret;
        long interval = 0;
        if (mTaskIsRemoved || mTaskIsFailed) {
            return ;
        }
        try {
            // Seeking to the offset makes a resumed download continue after the saved bytes, or
            // overwrite from 0 after a full reply.
            mDownloadFile.seek(mDownloadedSize);
            while (!mTaskIsPaused) {
                if (mTaskIsRemoved) {
                    return;
                }
                // read returns -1 at end of stream; the loop also stops on 0.
                if ((ret = inputStream.read(buf)) <= 0) {
                    break;
                } else {
                    if (mDownloadFile != null) {
                        mDownloadFile.write(buf, 0, ret);
                        mDownloadedSize += ret;
                        interval += ret;
                        mDownloadData.setmDownloadedSize(mDownloadedSize);
                        // Progress is reported about every 1% of the total or when the last byte
                        // arrives. A total of 1,000,000 gives a threshold of 10,000, reached after
                        // two 8192-byte reads (16,384), after which interval resets. A total under
                        // 100 makes the threshold 0, so every chunk reports.
                        boolean progress = interval >= mDownloadData.getmTotalSize() / 100
                                || mDownloadData.getmDownloadedSize() == mDownloadData.getmTotalSize();
                        if (progress) {
                            // Each report also saves the data, so after an abrupt stop the stored
                            // offset lags the file by at most one interval and resuming rewrites
                            // those bytes.
                            notifyDownloadProgressChanged();
                            interval = 0;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Closing the connection of a removed task can throw here; the task is already gone,
            // so the error is ignored.
            if (mTaskIsRemoved) {
                //断网+快速关闭任务时，网络连接没有完全断开就会报错，任务已删除则不再处理
                return ;
            } else {
                // The file is closed before handException so a retry through startTask reopens it.
                closeDownloadedFile();
                handException(e);
                e.printStackTrace();
            }
            return ;
        }
        //回调下载过程中的各种状态
        if (mTaskIsPaused) {
            // Pause is checked first, so a pause that arrives as the stream ends saves status 6
            // instead of verifying.
            handPauseDownload();
        } else if (!mTaskIsRemoved) {
            closeDownloadedFile();
            handDownloadComplete();
        }
    }

    /**
     * 设置下载状态回调
     */
    public void setmDownloadTaskListener(DownloadTaskListener downloadTaskListener) {
        mDownloadTaskListener = downloadTaskListener;
    }

    /**
     * Does nothing when a file is already open, so repeated calls keep the same handle; "rw" mode
     * keeps existing bytes, which resuming relies on.
     */
    private boolean openDownloadedFile() {
        if (mDownloadFile == null) {
            try {
                File downloadFile = getDownloadedFile();
                LogUtil.i(TAG, "download File name = " + downloadFile.getAbsolutePath());
                if (!downloadFile.exists()) {
                    downloadFile.createNewFile();
                }
                mDownloadFile = new RandomAccessFile(downloadFile, "rw");
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * Also called by handDownloadComplete, so it must resolve to the same path each time; a
     * generated name of the form <current millis>-<guessed name> is stored back for that reason.
     */
    private File getDownloadedFile() {
        String filefolder = mDownloadData.getmFileFolder();
        File file = new File(filefolder);
        if (!file.exists()) {
            file.mkdirs();
        }
        String fileName = mDownloadData.getmFileName();
        if (TextUtils.isEmpty(fileName)) {
            //为了保证文件名的唯一，拼接时间
            fileName = System.currentTimeMillis() + "-"+URLUtil.guessFileName(mDownloadData.getmUrl(), null, null);
            mDownloadData.setmFileName(fileName);
        }
        return new File(file, fileName);
    }

    private void closeDownloadedFile() {

        if (mDownloadFile != null) {
            try {
                mDownloadFile.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mDownloadFile = null;
    }

    /**
     * 删除已下载的文件
     */
    private void deleteDownloadFile() {
        // Skipped when no name was ever assigned, since then no file was created for this task.
        String filefolder = mDownloadData.getmFileFolder();
        String filename = mDownloadData.getmFileName();
        if (!TextUtils.isEmpty(filename)) {
            File file = new File(filefolder, filename);
            if (file.exists()) {
                file.delete();
            }
        }
    }


    /**
     * Status 3 is reported before the first byte; unlike progress reports it is not saved.
     */
    private void notifyDownloadStart() {
        mDownloadData.setmStatus(3);
        mDownloadTaskListener.onDownloadStatusChanaged(mDownloadData);
    }

    private void notifyDownloadProgressChanged() {
        // Same status 3, but saved, so the stored downloaded size follows the file.
        mDownloadData.setmStatus(3);
        mDownloadTaskListener.onDownloadStatusChanaged(mDownloadData);
        mDownloadDataBaseHelp.saveData(mDownloadData);
    }


    /**
     * 处理异常情况，可能因为磁盘空间不足或网络异常
     */
    private void handException(Exception e) {
        // Chooses between retrying and failing: with a network connection, socket errors retry,
        // and other IOExceptions retry with error -4 only when enough space is free in the storage
        // of the save mode, otherwise fail with -1. Any other case, including no network, fails
        // with -2.
        LogUtil.i(TAG, "handException");
        boolean inretry = false;
        int error_code = -2;
        LogUtil.i(TAG, "mDownloadData_5 id=" + mDownloadData.getmId());
        if (NetworkUtil.isNetConnect(mContext)) {
            if (e instanceof SocketException || e instanceof SocketTimeoutException) {
                LogUtil.i(TAG, "network exception");
                inretry = true;
            } else if (e instanceof IOException) {
                long availbalesize = 0;
                if (mDownloadData.getmSaveMode() == 1) {
                    availbalesize = DownloadSpaceUtil.getSdAvailableMemorySize(mDownloadData.getmFileFolder());
                } else {
                    availbalesize = DownloadSpaceUtil.getAndroidDataAvailableMemorySize();
                }
                // 5242880 bytes is 5 × 1024 × 1024, i.e. 5 MiB.
                if (availbalesize < 5242880L) {
                    error_code = -1;
                } else {
                    LogUtil.i(TAG, "IOE exception");
                    error_code = -4;
                    inretry = true;
                }
            }
        } else {
            LogUtil.i(TAG, "network is not available");
        }
        // A retry waits 5 seconds on the current thread, then honours a removal or pause that
        // happened meanwhile before calling startTask with the current offset. After five retries
        // the next failure is final.
        if (inretry && mRetryTimes < MAX_RETRY_TIMES) {
            mRetryTimes++;
            try {
                Thread.sleep(5000L);
            } catch (InterruptedException e2) {
                e2.printStackTrace();
            }
            if (mTaskIsRemoved) {
                return;
            }
            if (mTaskIsPaused) {
                handPauseDownload();
                return;
            }
            startTask();
        } else {
            // Final failure: status 5 with the chosen code is saved and reported.
            mDownloadData.setErrcode(error_code);
            mDownloadData.setmStatus(5);
            LogUtil.i(TAG, "mDownloadData_6 id=" + mDownloadData.getmId());
            mDownloadDataBaseHelp.saveData(mDownloadData);
            mDownloadTaskListener.onDownloadStatusChanaged(mDownloadData);
        }
        return;
    }

    /**
     * Closes the file before saving status 6 so the handle is released while paused; startTask
     * later reopens it.
     */
    private void handPauseDownload() {
        LogUtil.i(TAG, "handPauseDownload");
        closeDownloadedFile();
        mDownloadData.setmStatus(6);
        mDownloadDataBaseHelp.saveData(mDownloadData);
        mDownloadTaskListener.onDownloadStatusChanaged(mDownloadData);


    }

    private void handRemoveDownload() {
        LogUtil.i(TAG, "handRemoveDownload");
        mDownloadData.setmStatus(7);
        mDownloadDataBaseHelp.saveData(mDownloadData);
        mDownloadTaskListener.onDownloadStatusChanaged(mDownloadData);

    }

    /**
     * Hashes the file and compares with the expected digest; patch updates use SHA-256 instead of
     * MD5. An empty expected digest skips the check, while any mismatch, including a null or empty
     * hash result, gives status 5 with error -3. The file is kept in both cases.
     */
    private void handDownloadComplete() {
        LogUtil.i(TAG, "handDownloadComplete");
        File downloadFile = getDownloadedFile();
        String downloadInfoMd5 = mDownloadData.getMd5();
        String fileDownloadMd5 = getMd5ByFile(downloadFile);
        if (mDownloadData.isPatchUpdate()) {
            fileDownloadMd5 = getSha256ByFile(downloadFile);
        }
        LogUtil.i(TAG, "md5 = " + downloadInfoMd5 + " fileDownloadMd5 = " + fileDownloadMd5);
        //校验md5,有三种情况1.不需要校验，2.校验成功，3.校验失败
        if(!TextUtils.isEmpty(downloadInfoMd5) && !downloadInfoMd5.equals(fileDownloadMd5)) {
            mDownloadData.setmStatus(5);
            LogUtil.i(TAG, "mDownloadData_7 id =" + mDownloadData.getmId());
            mDownloadData.setErrcode(-3);
            //文件校验后，不删除不完整的文件
        } else {
            mDownloadData.setmStatus(4);
            //不做删除文件操作，文件的合法性由使用者来负责
        }
        mDownloadDataBaseHelp.saveData(mDownloadData);
        mDownloadTaskListener.onDownloadStatusChanaged(mDownloadData);


    }

    public DownloadData getDownloadData() {
        return mDownloadData;
    }

    /**
     * Returns null when the path is not a regular file, an empty string when reading or hashing
     * throws, and lowercase hex otherwise, 32 characters for MD5.
     */
    public static String getMd5ByFile(File file) {
        String value = null;
        if (!file.isFile()) return null;
        byte[] buffer = new byte[1024];
        MessageDigest digest = null;
        FileInputStream in = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            int len;
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (digest == null) return "";
        value = bufferToHex(digest.digest());
        return value;
    }

    /**
     * Same contract as getMd5ByFile but with SHA-256, giving 64 hex characters.
     */
    public static String getSha256ByFile(File file) {
        String value = null;
        if (!file.isFile()) return null;
        byte[] buffer = new byte[1024];
        MessageDigest digest = null;
        FileInputStream in = null;
        try {
            digest = MessageDigest.getInstance("SHA-256");
            in = new FileInputStream(file);
            int len;
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (digest == null) return "";
        value = bufferToHex(digest.digest());
        return value;
    }

    private static String bufferToHex(byte bytes[]) {
        return bufferToHex(bytes, 0, bytes.length);
    }

    /**
     * Encodes n bytes starting at index m; k is the exclusive end, and the buffer is sized for two
     * characters per byte.
     */
    private static String bufferToHex(byte bytes[], int m, int n) {
        StringBuffer stringbuffer = new StringBuffer(2 * n);
        int k = m + n;
        for (int l = m; l < k; l++) {
            appendHexPair(bytes[l], stringbuffer);
        }
        return stringbuffer.toString();
    }

    private static void appendHexPair(byte bt, StringBuffer stringbuffer) {
        // Masking with 0xf0 before the shift avoids sign extension of negative bytes: 0xAB (-85)
        // gives indexes 10 and 11, so "ab".
        char c0 = hexDigits[(bt & 0xf0) >> 4];
        char c1 = hexDigits[bt & 0xf];
        stringbuffer.append(c0);
        stringbuffer.append(c1);
    }

    /**
     * Lowercase digits, so a digest compares equal only to a lowercase expected string.
     */
    private final static char hexDigits[] = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
}
