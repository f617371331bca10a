/*
 * Runs file downloads that first try a pluggable P2P core from DownloadConfigure and fall back to
 * HttpDownloadTask, keeping every task both in a database and in an in-memory list. The single
 * instance is built once and reloads saved records at start-up. beginDownload checks earlier tasks
 * with the same URL and save path, then either reuses one, copies a finished file, or starts a new
 * transfer through beginDownloadHandler. P2P progress and error callbacks move their heavier work
 * onto a two-thread executor, where the hash is checked and the temp file is renamed to its final
 * name. Status changes pass through notifyStatusChanged, which saves the record before calling its
 * listeners.
 */
package com.ju.lib.download2.core;

import android.content.Context;
import android.os.FileUtils;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;

import com.ju.lib.DownloadConfigure;
import com.ju.lib.download.core.DownloadData;
import com.ju.lib.download.core.DownloadTaskListener;
import com.ju.lib.download2.IDownloadListener2;
import com.ju.lib.download2.api.IDownload2CoreApi;
import com.ju.lib.download2.api.IErrorLister;
import com.ju.lib.download2.database.DownloadDataBaseHelp2;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.JuThreadFactory;
import com.ju.lib.utils.thread.ThreadManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownloadManager2 {
    private static final String TAG = "DownloadManager2";
    /**
     * Appended to the file name to form the P2P temp path, e.g. folder "/sd/dl" and name "a.apk"
     * give "/sd/dl/a.apk.hproxy_p2p"; onFinishedDownload renames that file to the plain name after
     * verification.
     */
    private static final String TMP_NAME_SUFFIX = ".hproxy_p2p";
    /**
     * Application context saved by the first successful getInstance call and handed to every
     * HttpDownloadTask.
     */
    private static Context mContext;
    /**
     * Volatile so the double-checked locking in getInstance never returns a half-built manager to
     * another thread.
     */
    private static volatile DownloadManager2 mDownloadManager = null;
    /**
     * These three values are passed as needVerify to stopFileDownload: 0 after a hash match or
     * when no hash is set, 1 on stop, remove or restart, and -1 on a hash mismatch or a switch to
     * HTTP.
     */
    public static final int P2P_STOP_FILE_VERIFY_OK = 0;
    public static final int P2P_STOP_FILE_NO_VERIFY = 1;
    public static final int P2P_STOP_FILE_VERIFY_FAIL = -1;
    private static final int AFTER_DOWNLOAD_EXECUTOR_COUNT = 2;

    /**
     * In-memory mirror of the database rows; code that iterates it locks the list itself, because
     * synchronizedList only guards single calls.
     */
    private final List<DownloadData2> mDownloadDataList = Collections.synchronizedList(new ArrayList<DownloadData2>());
    private IDownload2CoreApi mP2PInstance = null;
    private DownloadDataBaseHelp2 mDownloadDataBaseHelp2 = null;
    private Executor mAfterDownloadExecutor = null;

    /**
     * Fails with a ConfigureException before anything is initialised if no core implementation was
     * configured, so a built manager always has a non-null mP2PInstance.
     */
    private DownloadManager2(Context context) throws DownloadConfigure.ConfigureException {
        IDownload2CoreApi iDownloadApi = DownloadConfigure.getDownload2CoreImp();
        if (iDownloadApi != null) {
            mP2PInstance = iDownloadApi;
        } else {
            throw new DownloadConfigure.ConfigureException(-1, "not set download2 core imp");
        }
        mP2PInstance.init(context);
        mDownloadDataBaseHelp2 = DownloadDataBaseHelp2.getInstance(context);
        // Core 0 and at most 2 threads with a 60 second idle timeout; it runs hash checks and P2P
        // error handling off the core's callback threads.
        mAfterDownloadExecutor = ThreadManager.getPool(0, AFTER_DOWNLOAD_EXECUTOR_COUNT, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new JuThreadFactory("Download2"),
                new ThreadPoolExecutor.AbortPolicy());
        // Every saved record goes back into the list; only those left at status 3 are rewritten as
        // 6 first, so no task appears to be running after a restart.
        List<DownloadData2> list = mDownloadDataBaseHelp2.getAllDownloadData();
        for (DownloadData2 data : list) {
            // 上次退出时仍在下载中的任务，恢复为暂停状态
            if (data.getmStatus() == 3) {
                data.setmStatus(6);
                mDownloadDataBaseHelp2.saveData(data);
            }
            mDownloadDataList.add(data);
        }
    }

    /**
     * Only the first successful call uses the context; later calls ignore their argument. The
     * constructor gets the context as passed, while mContext keeps its application context.
     */
    public static DownloadManager2 getInstance(Context context) throws DownloadConfigure.ConfigureException {
        if (mDownloadManager == null) {
            synchronized (DownloadManager2.class) {
                if (mDownloadManager == null) {
                    mContext = context.getApplicationContext();
                    mDownloadManager = new DownloadManager2(context);
                }
            }
        }
        return mDownloadManager;
    }

    /**
     * Package-private accessor that returns null until the public getInstance has built the
     * manager.
     */
    static synchronized DownloadManager2 getInstance() {
        return mDownloadManager;
    }

    public Context getContent() {
        return mContext;
    }

    // 同一时间内只能有一个beginDownload
    public synchronized long beginDownload(final DownloadData2 data, boolean isFront, final IDownloadListener2 listener) {
        // Returns the task id, or -1 if data is null or its folder cannot be created. When an
        // earlier task shares the URL, the id returned may be that earlier task's id rather than
        // the id of data.
        LogUtil.i(TAG, "beginDownload");
        if (data == null) {
            LogUtil.e(TAG, "beginDownload data is null");
            return -1;
        }
        // If the folder is missing and mkdirs fails, the task is marked status 5 with detail code
        // -4, saved through notifyStatusChanged, and never added to the list.
        File dir = new File(data.getmFileFolder());
        if (!dir.exists() && !dir.mkdirs()) {
            data.setmStatus(5);
            data.setDetailErrorCode(-4);
            notifyStatusChanged(data);
            return -1;
        }
        if (TextUtils.isEmpty(data.getmFileName())) {
            // A missing name is built from the current time and a name guessed from the URL, e.g.
            // "12345-a.apk", so repeated downloads of one URL get different names.
            data.setmFileName(System.currentTimeMillis() + "-" + URLUtil.guessFileName(data.getmUrl(), null, null));
        }
        data.setSpeedUpdateTime(SystemClock.elapsedRealtime());
        data.setDownloadSpeed(-1L);
        data.addListener(listener);
        // The new listener is told the current state at once, before any matching is done, without
        // saving.
        listenerNotifyStatusChanged(listener, data);
        // Tasks are matched by exact URL first; save path then decides between reusing a record
        // and starting a separate one.
        List<DownloadData2> dataList = getDownloadData(data.getmUrl());
        if (!dataList.isEmpty()) {
            DownloadData2 sameData = getSameDownloadData(data, dataList);
            if (sameData != null) { // 和之前的下载有相同的url和相同的path
                return handlerDownloadWithSameUrlAndPath(sameData, isFront, listener);
            } else { // 和之前的下载有相同的url但是不同的path
                return handlerDownloadWithSameUrlDifferentPath(data, dataList, isFront, listener);
            }
        }
        // No earlier task has this URL, so the record is saved and listed before the transfer
        // starts, which lets later lookups by id find it.
        mDownloadDataBaseHelp2.saveData(data); // 新任务，保存后直接开始下载
        mDownloadDataList.add(data);
        beginDownloadHandler(data, isFront);
        return data.getmId();
    }

    /**
     * Marks the task as status 3 and picks the engine: engine 1 goes straight to HTTP, while any
     * other engine passes a space check and then starts a P2P session, falling back to HTTP if no
     * session id comes back.
     */
    private void beginDownloadHandler(final DownloadData2 data, boolean isFront) {
        // 整理数据后，处理具体下载下载任务
        Log.i(TAG, "begin download:" + data.getmDownloadEngine());
        data.setmStatus(3);
        data.setSpeedUpdateTime(SystemClock.elapsedRealtime());
        data.setDownloadSpeed(-1L);
        // 引擎1为http下载
        if (data.getmDownloadEngine() == 1) {
            beginHttpDownload(data, false);
            return;
        }

        // Clearing old errors first means a retried task does not keep its previous error code if
        // it now fails the space check.
        resetError(data);
        // When space is short, errcode -1 and status 5 are saved and reported, and no P2P session
        // is started.
        if (!DownloadUtils.checkCreateSpaceAvailable(data, this)) {
            LogUtil.i(TAG, "space not available");
            data.setErrcode(-1);
            data.setmStatus(5);
            mDownloadDataBaseHelp2.saveData(data);
            notifyStatusChanged(data);
            return;
        } else if (!TextUtils.isEmpty(data.getSessionId())) { // 之前走过P2P的
            // A session id left from an earlier P2P attempt is stopped without verification before
            // a new one is opened for the same temp file.
            stopP2PDownload(data, P2P_STOP_FILE_NO_VERIFY);
        }

        // The core writes to the temp path from getP2pTempFile, and the callbacks below may arrive
        // on the core's own threads.
        String sessionId = mP2PInstance.startFileDownload(data.getServiceType(), data.getmUrl(),
                getP2pTempFile(data), data.getmTotalSize(), data.getMd5(),
                new IErrorLister() {
                    @Override
                    public void onFileDownloadError(final String sessionId, final int code, final String errmsg) {
                        // Stopping the session and starting HTTP are handed to the executor so
                        // that they do not run inside the core's error callback.
                        mAfterDownloadExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                // 这几个错误直接判定任务失败，其他错误切换到http下载
                                if (code == -15 ||
                                        code == -23 ||
                                        code == -24 ||
                                        code == -25) {
                                    // For the four listed codes the task fails with a converted
                                    // detail code (e.g. -23 becomes -123), but only if the user
                                    // has not stopped it; listeners are notified only when that
                                    // status change happens.
                                    stopP2PDownload(data, P2P_STOP_FILE_NO_VERIFY);
                                    if (data.setFailStatusIfNotStop(5, convertP2PErrorCode(code))) {
                                        notifyStatusChanged(data);
                                        LogUtil.e(TAG, "p2p download fail:", code, sessionId);
                                    }
                                } else {
                                    // Any other code stops the session as failed verification,
                                    // tells listeners P2P failed with hasTryHttp true, and
                                    // restarts over HTTP with shareFile true so the finished file
                                    // is offered back to the core.
                                    stopP2PDownload(data, P2P_STOP_FILE_VERIFY_FAIL);
                                    notifyP2PFail(data, true);
                                    beginHttpDownload(data, true);
                                }
                            }
                        });
                    }

                    @Override
                    public void onMediaDownloadError(int code, String errmsg) {

                    }

                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void reportFileDownloadProgress(final String sessionId, long downloadedSize, long totalSize, double url, boolean isOver) {
                        // Each report updates the speed, raises the downloaded size only when it
                        // grows, and fills in the total size when needed; notifyStatusChanged then
                        // writes the record to the database on every report.
                        data.updateDownloadSpeed(downloadedSize);
                        data.updateDownloadSizeIfLarger(downloadedSize);
                        data.setTotalSizeWhenNeed(totalSize);
                        data.setmP2PSizeValid(true);
                        notifyStatusChanged(data);
                        if (isOver) {
                            // MD5校验,校验通过更改状态
                            final VerifyTask verifyTask = data.createVerifyTask(data.getmP2pTempFile());
                            mAfterDownloadExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    onFinishedDownload(sessionId, verifyTask, data);
                                }
                            });
                        }
                    }

                    @Override
                    public void onHproxyVideoDefinition(String s) {

                    }

                    @Override
                    public void onHproxyInfo(String s, String s2, double v) {

                    }

                    @Override
                    public void onLogReport(int code, String report) {

                    }

                    @Override
                    public void onLogevent(int eventId, String content) {

                    }
                });
        // An empty session id means P2P did not start; HTTP is started without sharing, and
        // listeners hear of the P2P failure with hasTryHttp false.
        if (TextUtils.isEmpty(sessionId)) { // P2P启动失败，改用http下载
            beginHttpDownload(data, false);
            notifyP2PFail(data, false);
            return;
        }
        // The session id is kept on the record so stopDownload, setFrontOrBackground and the next
        // beginDownloadHandler call can reach this session.
        data.setSessionId(sessionId);
        int ret = mP2PInstance.setFileDownloadFrontOrBackground(sessionId, isFront);
        LogUtil.i(TAG, "setFileDownloadFrontOrBackground: isFront = ", isFront);
        // A non-zero result from the core is only logged; the download goes on either way.
        if (ret != 0) {
            LogUtil.e(TAG, "setFileDownloadFrontOrBackground failed!");
        }
    }

    // 相同路径
    DownloadData2 getSameDownloadData(DownloadData2 data, List<DownloadData2> dataList) {
        // Returns the first earlier task whose save path equals the new one, or null when none
        // does.
        for (DownloadData2 oldData : dataList) { // 和之前的下载有相同的url
            if (oldData.getSavePath().equals(data.getSavePath())) { // 和之前的下载有相同的url，相同的path
                return oldData;
            }
        }
        return null;
    }

    // 获取到已经下载成功的任务文件,如果成功返回拷贝成功
    boolean copyFileFromCompletedTask(DownloadData2 newData, List<DownloadData2> oldDataList) {
        // Only earlier tasks at status 4 whose file is still on disk are tried; an IOException
        // moves on to the next candidate, and false means no copy succeeded.
        for (DownloadData2 oldData : oldDataList) {
            if (oldData.getmStatus() == 4 && new File(oldData.getSavePath()).exists()) {
                try {
                    File needCopy = new File(oldData.getSavePath());
                    File target = new File(newData.getSavePath());
                    FileUtils.copyFileOrThrow(needCopy, target);
                    return true;
                } catch (IOException e) {
                    // continue check other old task
                }
            }
        }
        return false;
    }

    private long handlerDownloadWithSameUrlAndPath(
            DownloadData2 data, boolean isFront, IDownloadListener2 listener) {
        // The incoming record is not saved or listed in this branch: an existing finished task
        // with its file present is simply reported to the new listener, and a status 4 task whose
        // file is gone falls through and downloads again.
        if (data.getmStatus() == 4 &&
                new File(data.getSavePath()).exists()) { // 相同路径的已经完成，直接返回
            listenerNotifyStatusChanged(listener, data);
            return data.getmId();
        }
        // A task already at status 3 only reports to the new listener; every other status restarts
        // the old record with its stored engine and session.
        if (data.getmStatus() == 3) {
            listenerNotifyStatusChanged(listener, data);
        } else {
            // 不在下载中，则使用旧数据启动downloading
            beginDownloadHandler(data, isFront);
        }
        // The listener is attached to the existing record, so later updates reach it under the old
        // task's id.
        data.addListener(listener);
        return data.getmId();
    }

    // 不同的路径：先尝试从已完成的相同任务拷贝文件，失败则走http下载
    private long handlerDownloadWithSameUrlDifferentPath(
            DownloadData2 data, List<DownloadData2> oldDataList,
            boolean isFront, IDownloadListener2 listener) {
        if (copyFileFromCompletedTask(data, oldDataList)) {
            // After a copy the total comes from the copied file's length and the downloaded size
            // is set equal to it, so the task reads as fully complete.
            data.setTotalSizeWhenNeed(new File(data.getSavePath()).length());
            data.setmDownloadedSize(data.getmTotalSize());
            data.setmStatus(4);
            mDownloadDataBaseHelp2.saveData(data);
            mDownloadDataList.add(data);
            listenerNotifyStatusChanged(listener, data);
        } else { // 未能从已完成任务拷贝，直接走http下载
            // Forcing engine 1 makes beginDownloadHandler go straight to HTTP instead of opening a
            // second P2P session for the same URL.
            data.setmDownloadEngine(1);
            mDownloadDataBaseHelp2.saveData(data);
            mDownloadDataList.add(data);
            beginDownloadHandler(data, isFront);
        }
        return data.getmId();
    }

    /**
     * Does nothing while errcode is 0. Otherwise it clears the error fields and, for HTTP tasks,
     * resets progress to zero and deletes the partial file at folder plus name, so the retry
     * starts from scratch.
     */
    private void resetError(DownloadData2 data) {
        if (data.getErrcode() != 0) {
            data.setErrcode(0);
            data.setDetailErrorCode(null);
            data.setErrorMsg("");

            if (data.getmDownloadEngine() == 1) {
                data.setmDownloadedSize(0);
                File file = getDownloadFile(data);
                if (file != null && file.exists() && !file.delete()) {
                    LogUtil.i(TAG, "Fail to delete old file");
                }
            }
        }
    }

    /**
     * Returns -1 without change when an HTTP task is already attached, otherwise 0 after the new
     * task is started.
     */
    private int beginHttpDownload(final DownloadData2 data, final boolean shareFile) {
        LogUtil.i(TAG, "switch to http download!");
        if (data.getmHttpDownloadTask() != null) {
            return -1;
        }
        // Progress is reset only when switching from P2P, since P2P bytes live in the temp file; a
        // task already on engine 1 keeps its downloaded size.
        if (data.getmDownloadEngine() != 1) {
            data.setmDownloadEngine(1);
            data.setmDownloadedSize(0);
            data.setSpeedUpdateTime(SystemClock.elapsedRealtime());
            data.setDownloadSpeed(-1L);
            data.setmStatus(3);
        }
        resetError(data);
        mDownloadDataBaseHelp2.saveData(data);
        // 如果下载进度大于0，再启动即刻回调下载状态
        if (data.getmDownloadedSize() > 0) {
            notifyStatusChanged(data);
        }
        // The task gets this manager as well as the record and context.
        HttpDownloadTask task = new HttpDownloadTask(data, mContext, this);
        task.setmDownloadTaskListener(new DownloadTaskListener() {
            @Override
            public void onDownloadStatusChanaged(DownloadData downloadData) {
                // When shareFile is true and HTTP finishes at status 4, the saved file is offered
                // to the P2P core; success sets the flag that removeDownload checks before
                // deleting the file.
                if (shareFile && downloadData.getmStatus() == 4) {
                    int ret = mP2PInstance.shareDownloadFile(
                            data.getServiceType(), data.getmUrl(), data.getSavePath(),
                            data.getMd5(), false);
                    if (ret == 0) {
                        Log.i(TAG, "set Http share p2p");
                        data.setHttpShareP2P(true);
                    }
                }
                // The cast relies on the HTTP task reporting the same DownloadData2 it was built
                // with.
                DownloadData2 download2Data = (DownloadData2) downloadData;
                notifyStatusChanged(download2Data);
                // At status 7 the listeners are dropped after this last notification.
                if (downloadData.getmStatus() == 7) {
                    download2Data.removeAllListeners();
                }
            }
        });
        task.startTask();
        return 0;
    }

    /**
     * Trims the folder and adds a separator only if one is missing, e.g. "/a/b " and "c" give
     * "/a/b/c", as do "/a/b/" and "c"; the file name is used as given.
     */
    private String mergeFilePath(String folder, String filename) {
        String fullFileName = folder.trim();
        if (!fullFileName.endsWith(File.separator)) {
            fullFileName += File.separator;
        }
        fullFileName += filename;
        return fullFileName;
    }

    /**
     * The temp path is stored on the record the first time, so a restarted P2P session writes to
     * the same file.
     */
    private String getP2pTempFile(DownloadData2 data) {
        String p2pTmpFile = data.getmP2pTempFile();
        if (p2pTmpFile == null || p2pTmpFile.isEmpty()) {
            // 设置一个临时文件名字
            p2pTmpFile = mergeFilePath(data.getmFileFolder(), data.getmFileName() + TMP_NAME_SUFFIX);
            data.setmP2pTempFile(p2pTmpFile);
        }
        return data.getmP2pTempFile();
    }

    /**
     * Returns null when the folder does not exist or the name is empty; otherwise the file under
     * that folder, whether or not it exists.
     */
    private File getDownloadFile(DownloadData2 data) {
        String dir = data.getmFileFolder();
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            return null;
        }
        String filename = data.getmFileName();
        if (TextUtils.isEmpty(filename)) {
            return null;
        }
        File file = new File(dirFile, filename);
        return file;
    }

    /**
     * Returns -1 for an unknown id; otherwise the core's result for the record's stored session
     * id, which may be empty if P2P is not in use.
     */
    public int setFrontOrBackground(long id, boolean isFront) {
        DownloadData2 data = getDownloadData(id);
        if (data == null) {
            return -1;
        }
        return mP2PInstance.setFileDownloadFrontOrBackground(data.getSessionId(), isFront);
    }

    public void controlDownloadFile(String sessionId, int errcode) {
        mP2PInstance.controlDownloadFile(sessionId, errcode);
    }

    /**
     * Returns -1 for an unknown id and 0 otherwise, including when the task is already stopped.
     */
    public int stopDownload(long id) {
        DownloadData2 data = getDownloadData(id);
        if (data == null) {
            return -1;
        }
        if (data.isTaskStopped()) { // 任务已停止，直接返回
            return 0;
        }
        // Setting stop-verify first lets a hash check running on the executor give up instead of
        // marking the task finished after the stop.
        data.setStopVerify(true);
        if (data.getmDownloadEngine() == 1) {
            HttpDownloadTask task = data.getmHttpDownloadTask();
            // A running HTTP task is only paused here, and 0 is returned before the status below
            // is set.
            if (task != null) {
                task.pauseTask();
                return 0;
            }
        } else if (!TextUtils.isEmpty(data.getSessionId())) {
            stopP2PDownload(data, P2P_STOP_FILE_NO_VERIFY);
        }
        // Reached for P2P tasks and for HTTP tasks without a task object; status 6 is saved and
        // then saved again inside notifyStatusChanged.
        data.setmStatus(6);
        mDownloadDataBaseHelp2.saveData(data);
        notifyStatusChanged(data);
        return 0;
    }

    /**
     * Clearing the session id afterwards means beginDownloadHandler and removeDownload will not
     * stop the same session again.
     */
    public void stopP2PDownload(DownloadData2 data, int needVerify) {
        mP2PInstance.stopFileDownload(data.getSessionId(), needVerify, null);
        data.setSessionId("");
    }

    /**
     * Synchronized with beginDownload so that a task cannot be removed while a new one is being
     * matched against the list.
     */
    public synchronized void removeDownload(long id) {
        LogUtil.i(TAG, "removeDownload:", id);
        DownloadData2 data = getDownloadData(id);
        if (data == null) {
            return;
        }
        if (data.getmDownloadEngine() == 1) {
            HttpDownloadTask task = data.getmHttpDownloadTask();
            if (task != null) {
                // The flag is passed inverted, so a file that was shared with P2P is kept on disk.
                task.removeTask(!data.isHttpShareP2P());
            } else if (!data.isHttpShareP2P()) {
                String folder = data.getmFileFolder();
                String filename = data.getmFileName();
                if (!TextUtils.isEmpty(folder) && !TextUtils.isEmpty(filename)) {
                    File target = new File(folder, filename);
                    if (target.exists()) {
                        target.delete();
                    }
                }
            }
        } else {
            // P2P tasks only have their hash check cancelled and their session stopped here.
            data.setStopVerify(true);
            stopP2PDownload(data, P2P_STOP_FILE_NO_VERIFY);
        }
        // Listeners get the status 7 notice before they are removed, and the database row is
        // deleted after notifyStatusChanged has saved it.
        data.setmStatus(7);
        notifyStatusChanged(data);
        data.removeAllListeners();
        mDownloadDataBaseHelp2.deleteDownloadData(data);
        mDownloadDataList.remove(data);
    }

    /**
     * Returns -1 for an unknown id, a folder that cannot be recreated, or an HTTP task already
     * attached; 0 otherwise.
     */
    public int resumeDownload(long id, boolean isFront) {
        LogUtil.i(TAG, "resumeDownload:", id);
        DownloadData2 data = getDownloadData(id);
        if (data == null) {
            return -1;
        }
        // 校验本地文件夹是否存在
        File dir = new File(data.getmFileFolder());
        // A missing folder means any partial file is gone, so progress is reset before the folder
        // is recreated.
        if (!dir.exists()) {
            data.setmDownloadedSize(0);
            if (!dir.mkdirs()) {
                data.setmStatus(5);
                data.setDetailErrorCode(-4);
                notifyStatusChanged(data);
                return -1;
            }
        }
        // 如果下载已经完成或正在下载，直接返回
        if (data.getmStatus() == 4 ||
                data.getmStatus() == 3) {
            // Finished or running tasks are only reported again; nothing is restarted.
            notifyStatusChanged(data);
            return 0;
        }

        data.setSpeedUpdateTime(SystemClock.elapsedRealtime());
        data.setDownloadSpeed(-1L);
        if (data.getmDownloadEngine() == 1) {
            if (data.getmHttpDownloadTask() != null) {
                return -1;
            }
            // beginHttpDownload leaves the status of a task already on engine 1 unchanged, so
            // status 1 stays until the HTTP task reports a change.
            data.setmStatus(1);
            notifyStatusChanged(data);
            return beginHttpDownload(data, false);
        } else {
            data.setmStatus(1);
            notifyStatusChanged(data);
            // For P2P tasks beginDownloadHandler sets status 3 at once, and this path returns 0
            // whatever happens inside it.
            beginDownloadHandler(data, isFront);
        }
        return 0;
    }

    /**
     * Unknown ids are ignored, here and in removeListener.
     */
    public void addListener(long id, IDownloadListener2 listener) {
        DownloadData2 data = getDownloadData(id);
        if (data == null) {
            return;
        }
        data.addListener(listener);
    }

    public void removeListener(long id, IDownloadListener2 listener) {
        DownloadData2 data = getDownloadData(id);
        if (data == null) {
            return;
        }
        data.removeListener(listener);
    }

    /**
     * An unknown id reports 7, the same status removeDownload gives a task before dropping it.
     */
    public int getDownloadStatus(long id) {
        DownloadData2 data = getDownloadData(id);
        if (data == null) {
            return 7;
        }
        return data.getmStatus();
    }

    /**
     * Linear scan under the list's own lock; returns null when no record has this id.
     */
    public DownloadData2 getDownloadData(long id) {
        synchronized (mDownloadDataList) {
            for (DownloadData2 data : mDownloadDataList) {
                if (data.getmId() == id) {
                    return data;
                }
            }
            return null;
        }
    }

    /**
     * A null or empty URL returns an empty list; otherwise every record whose URL matches exactly,
     * in list order.
     */
    public List<DownloadData2> getDownloadData(String url) {
        List<DownloadData2> list = new ArrayList<>();
        if (url == null || url.isEmpty()) {
            return list;
        }
        synchronized (mDownloadDataList) {
            for (DownloadData2 data : mDownloadDataList) {
                if (url.equals(data.getmUrl())) {
                    list.add(data);
                }
            }
        }
        return list;
    }

    /**
     * Returns a copy, so callers can iterate it while tasks are added or removed.
     */
    public List<DownloadData2> getAllDownloadData() {
        List<DownloadData2> list = new ArrayList<>();
        synchronized (mDownloadDataList) {
            list.addAll(mDownloadDataList);
        }
        return list;
    }

    /**
     * Runs on the executor after P2P reports isOver, and ends with the temp file renamed to the
     * final name and listeners notified, unless a stop or an unexpected state ends it early.
     */
    private void onFinishedDownload(String sessionId, final VerifyTask verifyTask, final DownloadData2 data) {
        // 下载完成，校验文件 支持了patch升级则根据patch升级选择sha256校验
        LogUtil.i(TAG, "verify file");
        String downloadedFileMD5 = "";
        String md5 = data.getMd5();
        if (!TextUtils.isEmpty(md5)) {
            // Patch updates are hashed with SHA-256 and others with MD5, and the string is
            // compared with equals against the stored hash, so case must match.
            if (data.isPatchUpdate()) {
                downloadedFileMD5 = DownloadUtils.getSha256ByFile(verifyTask);
            } else {
                downloadedFileMD5 = DownloadUtils.getMd5ByFile(verifyTask);
            }
            // If stopDownload or removeDownload cancelled the verify task while it was hashing,
            // nothing is saved or renamed.
            if (verifyTask.isStopVerify()) {
                LogUtil.i(TAG, "Quit File Verify");
                return;
            }
            if (!md5.equals(downloadedFileMD5)) {
                LogUtil.e(TAG, "MD5 verify error! md5 = ", md5, ", downloadFileMD5 = ", downloadedFileMD5);
                // A mismatch sets status 5 with detail -3 only if the task was not stopped; only
                // then is the session stopped with the failed-verify flag.
                if (!data.setFailStatusIfNotStop(5, -3)) {
                    return;
                }
                stopP2PDownload(data, P2P_STOP_FILE_VERIFY_FAIL);
            } else {
                // A match moves the task to status 4 unless it was stopped in the meantime, then
                // stops the session with the verified flag.
                if (!data.setStatusIfNotStop(4)) {
                    return;
                }
                stopP2PDownload(data, P2P_STOP_FILE_VERIFY_OK);
            }
        } else {
            LogUtil.i(TAG, "md5 is empty!");
            // With no stored hash the file is accepted without checking.
            if (!data.setStatusIfNotStop(4)) {
                LogUtil.i(TAG, "quit handler for unexpected state:", data.getmStatus());
                return;
            }
            stopP2PDownload(data, P2P_STOP_FILE_VERIFY_OK);
        }
        mDownloadDataBaseHelp2.saveData(data);

        LogUtil.i(TAG, "Download File Finish.");

        String filePath = verifyTask.getDownloadedFile();
        // The rename is bracketed by lock and unlock on the core; an existing file at the final
        // path is deleted first, and the rename result is only logged.
        mP2PInstance.lockForUpdateDownloadFile(filePath, false);
        // 校验通过后，文件重命名
        File newName = new File(mergeFilePath(data.getmFileFolder(), data.getmFileName()));
        if (newName.exists()) {
            newName.delete();
        }
        File downloadFile = new File(filePath);
        boolean renameSuccess = downloadFile.renameTo(newName);
        LogUtil.d(TAG, "rename File: ", renameSuccess);
        mP2PInstance.unlockForUpdateDownloadFile(filePath, newName.getAbsolutePath());
        // Listeners are notified only after the rename, so a status 4 report here comes when the
        // file is at its final name if the rename worked.
        notifyStatusChanged(data);
    }

    /**
     * Saves the record and then calls each listener on the calling thread, which may be the
     * caller's, the core's or an executor thread.
     */
    void notifyStatusChanged(DownloadData2 data) { // 统一的保存下载状态，不在listener
        mDownloadDataBaseHelp2.saveData(data);
        List<IDownloadListener2> listeners = data.getAllListeners();
        for (IDownloadListener2 listener : listeners) {
            listener.onDownloadStatusChanged(data);
        }
    }

    /**
     * Tells only one listener; a null listener is skipped.
     */
    void listenerNotifyStatusChanged(IDownloadListener2 listener, DownloadData2 data) { // 只通知指定的listener，不保存状态
        if (listener != null) {
            listener.onDownloadStatusChanged(data);
        }
    }

    /**
     * Tells every listener that P2P failed; hasTryHttp is true when HTTP was started after a P2P
     * error and false when no session could be opened.
     */
    void notifyP2PFail(DownloadData2 data, boolean hasTryHttp) {
        List<IDownloadListener2> listeners = data.getAllListeners();
        for (IDownloadListener2 listener : listeners) {
            listener.onP2PFail(data, hasTryHttp);
        }
    }

    /**
     * The constructor throws if no core is set, so the -1 branch applies only if the field is
     * later null; the same holds for the next two wrappers.
     */
    public int lockForUpdateDownloadFile(String path, boolean isTmp) {
        if (mP2PInstance == null) {
            return -1;
        }
        return mP2PInstance.lockForUpdateDownloadFile(path, isTmp);
    }

    public int unlockForUpdateDownloadFile(String path, String downloadedPath) {
        if (mP2PInstance == null) {
            return -1;
        }
        return mP2PInstance.unlockForUpdateDownloadFile(path, downloadedPath);
    }

    public int shareDownloadFile(String serviceType, String url, String fileFullPath, String fileMD5, boolean patchUpdate) {
        if (mP2PInstance == null) {
            return -1;
        }
        return mP2PInstance.shareDownloadFile(serviceType, url, fileFullPath, fileMD5, patchUpdate);
    }

    // P2P错误码转换为详细错误码
    private int convertP2PErrorCode(int errorCode) {
        // Each listed P2P code maps to minus one hundred plus that code, e.g. -15 gives -115; any
        // other code gives -5, though the only caller passes just these four.
        switch (errorCode) {
            case -15:
                return -115;
            case -23:
                return -123;
            case -24:
                return -124;
            case -25:
                return -125;
            default:
                return -5;
        }
    }

}
