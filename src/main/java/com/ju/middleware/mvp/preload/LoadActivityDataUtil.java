/*
 * Holds one process-wide cache of preload tasks keyed by task key. prepareData starts preloads
 * before navigation, and loadData lets the real load take a matching preload's result instead of
 * running again. All access to the map is synchronized on mTasks. A main-thread timer hands
 * clearTask(false) to the thread pool every 10 s. A rights-change observer calls clearTask(true),
 * which drops every finished task. The test.activity.preload property can turn preloading off.
 */
package com.ju.middleware.mvp.preload;

import android.os.Handler;
import android.os.Looper;

import com.ju.acceptance.JuPropertiesUtils;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.middleware.app.env.IRightsObserver;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.router.JuUriRequest;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 此类用于管理预加载的任务（页面跳转之前），与实际加载任务（开始加载）。
 */

public class LoadActivityDataUtil {
    /**
     * Oldest entries are evicted first, since the map keeps insertion order: with 23 entries and
     * none expired, clearTask removes the first three and stops once 20 remain.
     */
    public static final int INT_MAX_TASK_NUM = 20;
    private final boolean mEnable;
    public static final int CLEAN_TASK_TIMER_MILLIS = 10000;
    private static final LoadActivityDataUtil sInstance;
    final LinkedHashMap<String, ActivityLoadTask> mTasks;
    Handler mHandler;


    static {
        sInstance = new LoadActivityDataUtil();
    }

    private LoadActivityDataUtil() {
        this.mTasks = new LinkedHashMap<>();
        this.mHandler = new Handler(Looper.getMainLooper());
        // Any value other than "true" disables prepareData only; loadData still runs tasks
        // directly.
        mEnable = "true".equals(JuPropertiesUtils.getProp("test.activity.preload", "true"));
        // Reposts itself after each run, so it fires every 10 000 ms; the size check reads the map
        // without the lock only to skip posting empty work.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (mTasks.size() > 0) {
                    ThreadManager.getPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            clearTask(false);
                        }
                    });
                }
                mHandler.postDelayed(this, CLEAN_TASK_TIMER_MILLIS);
            }
        }, CLEAN_TASK_TIMER_MILLIS);

        MiddlewareEnv.getInstance().registerRightsObserver(new IRightsObserver() {
            @Override
            public void onChanged() {
                clearTask(true);
            }
        }, new Handler(Looper.getMainLooper()));
    }

    public static LoadActivityDataUtil getInstance() {
        return sInstance;
    }


    /**
     * 清理任务,处理策略：
     * 1.若任务完成，且超时清理
     * 2.若任务完成，若强制清理则清理
     * 3.任务太大太多太多则直接清理
     * 说明：这里的超时仅且仅仅是清理策略, 假如任务在超时清理前消费了， 则依旧命中
     */
    private void clearTask(boolean isCleanForce) {
        long currentMillis = System.currentTimeMillis();
        // prepareData calls this while already holding the lock, which is fine because Java
        // monitors are reentrant.
        synchronized (mTasks) {
            Iterator<Map.Entry<String, ActivityLoadTask>> iterator = mTasks.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ActivityLoadTask> task = iterator.next();
                // Checked in order: expired first, then overflow, then forced clearing of finished
                // tasks.
                if (task.getValue().isCacheTimeOut(currentMillis)) {
                    iterator.remove();
                } else if (mTasks.size() > INT_MAX_TASK_NUM) {
                    iterator.remove();
                } else if (isCleanForce && task.getValue().canForceClear(currentMillis)) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 删除某一个模块数据
     */
    public void cleanModuleTask(Class cls) {
        if (cls == null) {
            return;
        }
        String typeName = cls.getName();
        synchronized (mTasks) {
            Iterator<Map.Entry<String, ActivityLoadTask>> iterator = mTasks.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ActivityLoadTask> task = iterator.next();
                // This is a substring test, so clearing com.a.B also clears tasks whose key holds
                // com.a.BList.
                if (task.getValue().getKey() != null && task.getValue().getKey().contains(typeName)) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 实际加载数据相关业务
     * 假如预加载任务列表里有数据请求的任务，则把实际目标任务的listener
     * 给替换了，这类任务无论是否正在执行还是，已经执行结束，都能命中
     */
    public void loadData(ActivityLoadTask loadTask) {
        if (loadTask == null) {
            return;
        }
        ActivityLoadTask preTask;
        synchronized (mTasks) {
            preTask = this.mTasks.get(loadTask.getKey());
        }
        if (null != preTask) {
            // On a hit only the listener is swapped in, and loadTask itself never runs. The result
            // arrives whether the preload is still running or already done.
            preTask.setLoadListener(loadTask.getLoadListener());
        } else {
            //直接执行数据请求
            loadTask.execute();
        }
    }

    /**
     * 预加载相关业务，串行执行任务链
     * 以 ——> 为分割，表示同一个任务链中的先后顺序
     * 其他的为任务间的分割，直接并行分开。
     */
    void prepareData(JuUriRequest uri, IActivityTaskBuilder factory) {
        if (uri == null || factory == null) {
            return;
        }
        if (!mEnable) {
            return;
        }
        List<ActivityLoadTask> tasks = factory.createPreLoadTask(uri.getContext(), uri);
        synchronized (mTasks) {
            //任务爆满太多,先清除一下。防抖与内存
            if (mTasks.size() > INT_MAX_TASK_NUM) {
                clearTask(false);
            }
            for (ActivityLoadTask task : tasks) {
                task.setIsPreloadTask(true);
                if (mTasks.containsKey(task.getKey())) {
                    ActivityLoadTask oldTask = mTasks.get(task.getKey()); //把没执行完的删掉，重新添加
                    // A finished task with the same key is kept and the new one skipped. An
                    // unfinished one is dropped from the map and the new task runs in its place.
                    if (oldTask == null || oldTask.isFinished()) {
                        //假如任务重复了，就忽略任务执行 避免浪费
                        continue;
                    }
                    mTasks.remove(task.getKey());

                }
                // Registers the head and its chain, then starts only the head; later links start
                // from the previous task's success callback.
                mTasks.put(task.getKey(), task);
                addSubTask(mTasks, task);
                task.execute();
            }
        }
    }

    /**
     * 把后续任务也添加到任务列表当中
     */
    private void addSubTask(Map<String, ActivityLoadTask> tasks, ActivityLoadTask task) {
        if (task == null) {
            return;
        }
        // Loop and recursion walk the same chain and re-put the same keys, so every chained task
        // ends up stored once. Chained tasks are not marked as preloads here.
        ActivityLoadTask subTask = task.getNextTask();
        while (subTask != null) {
            tasks.put(subTask.getKey(), subTask);
            subTask = subTask.getNextTask();
            //往后递归，兼容任务是有序的关系
            addSubTask(tasks, subTask);
        }
    }

}
