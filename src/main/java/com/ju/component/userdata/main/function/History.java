/*
 * Routes history-record requests to HistoryManager by the integer sceneCode in each HistoryParam.
 * Reads use codes 2, 3, 5, 16, 17, 19, 20 and 21, writes use code 7, and deletes use codes 11, 12,
 * 13, 14 and 18. Each sync method runs on the caller's thread and returns the manager's value.
 * Each async method hands the same switch to the shared ThreadPoolUtil executor and then posts the
 * result through callbackResult to mHandler, so callbacks run on that handler's thread. A null
 * param returns early before any dispatch, and every HistoryManager lookup uses the Context this
 * instance holds.
 */
package com.ju.component.userdata.main.function;

import android.content.Context;
import android.os.Handler;

import com.ju.component.userdata.api.IFunction;
import com.ju.component.userdata.api.IUserDataApi;
import com.ju.component.userdata.api.IUserDataCallBack;
import com.ju.component.userdata.entity.HistoryParam;
import com.ju.component.userdata.entity.UdBaseResponse;
import com.ju.component.userdata.main.history.HistoryManager;
import com.ju.component.userdata.main.utils.ThreadPoolUtil;
import com.ju.lib.utils.log.LogUtil;

public class History implements IFunction<IUserDataApi.IHistoryParam> {

    private static final String TAG = "ud-HistoryTag";

    /**
     * mContext selects the HistoryManager on every call, and mHandler decides which thread
     * receives async results; neither changes after construction.
     */
    private Context mContext;
    private Handler mHandler;

    private volatile static History sInstance = null;

    /**
     * The first call fixes the context and handler that sInstance keeps; later calls return that
     * same object and ignore their arguments, so passing a different handler later does not move
     * callbacks. The method is itself synchronized, so the inner lock on History.class is taken
     * while the class monitor is already held.
     */
    public static final synchronized History getInstance(Context context, Handler handler) {
        if (sInstance == null) {
            synchronized (History.class) {
                if (sInstance == null) {
                    sInstance = new History(context, handler);
                }
            }
        }
        return sInstance;
    }

    /**
     * This constructor is public, so callers can also build separate instances with their own
     * context and handler that sInstance never sees.
     */
    public History(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
    }

    @Override
    public Object syncGet(IUserDataApi.IHistoryParam param) {
        if (param == null) {
            LogUtil.i(TAG, "syncGet. param is null");
            return null;
        }

        // The cast assumes every IHistoryParam arriving here is a HistoryParam; any other
        // implementation throws ClassCastException.
        final HistoryParam historyParam = (HistoryParam) param;
        LogUtil.i(TAG, "syncGet. history sceneCode  = ", historyParam.sceneCode);

        // An unlisted code breaks out and returns null, the same value a null param produces, so
        // the result alone cannot tell the two cases apart.
        switch (historyParam.sceneCode) {
            case 2:
                return HistoryManager.getInstance(mContext).getHistoryListPrivate();
            case 3:
                return HistoryManager.getInstance(mContext).getHistoryListById(historyParam);
            case 5:
                return HistoryManager.getInstance(mContext).getLastHistoryByProduct(historyParam);
            case 17:
                return HistoryManager.getInstance(mContext).getHistoryListByProductDesc(historyParam);
            case 16:
                return HistoryManager.getInstance(mContext).getOneHistory(historyParam);
            case 19:
                return HistoryManager.getInstance(mContext).unifiedGetList(historyParam);
            case 21:
                return HistoryManager.getInstance(mContext).getList4Third(historyParam);
            // Code 20 is handled in both syncGet and asyncGet.
            case 20:
                return HistoryManager.getInstance(mContext).isUpdatingFromCloud();

            default:
                break;
        }

        return null;
    }

    @Override
    public void asyncGet(final IUserDataApi.IHistoryParam param, final IUserDataCallBack callBack) {

        if (param == null) {
            LogUtil.i(TAG, "asyncGet. param is null");
            // With a null param the callback runs at once on the caller's thread, not through
            // mHandler as every other async result does.
            if (callBack != null) {
                callBack.onHandleResult(null);
            }
            return;
        }

        final HistoryParam historyParam = (HistoryParam) param;
        // This log runs on the caller's thread before submission; the matching log inside run
        // marks when a pool thread actually starts the task, so together they bracket any queueing
        // delay.
        LogUtil.i(TAG, "asyncGet0. history sceneCode  = ", historyParam.sceneCode);

        // Everything inside run, including the HistoryManager call, executes on a pool thread;
        // only the delivery of the result moves to mHandler via callbackResult.
        ThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "asyncGet. history sceneCode  = ", historyParam.sceneCode);

                // Keep these cases in step with syncGet. A sceneCode with no case here never
                // invokes the callback.
                switch (historyParam.sceneCode) {
                    case 2:
                        callbackResult(callBack, HistoryManager.getInstance(mContext).getHistoryListPrivate());
                        break;
                    case 3:
                        callbackResult(callBack, HistoryManager.getInstance(mContext).getHistoryListById(historyParam));
                        break;
                    case 5:
                        callbackResult(callBack, HistoryManager.getInstance(mContext).getLastHistoryByProduct(historyParam));
                        break;
                    case 17:
                        callbackResult(callBack, HistoryManager.getInstance(mContext).getHistoryListByProductDesc(historyParam));
                        break;
                    case 16:
                        callbackResult(callBack, HistoryManager.getInstance(mContext).getOneHistory(historyParam));
                        break;
                    case 19:
                        callbackResult(callBack, HistoryManager.getInstance(mContext).unifiedGetList(historyParam));
                        break;
                    case 21:
                        callbackResult(callBack, HistoryManager.getInstance(mContext).getList4Third(historyParam));
                        break;
                    case 20:
                        callbackResult(callBack, HistoryManager.getInstance(mContext).isUpdatingFromCloud());
                        break;

                    default:
                        break;
                }
            }
        });
    }

    @Override
    public int syncSet(IUserDataApi.IHistoryParam param) {
        if (param == null) {
            LogUtil.i(TAG, "syncSet. param is null");
            // -1 marks a null param, while 0 below marks a code that was not handled.
            return -1;
        }

        final HistoryParam historyParam = (HistoryParam) param;
        LogUtil.i(TAG, "syncSet. history sceneCode  = ", historyParam.sceneCode);

        // Only code 7 writes; every other code skips the manager and falls through to return 0.
        switch (historyParam.sceneCode) {
            case 7:
                return HistoryManager.getInstance(mContext).putHistory(historyParam);
        }

        return 0;
    }

    @Override
    public void asyncSet(final IUserDataApi.IHistoryParam param, final IUserDataCallBack<Integer> callBack) {
        if (param == null) {
            LogUtil.i(TAG, "asyncSet. param is null");
            if (callBack != null) {
                // The null-param result -1 is delivered synchronously on the caller's thread,
                // bypassing mHandler.
                callBack.onHandleResult(-1);
            }
            return;
        }

        final HistoryParam historyParam = (HistoryParam) param;
        LogUtil.i(TAG, "asyncSet0. history sceneCode  = ", historyParam.sceneCode);

        ThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "asyncSet. history sceneCode  = ", historyParam.sceneCode);

                // Only code 7 reaches callbackResult; for any other code the task ends without
                // invoking the callback.
                switch (historyParam.sceneCode) {
                    case 7:
                        callbackResult(callBack, HistoryManager.getInstance(mContext).putHistory(historyParam));
                        break;

                    default:
                        break;
                }
            }
        });
    }

    @Override
    public int syncDelete(IUserDataApi.IHistoryParam param) {
        if (param == null) {
            LogUtil.i(TAG, "syncDelete. param is null");
            return -1;
        }

        final HistoryParam historyParam = (HistoryParam) param;
        LogUtil.i(TAG, "syncDelete. history sceneCode  = ", historyParam.sceneCode);

        // This resolves to the private overload below rather than to this method, because the
        // static type HistoryParam is more specific than the interface type; it is a hand-off, not
        // recursion.
        return syncDelete(historyParam);
    }

    /**
     * Code 13 calls deleteAll with no argument, 14 passes the whole param, 12 passes
     * dataHistoryInfo, 18 passes dataHistoryInfos and 11 passes customerId; other codes return 0.
     * asyncDelete repeats this switch inline, so both must change together.
     */
    private int syncDelete(HistoryParam historyParam) {
        switch (historyParam.sceneCode) {
            case 13:
                return HistoryManager.getInstance(mContext).deleteAll();
            case 14:
                return HistoryManager.getInstance(mContext).deleteAll(historyParam);
            case 12:
                return HistoryManager.getInstance(mContext).deleteOneHistory(historyParam.dataHistoryInfo);
            case 18:
                return HistoryManager.getInstance(mContext).deleteHistoryMulti(historyParam.dataHistoryInfos);
            case 11:
                return HistoryManager.getInstance(mContext).deleteLocalHistoryByCustom(historyParam.customerId);

            default:
                break;
        }

        return 0;
    }

    @Override
    public void asyncDelete(final IUserDataApi.IHistoryParam param, final IUserDataCallBack<Integer> callBack) {

        if (param == null) {
            LogUtil.i(TAG, "asyncDelete. param is null");
            if (callBack != null) {
                callBack.onHandleResult(-1);
            }
            return;
        }

        final HistoryParam historyParam = (HistoryParam) param;
        LogUtil.i(TAG, "asyncDelete0. history sceneCode  = ", historyParam.sceneCode);

        ThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "asyncDelete. history sceneCode  = ", historyParam.sceneCode);

                // Same mapping as the private syncDelete; an unlisted code ends the task without
                // calling the callback.
                switch (historyParam.sceneCode) {
                    case 13:
                        callbackResult(callBack, HistoryManager.getInstance(mContext).deleteAll());
                        break;
                    case 14:
                        callbackResult(callBack, HistoryManager.getInstance(mContext).deleteAll(historyParam));
                        break;
                    case 12:
                        callbackResult(callBack, HistoryManager.getInstance(mContext).deleteOneHistory(historyParam.dataHistoryInfo));
                        break;
                    case 18:
                        callbackResult(callBack, HistoryManager.getInstance(mContext).deleteHistoryMulti(historyParam.dataHistoryInfos));
                        break;
                    case 11:
                        callbackResult(callBack, HistoryManager.getInstance(mContext).deleteLocalHistoryByCustom(historyParam.customerId));
                        break;

                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void register(OnDataChangeListener listener) {
        // The listener goes straight to the HistoryManager for mContext and this class keeps no
        // list of its own, so unregister must pass the same listener object.
        HistoryManager.getInstance(mContext).addOnDataChangeListener(listener);
    }

    @Override
    public void unregister(OnDataChangeListener listener) {
        HistoryManager.getInstance(mContext).removeOnDataChangeListener(listener);
    }

    /**
     * Delivery is posted to mHandler, so the callback runs later on that handler's thread and
     * never inline on the pool thread. The raw IUserDataCallBack type lets any result reach the
     * callback unchecked. A null callback only logs, and the result is dropped.
     */
    private void callbackResult(final IUserDataCallBack callBack, final Object result) {
        if (callBack != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onHandleResult(result);
                }
            });

        } else {
            LogUtil.i(TAG, "callResult  callback is null !");
        }
    }

    @Override
    public void asyncSetV2(IUserDataApi.IHistoryParam param, IUserDataCallBack<UdBaseResponse> callBack) {

    }

    @Override
    public void asyncDeleteV2(IUserDataApi.IHistoryParam param, IUserDataCallBack<UdBaseResponse> callBack) {

    }

    @Override
    public UdBaseResponse syncSetV2(IUserDataApi.IHistoryParam param) {
        return null;
    }

    @Override
    public UdBaseResponse syncDeleteV2(IUserDataApi.IHistoryParam param) {
        return null;
    }
}
