/*
 * Keeps a per-service list of pending keys and schedules one preload task per key on an executor
 * shared by all instances. Each task checks again at run time whether it should still run, so
 * clearPendingList in effect cancels queued work without removing it from the executor. The force
 * flag, set through setForcePreload and reset by clearPendingList, lets both queuing and the
 * run-time check bypass the pending list. Patch ad tasks share the executor but skip those checks.
 */
package com.ju.video.preload;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.vendor.hisense.ad.models.VideoADList;
import com.ju.video.vendor.hisense.url.UrlPreloadHelper;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 预加载实现类
 */
class PreloadImpl<KEY, VALUE> {
    private final static String TAG = "PreloadImpl";
    private final IPreload<KEY, VALUE> mDataService;

    /**
     * Volatile because callers write it and tasks on the worker thread read it.
     */
    private volatile boolean mForcePreload = false;

    //线程池的任务队列
    private static final BlockingQueue<Runnable> WORK_QUEUE = new LinkedBlockingDeque<Runnable>();
    //预加载的线程工厂
    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            // Every worker thread carries TAG as its name; with a single core thread and an
            // unbounded queue, tasks from every instance run one after another in submission
            // order.
            Thread thread = new Thread(r, PreloadImpl.TAG);
            LogUtil.i(TAG, "newThread ", thread);
            return thread;
        }
    };

    /**
     * 预加载线程池管理器。
     * 只有一个工作线程，超过线程池大小的任务直接进入双向工作队列，不再开启新的线程。
     */
    private static final ExecutorService sExecutorService = new ThreadPoolExecutor(1, 1, 10, TimeUnit.SECONDS,
            WORK_QUEUE, THREAD_FACTORY);

    /**
     * 资源定位队列
     */
    private final List<KEY> mPendingList = new CopyOnWriteArrayList<>();

    PreloadImpl(IPreload<KEY, VALUE> dataService) {
        this.mDataService = dataService;
        mForcePreload = false;
        LogUtil.i(TAG, "create ", this);
    }

    /**
     * 添加预加载
     *
     * @param keyList
     */
    void addPendingList(final List<KEY> keyList) {
        // A new key always gets a task, but is recorded only when checkDuplicate is true. With
        // duplicate checking on, adding K twice submits one task, unless force mode is on, in
        // which case the second add submits another. With duplicate checking off, nothing is
        // recorded, so every add submits a task.
        if (keyList != null && !keyList.isEmpty()) {
            for (KEY key : keyList) {
                if (!mPendingList.contains(key)) {
                    if (mDataService.checkDuplicate()) {
                        mPendingList.add(key);
                    }

                    sExecutorService.execute(newWork(key));
                } else if (mForcePreload) {
                    sExecutorService.execute(newWork(key));
                }
                LogUtil.i(TAG, "preload addPendingList ", key, " ,mPendingList:",
                        mPendingList, ",mForcePreload:", mForcePreload);
            }
        }
    }

    /**
     * 添加预加载,根据keys操作
     *
     * @param keyList
     */
    void addPendingListKeys(List<KEY> keyList) {
        // Expects pending keys to be String arrays. For each given key, the first pending entry
        // whose first element occurs in key.toString() is resubmitted; nothing happens when the
        // pending list is empty.
        if (keyList == null || keyList.isEmpty()) {
            return;
        }

        int size = mPendingList.size();
        if (size <= 0) {
            return;
        }

        String[] strings;
        for (KEY key : keyList) {
            if (key == null || key.toString() == null) {
                continue;
            }

            for (int i = 0; i < size; i++) {
                strings = (String[]) mPendingList.get(i);
                if (key.toString().contains(strings[0])) {
                    sExecutorService.execute(newWork((KEY) strings));
                    break;
                }
            }
        }
    }

    /**
     * 清除预加载列表，恢复管理器状态
     */
    void clearPendingList() {
        // Clearing the list makes queued tasks cancel themselves at run time unless duplicate
        // checking is off; the service's own data list is cleared too.
        mPendingList.clear();
        mDataService.clearDataList();
        //恢复成正常的预加载方案
        mForcePreload = false;
    }

    /**
     * 将MediaInfo转化为key
     *
     * @param media MediaInfo
     * @return KEY
     */
    KEY fromMediaInfo(MediaInfo media) {
        return mDataService.fromMediaInfo(media);
    }

    /**
     * 线程任务，key已不在预加载列表中时取消预加载
     */
    private Runnable newWork(final KEY key) {
        return new Runnable() {
            @Override
            public void run() {
                // Runs when forced, when the key is still pending, or when the service does not
                // track duplicates; the key stays in mPendingList after running.
                if (mForcePreload || mPendingList.contains(key) || !mDataService.checkDuplicate()) {
                    LogUtil.d(TAG, "start exePreload ", key, " ", PreloadImpl.this);
                    mDataService.exePreload(key);

                } else {
                    LogUtil.i(TAG, "cancel exePreload ", key, " ", PreloadImpl.this);
                }
            }
        };
    }

    /**
     * 贴片广告的预加载任务
     * @param videoADList
     * @param mediaInfo
     * @return
     */
    private Runnable newPatchWork(final VideoADList videoADList, final MediaInfo mediaInfo) {
        return new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG, "start exePreload ", PreloadImpl.this);
                // Not gated by the pending list or force flag, so clearPendingList does not cancel
                // it.
                UrlPreloadHelper.getInstance().preloadPatchAd(videoADList, mediaInfo);
            }
        };
    }

    void setForcePreload(boolean b) {

        mForcePreload = b;
    }

    /**
     * 预加载VideoADList里面的贴片
     *
     * @param videoADList VideoADList
     * @param media       MediaInfo
     */
    void executePatchPreload(VideoADList videoADList, MediaInfo media) {
        // Queued behind any key tasks already waiting on the shared single worker.
        sExecutorService.execute(newPatchWork(videoADList, media));
    }
}
