/*
 * Routes blacklist requests to BlackManager by the param's sceneCode. Reads use 1 (one entry), 2
 * (a list) and 6 (whether a cloud update is running), writes use 3, and deletes use 4 (one entry)
 * and 5 (all). Each sync method does the work on the calling thread and returns the result
 * directly. Each async method checks the param on the caller's thread, then runs the same dispatch
 * on the shared ThreadPoolUtil executor and hands the result to callbackResult, which posts it
 * through the stored Handler. The single instance keeps the Context and Handler it was first built
 * with, and listener calls pass straight to BlackManager.
 */
package com.ju.component.userdata.main.function;

import android.content.Context;
import android.os.Handler;

import com.ju.component.userdata.api.IFunction;
import com.ju.component.userdata.api.IMediaBlack;
import com.ju.component.userdata.api.IUserDataApi;
import com.ju.component.userdata.api.IUserDataCallBack;
import com.ju.component.userdata.entity.BlackParam;
import com.ju.component.userdata.main.black.BlackManager;
import com.ju.component.userdata.main.utils.ThreadPoolUtil;
import com.ju.lib.utils.log.LogUtil;

/*
* 黑名单
* */
public class Black implements IMediaBlack<IUserDataApi.IMediaBlackParam> {
    private static final String TAG = "ud-BlackList";
    private Context mContext;
    private Handler mHandler;

    /**
     * Volatile so the unlocked first check in getInstance sees a fully constructed instance
     * published by another thread.
     */
    private static volatile Black sInstance;

    /**
     * Only the first call's context and handler are kept; later calls get that same instance and
     * their arguments are ignored. The lock is taken only while no instance exists yet.
     */
    public static Black getInstance(Context context, Handler handler) {
        if (sInstance == null) {
            synchronized (Black.class) {
                if(sInstance == null)
                    sInstance = new Black(context, handler);
            }
        }
        return sInstance;
    }

    private Black(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
    }

    /**
     * The result type depends on the scene, so the caller must know what it asked for: code 6
     * gives the isUpdatingFromCloud value, and codes 1 and 2 give the getOne and getList results.
     * A null param and an unknown code both return null.
     */
    @Override
    public Object syncGet(IUserDataApi.IMediaBlackParam param) {
        if (param == null) {
            LogUtil.i(TAG, "syncGet. param is null");
            return null;
        }
        // The cast requires a BlackParam; any other IMediaBlackParam implementation throws
        // ClassCastException here.
        BlackParam blackParam = (BlackParam) param;
        LogUtil.i(TAG, "syncGet. sceneCode  = ", blackParam.sceneCode);
        switch (blackParam.sceneCode) {
            case 1: {
                return BlackManager.getInstance(mContext).getOne(blackParam);
            }
            case 2: {
                return BlackManager.getInstance(mContext).getList(blackParam);
            }
            case 6: {
                return BlackManager.getInstance(mContext).isUpdatingFromCloud();
            }
            default: {
                LogUtil.e(TAG, "syncGet, unknown sceneCode: ",blackParam.sceneCode);
                return null;
            }
        }
    }

    /**
     * For a null param the callback fires at once on the caller's thread, not through mHandler,
     * unlike results produced by the worker task.
     */
    @Override
    public void asyncGet(IUserDataApi.IMediaBlackParam param, IUserDataCallBack callBack) {
        if (param == null) {
            LogUtil.i(TAG, "asyncGet. param is null");
            if (callBack != null)
                callBack.onHandleResult(null);
            return;
        }
        BlackParam blackParam = (BlackParam) param;
        LogUtil.i(TAG, "asyncGet0. sceneCode  = ", blackParam.sceneCode);
        // The switch runs inside the task, so BlackManager work stays off the caller's thread;
        // blackParam and callBack are captured by reference for the task to use later.
        ThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "asyncGet. sceneCode  = ", blackParam.sceneCode);
                switch (blackParam.sceneCode) {
                    case 1: {
                        callbackResult(callBack, BlackManager.getInstance(mContext).getOne(blackParam));
                        break;
                    }
                    case 2: {
                        callbackResult(callBack, BlackManager.getInstance(mContext).getList(blackParam));
                        break;
                    }
                    case 6: {
                        callbackResult(callBack, BlackManager.getInstance(mContext).isUpdatingFromCloud());
                        break;
                    }
                    // Unknown codes end here without a callback, so a caller waiting on one gets
                    // nothing.
                    default: {
                        LogUtil.e(TAG, "asyncGet, unknown sceneCode: ", blackParam.sceneCode);
                    }
                }
            }
        });
    }

    /**
     * Only sceneCode 3 reaches BlackManager; a null param and any other code both return -1.
     */
    @Override
    public int syncSet(IUserDataApi.IMediaBlackParam param) {
        if (param == null) {
            LogUtil.i(TAG, "syncSet. param is null");
            return -1;
        }
        BlackParam blackParam = (BlackParam) param;
        LogUtil.i(TAG, "syncSet. sceneCode  = ", blackParam.sceneCode);
        switch (blackParam.sceneCode) {
            case 3: {
                return BlackManager.getInstance(mContext).putOne(blackParam);
            }
            default: {
                LogUtil.e(TAG, "syncSet, unknown sceneCode: ", blackParam.sceneCode);
                return -1;
            }
        }
    }

    /**
     * Mirrors syncSet on the executor. For a null param the -1 callback fires synchronously on the
     * caller's thread, while an unknown code only logs inside the task and the callback is never
     * called.
     */
    @Override
    public void asyncSet(IUserDataApi.IMediaBlackParam param, IUserDataCallBack<Integer> callBack) {
        if (param == null) {
            LogUtil.i(TAG, "asyncSet. param is null");
            if (callBack != null)
                callBack.onHandleResult(-1);
            return;
        }
        BlackParam blackParam = (BlackParam) param;
        LogUtil.i(TAG, "asyncSet0. sceneCode  = ", blackParam.sceneCode);
        ThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "asyncSet. sceneCode  = ", blackParam.sceneCode);
                switch (blackParam.sceneCode) {
                    case 3: {
                        callbackResult(callBack,  BlackManager.getInstance(mContext).putOne(blackParam));
                        break;
                    }
                    default: {
                        LogUtil.e(TAG, "asyncSet, unknown sceneCode: ", blackParam.sceneCode);
                    }
                }
            }
        });
    }

    /**
     * Code 4 deletes one entry and 5 deletes all. Unlike syncSet, an unknown code returns 0 here
     * while a null param returns -1; for example sceneCode 3 passed to delete yields 0.
     */
    @Override
    public int syncDelete(IUserDataApi.IMediaBlackParam param) {
        if (param == null) {
            LogUtil.i(TAG, "syncDelete. param is null");
            return -1;
        }
        BlackParam blackParam = (BlackParam) param;
        LogUtil.i(TAG, "syncDelete. sceneCode  = ", blackParam.sceneCode);
        switch (blackParam.sceneCode) {
            case 4: {
                return BlackManager.getInstance(mContext).deleteOne(blackParam);
            }
            case 5: {
                return BlackManager.getInstance(mContext).deleteAll(blackParam);
            }
            default: {
                LogUtil.e(TAG, "syncDelete, unknown sceneCode: ", blackParam.sceneCode);
                return 0;
            }
        }
    }

    /**
     * Same dispatch as syncDelete, run on the executor; an unknown code gets no callback, not the
     * 0 that the sync form returns.
     */
    @Override
    public void asyncDelete(IUserDataApi.IMediaBlackParam param, IUserDataCallBack<Integer> callBack) {
        if (param == null) {
            LogUtil.i(TAG, "asyncDelete. param is null");
            if (callBack != null)
                callBack.onHandleResult(-1);
            return;
        }
        BlackParam blackParam = (BlackParam) param;
        LogUtil.i(TAG, "asyncDelete0. sceneCode  = ", blackParam.sceneCode);
        ThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "asyncDelete. sceneCode  = ", blackParam.sceneCode);
                switch (blackParam.sceneCode) {
                    case 4: {
                        callbackResult(callBack, BlackManager.getInstance(mContext).deleteOne(blackParam));
                        break;
                    }
                    case 5: {
                        callbackResult(callBack, BlackManager.getInstance(mContext).deleteAll(blackParam));
                        break;
                    }
                    default: {
                        LogUtil.e(TAG, "asyncDelete, unknown sceneCode: ", blackParam.sceneCode);
                    }
                }
            }
        });
    }

    /**
     * Posting makes onHandleResult run on the thread of mHandler's Looper, whichever worker
     * produced the result. A null callback only logs and the result is dropped; with a non-null
     * callback, mHandler must be non-null or post throws.
     */
    private void callbackResult(IUserDataCallBack callBack, Object result) {
        if (callBack != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onHandleResult(result);
                }
            });
        } else
            LogUtil.i(TAG, "callResult  callback is null !");
    }



    /**
     * Registration is held by BlackManager's shared instance; this class keeps no listener list of
     * its own.
     */
    @Override
    public void addOnDataChangeListener(IFunction.OnDataChangeListener listener) {
        BlackManager.getInstance(mContext).addOnDataChangeListener(listener);
    }

    @Override
    public void removeOnDataChangeListener(IFunction.OnDataChangeListener listener) {
        BlackManager.getInstance(mContext).removeOnDataChangeListener(listener);
    }
}
