/*
 * Serves favorite-list reads and single deletes through KgFavManager: sceneCode 1 calls getList, 2
 * calls deleteOne, and any other code is rejected with an error log. Sync calls run the manager on
 * the caller's thread. Async calls run it on the ThreadPoolUtil executor and post the outcome
 * through callbackResult to mHandler, so callbacks arrive on that handler's thread. getInstance
 * builds the only instance, since the constructor is private, and that instance keeps the first
 * Context and Handler it was given.
 */
package com.ju.component.userdata.main.function;

import android.content.Context;
import android.os.Handler;

import com.ju.component.userdata.api.IKgMusic;
import com.ju.component.userdata.api.IUserDataCallBack;
import com.ju.component.userdata.entity.KgFavParam;
import com.ju.component.userdata.main.kugou.favorite.KgFavManager;
import com.ju.component.userdata.main.utils.ThreadPoolUtil;
import com.ju.lib.utils.log.LogUtil;

public class KgFavorite implements IKgMusic<KgFavParam> {
    private static final String TAG = "ud-KgMusic";

    private Context mContext;
    private Handler mHandler;

    private volatile static KgFavorite sInstance = null;

    /**
     * Double-checked locking: the volatile sInstance lets the unlocked first check skip the lock
     * once the instance exists. Arguments passed after the first successful call are ignored.
     */
    public static KgFavorite getInstance(Context context, Handler handler) {
        if (sInstance == null) {
            synchronized (KgFavorite.class) {
                if (sInstance == null) {
                    sInstance = new KgFavorite(context, handler);
                }
            }
        }

        return sInstance;
    }

    private KgFavorite(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
    }

    @Override
    public Object syncGet(KgFavParam param) {
        if (param == null) {
            LogUtil.i(TAG, "syncGet. param is null");
            return null;
        }

        LogUtil.i(TAG, "syncGet. sceneCode  = ", param.sceneCode);
        // Any code but 1 returns null, which is indistinguishable from the null-param result.
        if (param.sceneCode != 1) {
            LogUtil.e(TAG, "syncGet, unknown sceneCode: ", param.sceneCode);
            return null;
        }

        return KgFavManager.getInstance(mContext).getList(param);
    }

    @Override
    public void asyncGet(final KgFavParam param, final IUserDataCallBack<Object> callBack) {
        if (param == null) {
            LogUtil.i(TAG, "asyncGet. param is null");
            // For a null param the callback fires immediately on the caller's thread, not through
            // mHandler.
            if (callBack != null) {
                callBack.onHandleResult(null);
            }
            return;
        }

        LogUtil.i(TAG, "asyncGet. sceneCode  = ", param.sceneCode);
        ThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "asyncGet1. sceneCode  = ", param.sceneCode);

                if (param.sceneCode != 1) {
                    LogUtil.e(TAG, "asyncGet, unknown sceneCode: ", param.sceneCode);
                    // An unknown code still answers the callback, with null, so the caller is
                    // always notified.
                    callbackResult(callBack, null);
                } else {
                    callbackResult(callBack, KgFavManager.getInstance(mContext).getList(param));
                }
            }
        });
    }

    @Override
    public int syncDelete(KgFavParam param) {
        if (param == null) {
            LogUtil.i(TAG, "syncDelete.param is null");
            return -1;
        }

        LogUtil.i(TAG, "syncDelete. sceneCode  = ", param.sceneCode);
        // An unknown code yields 0, while a null param yields -1.
        if (param.sceneCode != 2) {
            LogUtil.e(TAG, "syncDelete, unknown sceneCode: ", param.sceneCode);
            return 0;
        }

        return KgFavManager.getInstance(mContext).deleteOne(param);
    }

    @Override
    public void asyncDelete(final KgFavParam param, final IUserDataCallBack<Integer> callBack) {
        if (param == null) {
            LogUtil.i(TAG, "asyncDelete.param is null");
            if (callBack != null) {
                callBack.onHandleResult(-1);
            }
            return;
        }

        LogUtil.i(TAG, "asyncDelete. sceneCode  = ", param.sceneCode);
        ThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "asyncDelete1. sceneCode  = ", param.sceneCode);

                if (param.sceneCode != 2) {
                    LogUtil.e(TAG, "asyncDelete, unknown sceneCode: ", param.sceneCode);
                    // This Integer-typed callback receives null rather than a number here, so
                    // receivers should check for null before unboxing.
                    callbackResult(callBack, null);
                } else {
                    callbackResult(callBack, KgFavManager.getInstance(mContext).deleteOne(param));
                }
            }
        });
    }

    /**
     * The callback is posted to mHandler so it runs on that handler's thread after the pool task
     * returns. A null callback is only logged.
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
}
