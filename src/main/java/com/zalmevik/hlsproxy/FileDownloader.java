/*
 * Schedules HLSFile downloads on two executors. Files of type 0, handled as playlists, each get
 * their own task in a cached pool, tracked in mDownloadTasks. Other files go through a single
 * running task plus at most one queued next task on a two-thread pool. A download request stops
 * the running task and replaces it, while preload only fills the running slot when it is empty or
 * else queues the file as next. The shared exit listener clears finished playlist tasks and, when
 * the running segment task completes, starts the queued one; all of this state is changed under
 * the FileDownloader's lock.
 */
package com.zalmevik.hlsproxy;

import com.zalmevik.hlsproxy.utils.Log;
import com.ju.lib.utils.thread.JuThreadFactory;
import com.ju.lib.utils.thread.ThreadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import org.apache.http.Header;

public class FileDownloader {

    // executor for all ts files
    private ExecutorService mTsExecutor = null;

    // executor for all m3u8 files
    private ExecutorService mM3u8Executor = null;

    // running download task
    private DownloadTask mRunningTask = null;

    // next task
    private DownloadTask mNextTask = null;

    // download tasks
    private HashMap<HLSFile, DownloadTask> mDownloadTasks = null;

    public FileDownloader() {
        // Segment downloads get a fixed pool of two threads; playlists get a cached pool, so any
        // number of them run at once.
        mTsExecutor = ThreadManager.newFixedThreadPool(2, new JuThreadFactory(
                "mTsExecutor"));
        mM3u8Executor = ThreadManager.newCachedThreadPool(new JuThreadFactory(
                "mM3u8Executor"));
        // The handler set below makes a rejected segment submission drop the oldest queued one
        // rather than throw.
        mDownloadTasks = new HashMap<HLSFile, DownloadTask>();
        ((ThreadPoolExecutor) mTsExecutor).setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardOldestPolicy());
    }

    /**
     * Shutdown is permanent: later execute calls are skipped by the isShutdown checks, so this
     * instance cannot download again. Tasks are also stopped one by one because an interrupt from
     * shutdownNow does not end a blocking socket read.
     */
    public synchronized void stop() {
        mTsExecutor.shutdownNow();
        mM3u8Executor.shutdownNow();
        mNextTask = null;
        if (mRunningTask != null) {
            mRunningTask.stop();
        }
        for (DownloadTask task : mDownloadTasks.values()) {
            task.stop();
        }
    }

    /**
     * A stopped task still calls onExit with false; the isFor checks keep such a late call from
     * clearing or replacing a task that has since taken the running slot.
     */
    private DownloadTask.IOnExitListener mListener = new DownloadTask.IOnExitListener() {
        public void onExit(HLSFile file, boolean result) {
            // Removing the playlist entry lets a later request create a new task for the same
            // file.
            if (file.getType() == 0) {
                synchronized (FileDownloader.this) {
                    mDownloadTasks.remove(file);
                }
            } else if (!result) {
                synchronized (FileDownloader.this) {
                    if (mRunningTask != null && mRunningTask.isFor(file)) {
                        mRunningTask = null;
                    }
                }
            } else {
                synchronized (FileDownloader.this) {
                    // When the running slot is empty or belongs to the completed file, the queued
                    // next task takes it over and starts.
                    if (mRunningTask != null && !mRunningTask.isFor(file)) {
                        return;
                    }
                    mRunningTask = mNextTask;
                    if (mRunningTask == null) {
                        return;
                    }

                    mNextTask = null;
                    HLSFile file2 = mRunningTask.getFile();
                    // Status is set under the file's lock before the task is submitted, as in the
                    // other scheduling paths.
                    synchronized (file2) {
                        file2.setStatus(1);
                        if (!mTsExecutor.isShutdown()) {
                            mTsExecutor.execute(mRunningTask);
                        }
                    }
                }
            }
        }
    };

    /**
     * Resolves or creates the HLSFile for the source, attaches the listener, then schedules it
     * like the HLSFile overload.
     */
    public synchronized HLSFile download(MediaSource source, Header[] headers,
            HLSFile.OnDownloadCompleteListener l) {
        HLSFile hlsFile = getFile(source);
        hlsFile.setOnDownloadCompleteListener(l);
        download(hlsFile, headers);
        return hlsFile;
    }

    private void downloadM3u8(HLSFile file, Header[] headers) {
        DownloadTask task;
        if (file instanceof HLSFileGroup) {
            HLSFileGroup group = (HLSFileGroup) file;
            // A group starts one task per member that has none; members already in the map keep
            // their running task.
            for (HLSFile sub : group.getMembers()) {
                task = mDownloadTasks.get(sub);
                if (task == null) {
                    sub.setStatus(1);
                    task = new DownloadTask(sub, headers, mListener);
                    mDownloadTasks.put(sub, task);
                    if (!mM3u8Executor.isShutdown()) {
                        mM3u8Executor.execute(task);
                    }
                }
            }
        } else {
            task = mDownloadTasks.get(file);
            if (mDownloadTasks.get(file) == null) {
                file.setStatus(1);
                task = new DownloadTask(file, headers, mListener);
                mDownloadTasks.put(file, task);
                if (!mM3u8Executor.isShutdown()) {
                    mM3u8Executor.execute(task);
                }
            }
        }
    }

    /**
     * A request for the running file only refreshes its headers for later reconnects. Otherwise
     * the running task is stopped and replaced, either by the queued task when that one is for
     * this file or by a new task, and any other queued task is dropped.
     */
    public synchronized void download(HLSFile file, Header[] headers) {
        Log.i("[" + file.getSource().getRequestUri() + "]request download");

        // start new task for m3u8
        if (file.getType() == 0) {
            downloadM3u8(file, headers);
            return;
        }

        // file is similar, not need to switch
        if (mRunningTask != null && mRunningTask.isFor(file)) {
            Log.d("[" + file.getSource().getRequestUri() + "]mRunningTask is just for this");
            mRunningTask.setHeaders(headers);
            return;
        }

        // stop current task
        if (mRunningTask != null) {
            mRunningTask.stop();
        }

        // switch to mNextTask
        if (mNextTask != null && mNextTask.isFor(file)) {
            Log.d("[" + file.getSource().getRequestUri() + "]mNextTask is just for this");
            mNextTask.setHeaders(headers);

            synchronized (file) {
                mRunningTask = mNextTask;
                file.setStatus(1);
            }
            if (!mTsExecutor.isShutdown()) {
                mTsExecutor.execute(mRunningTask);
            }
            mNextTask = null;
            return;
        }
        mNextTask = null;

        // create new mRunningTask
        synchronized (file) {
            mRunningTask = new DownloadTask(file, headers, mListener);
            file.setStatus(1);
        }
        if (!mTsExecutor.isShutdown()) {
            mTsExecutor.execute(mRunningTask);
        }
    }

    /**
     * Returns the file already on the source, or builds one: a group source gets an HLSFileGroup
     * of type 0 member files, and a plain source gets a single file that is type 0 unless it is an
     * HLSSegment. The result is attached to the source, so later calls return the same object.
     */
    private HLSFile getFile(MediaSource source) {
        HLSFile hlsFile = source.getFile();
        if (hlsFile != null) {
            return hlsFile;
        }

        if (source instanceof MediaSourceGroup) {
            MediaSourceGroup group = (MediaSourceGroup) source;
            List<MediaSource> members = group.getMembers();
            List<HLSFile> files = new ArrayList<HLSFile>(members.size());
            for (MediaSource ms : members) {
                hlsFile = new HLSFile();
                hlsFile.setSource(ms);
                hlsFile.setUrl(ms.getUrl());
                hlsFile.setSourceType(source.getSourceType());
                hlsFile.setType(0);
                files.add(hlsFile);
            }
            hlsFile = new HLSFileGroup(files);
            hlsFile.setSource(source);
            hlsFile.setSourceType(source.getSourceType());
        } else {
            String url = source.getUrl();
            hlsFile = new HLSFile();
            hlsFile.setSource(source);
            hlsFile.setUrl(url);
            hlsFile.setSourceType(source.getSourceType());
            if (!(source instanceof HLSSegment)) {
                hlsFile.setType(0);
            }
        }

        source.setFile(hlsFile);
        return hlsFile;
    }

    public synchronized HLSFile preload(MediaSource source,
            HLSFile.OnDownloadCompleteListener listener) {
        HLSFile hlsFile = getFile(source);
        hlsFile.setOnDownloadCompleteListener(listener);
        preload(hlsFile);
        return hlsFile;
    }

    public synchronized void preload(HLSFile file) {
        Log.i("[" + file.getSource().getRequestUri() + "]request preload");

        if (file.getType() == 0) {
            downloadM3u8(file, null);
            return;
        }

        // Preload never interrupts a running task. It starts at once only when the slot is empty;
        // otherwise it queues the file as next, replacing any earlier queued file.
        if (mRunningTask == null) {
            synchronized (file) {
                mRunningTask = new DownloadTask(file, null, mListener);
                file.setStatus(1);
            }
            if (!mTsExecutor.isShutdown()) {
                mTsExecutor.execute(mRunningTask);
            }
        } else if (mRunningTask == null || mRunningTask.isFor(file)) {
            Log.d("[" + file.getSource().getRequestUri() + "]mRunningTask is just for this");
        } else {
            // The queued task starts only when the running task completes successfully.
            mNextTask = new DownloadTask(file, null, mListener);
        }
    }

}
