/*
 * Builds ViewHolders ahead of time on a background HandlerThread and puts them into the
 * RecyclerView's RecycledViewPool on the main thread before running a caller's callback.
 * prepareAsyncCreateViewHolder checks a global switch and the subclass's business switch, then
 * keeps only the data items the subclass accepts. executeTask creates one holder per kept item on
 * the worker, then posts the whole list back to the main looper for pooling. The worker thread's
 * looper is static and shared by every instance, while each instance owns its handler pair until
 * clear() drops it.
 */
package com.ju.view.recycler;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.acceptance.AndroidFixLeakUtil;
import com.ju.jurapple.anim.AnimationController;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.reflect.ReflectUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 在工作线程中提前创建ViewHolder，并缓存到RecycledViewPool中。
 *
 * @param <D> 数据类型
 */
public abstract class JuViewHolderFactory<D> {
    private static final String TAG = "JuViewHolderFactory";
    private static final boolean DEBUG = true;

    private static final boolean CACHE_IN_WORK_THREAD = false;

    /**
     * The pool is captured once at construction, so holders always go to this pool even if the
     * RecyclerView is later given another.
     */
    protected final RecyclerView.RecycledViewPool recycledViewPool;
    protected final RecyclerView recyclerView;

    public JuViewHolderFactory(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.recycledViewPool = recyclerView.getRecycledViewPool();
    }

    // ----------------------------------Handler----------------------------------
    private static Looper UI_LOOPER;
    /**
     * This is created once per process on the first prepareHandler call, and that thread is then
     * shared by all factories.
     */
    private static Looper WORK_LOOPER;

    /**
     * Volatile because the worker thread reads it while clear() may null it on another thread.
     */
    protected volatile Handler uiHandler;
    protected Handler workHandler;

    protected void prepareHandler() {
        if (WORK_LOOPER == null) {
            HandlerThread workThread = new HandlerThread(TAG);
            workThread.start();

            UI_LOOPER = Looper.getMainLooper();
            WORK_LOOPER = workThread.getLooper();
        }

        // The handlers are recreated after clear(), which nulls them, but the thread and loopers
        // are reused.
        if (workHandler == null) {
            uiHandler = new Handler(UI_LOOPER);
            workHandler = new Handler(WORK_LOOPER);
        }
    }

    /**
     * Drops tasks not yet run. A worker task already running either sees the null uiHandler and
     * never posts, or its post finds the handler changed, so its runnable is not run.
     */
    public void clear() {
        if (DEBUG)
            LogUtil.i(TAG, "clear");

        if (workHandler != null) {
            workHandler.removeCallbacksAndMessages(null);
            workHandler = null;
        }

        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }

    }

    // ----------------------------------ViewHolder----------------------------------

    /**
     * 准备缓存View
     */
    public boolean prepareAsyncCreateViewHolder(List<D> dataList, Runnable runnable) {
        if (dataList == null || dataList.size() == 0 || runnable == null) {
            LogUtil.e(TAG, "invalid params, do nothing.");
            return false;
        }

        boolean isSupportAsyncCreateViewHolder = AnimationController.instance().isSupportAsyncCreateViewHolder();
        if (!isSupportAsyncCreateViewHolder) {
            LogUtil.i(TAG, "prepareAsyncCreateViewHolder, isSupportAsyncCreateViewHolder = false");
            runnable.run();
            return false;
        }

        // 是否支持异步创建，在内部判断
        boolean isBusinessSupportAsyncCreate = isBusinessSupportAsyncCreate();
        if (!isBusinessSupportAsyncCreate) {
            if (DEBUG)
                LogUtil.i(TAG, "prepareAsyncCreateViewHolder, isBusinessSupportAsyncCreate = false");
            runnable.run();
            return false;
        }

        ArrayList<D> dataArrayList = new ArrayList<>();// 用于工作线程中
        RecyclerView.RecycledViewPool pool = recycledViewPool;
        for (D data : dataList) {
            // The filter runs on the calling thread, one item at a time, and each accepted item
            // yields at most one holder.
            if (isDataSupportAsyncCreate(data, pool)) {
                dataArrayList.add(data);
            }
        }
        if (DEBUG)
            LogUtil.i(TAG, "prepareAsyncCreateViewHolder, dataSize=" + dataArrayList.size());
        if (dataArrayList.size() > 0) {
            executeTask(dataArrayList, runnable);
            return true;
        }

        runnable.run();
        return false;
    }

    /**
     * 执行任务：工作线程创建ViewHolder，未能缓存的在主线程缓存后再执行runnable
     */
    private void executeTask(List<D> dataArrayList, final Runnable runnable) {
        // 准备handler
        prepareHandler();

        if (workHandler == null || uiHandler == null) {
            LogUtil.e(TAG, "executeTask, workHandler or uiHandler is null.");
            runnable.run();
            return;
        }

        workHandler.post(new Runnable() {
            @Override
            public void run() {
                // Holders not pooled on the worker, cached on the main thread.
                final ArrayList<RecyclerView.ViewHolder> viewHolderList = new ArrayList<>(dataArrayList.size()); // 用于工作线程中
                final RecyclerView.RecycledViewPool pool = recycledViewPool;

                for (D data : dataArrayList) {
                    RecyclerView.ViewHolder viewHolder = null;
                    try {
                        // Failures and null results are logged or skipped, so one bad item does
                        // not stop the rest.
                        viewHolder = createViewHolder(data, pool);
                    } catch (Throwable e) {
                        LogUtil.e(TAG, "createViewHolder error: ", e);
                    }

                    if (viewHolder == null)
                        continue;

                    // With CACHE_IN_WORK_THREAD false, the && short-circuits, so every created
                    // holder waits for pooling on the main thread.
                    boolean cached = CACHE_IN_WORK_THREAD && cacheViewHolder(viewHolder, pool);
                    if (!cached) {
                        viewHolderList.add(viewHolder);
                    }
                }
                AndroidFixLeakUtil.clearRunQueuesBeforeAndroidM();
                if (DEBUG)
                    LogUtil.i(TAG, "executeTask: viewHolderSize=" + viewHolderList.size());

                // The handler is read once so that the main-thread check compares against the
                // exact handler posted to.
                Handler handler = uiHandler;
                if (handler == null) {
                    LogUtil.e(TAG, "executeTask, uiHandler is null, maybe has clear()");
                    return;
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (uiHandler != handler) {
                            LogUtil.e(TAG, "executeTask, uiHandler changed, maybe has clear()");
                            return;
                        }
                        // Pooling runs before the callback so that work done in the callback can
                        // take these holders from the pool.
                        cacheViewHolder(viewHolderList, pool);

                        runnable.run();
                    }
                });
            }
        });
    }

    /**
     * 缓存单个ViewHolder,工作线程执行
     */
    private final boolean cacheViewHolder(RecyclerView.ViewHolder viewHolder, RecyclerView.RecycledViewPool pool) {
        if (viewHolder == null || pool == null)
            return false;

        try {
            pool.putRecycledView(viewHolder);
            if (DEBUG)
                LogUtil.d(TAG, "cacheViewHolder in work thread: viewType=" + viewHolder.getItemViewType()
                        + ", poolSize=" + pool.getRecycledViewCount(viewHolder.getItemViewType()) + ", viewHolder=" + viewHolder);

            return true;
        } catch (Exception e) {
            LogUtil.e(TAG, "cacheViewHolder in work thread: ", e);
        }

        return false;
    }

    /**
     * 缓存ViewHolder列表,需主线程执行
     */
    private final void cacheViewHolder(ArrayList<RecyclerView.ViewHolder> viewHolderList, RecyclerView.RecycledViewPool pool) {
        if (viewHolderList == null || viewHolderList.size() <= 0 || pool == null)
            return;

        // One try covers the whole loop, so an exception leaves the remaining holders unpooled,
        // but the caller still runs its callback.
        try {
            for (RecyclerView.ViewHolder viewHolder : viewHolderList) {
                pool.putRecycledView(viewHolder);
                if (DEBUG)
                    LogUtil.d(TAG, "cacheViewHolder in main thread: viewType=" + viewHolder.getItemViewType()
                            + ", poolSize=" + pool.getRecycledViewCount(viewHolder.getItemViewType()) + ", viewHolder=" + viewHolder);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "cacheViewHolder in main thread: ", e);
        }
    }

    /**
     * True when the pool holds fewer than maxSize holders of the type: for example, 3 cached with
     * maxSize 5 gives true, while 5 gives false. A null pool, a maxSize of zero or less, or an
     * exception all give false.
     */
    public static final boolean checkRecycledViewCount(RecyclerView.RecycledViewPool pool, int viewType, int maxSize) {
        if (pool == null || maxSize <= 0)
            return false;

        try {
            if (DEBUG)
                LogUtil.d(TAG, "checkRecycledViewCount: viewType=" + viewType + ", maxSize=" + maxSize
                        + ", getRecycledViewCount=" + pool.getRecycledViewCount(viewType));
            return pool.getRecycledViewCount(viewType) < maxSize;
        } catch (Exception e) {
            LogUtil.e(TAG, "checkRecycledViewCount: ", e);
        }

        return false;
    }

    /**
     * 设置ItemViewType
     */
    public static final void setViewHolderItemType(RecyclerView.ViewHolder viewHolder, int type) {
        if (viewHolder == null)
            return;

        try {
            ReflectUtil.setField(RecyclerView.ViewHolder.class, viewHolder, "mItemViewType", type);
        } catch (Exception e) {
            LogUtil.e(TAG, "setViewHolderItemType: ", e);
        }
    }

    /**
     * 创建ViewHolder
     */
    protected abstract RecyclerView.ViewHolder createViewHolder(D data, RecyclerView.RecycledViewPool pool);

    /**
     * 当前数据是否支持异步创建ViewHolder
     */
    protected abstract boolean isDataSupportAsyncCreate(D data, RecyclerView.RecycledViewPool recyclerViewPool);


    /**
     * 当前业务是否支持异步创建ViewHolder
     */
    protected abstract boolean isBusinessSupportAsyncCreate();

}
