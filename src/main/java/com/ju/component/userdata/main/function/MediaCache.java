/*
 * Routes media cache requests to MediaCacheManager by the param's sceneCode: 1 reads one entry, 2
 * reads a list, 3 writes one, 4 deletes one and 5 deletes all. Each sync method runs on the
 * caller's thread and returns the manager's result directly. Each async method runs the same
 * switch on the shared ThreadPoolUtil executor and passes the result to callbackResult, which
 * posts it to the Handler given at creation. One instance is shared, and it keeps the Context and
 * Handler from the first getInstance call. Listener registration goes straight through to the
 * manager.
 */
package com.ju.component.userdata.main.function;

import android.content.Context;
import android.os.Handler;

import com.ju.component.userdata.api.IMediaCache;
import com.ju.component.userdata.api.IUserDataCallBack;
import com.ju.component.userdata.entity.MediaCacheParam;
import com.ju.component.userdata.main.mediacache.MediaCacheManager;
import com.ju.component.userdata.main.utils.ThreadPoolUtil;
import com.ju.lib.utils.log.LogUtil;

/**
 * 公共缓存的实现类
 */
public class MediaCache implements IMediaCache<MediaCacheParam> {

    private static final String TAG = "ud-MediaCache";
    /**
     * The constructor takes the application context, so the shared instance does not hold on to
     * whichever Activity or Service first asked for it.
     */
    private final Context mContext;
    /**
     * Every async result is delivered on this Handler's thread; it is fixed by the first
     * getInstance call.
     */
    private final Handler mHandler;

    /**
     * volatile so the double-checked lock in getInstance publishes a fully constructed instance to
     * other threads.
     */
    private static volatile MediaCache sInstance = null;

    /**
     * Double-checked locking: the unlocked null test skips the lock once the instance exists, and
     * the second test inside the lock stops two racing callers from both constructing. Arguments
     * of later calls are ignored, so a later caller passing a different Handler still receives
     * results on the first one.
     */
    public static MediaCache getInstance(Context context, Handler handler) {
        if (sInstance == null) {
            synchronized (MediaCache.class) {
                if (sInstance == null) {
                    sInstance = new MediaCache(context, handler);
                }
            }
        }
        return sInstance;
    }

    private MediaCache(Context context, Handler handler) {
        mContext = context.getApplicationContext();
        mHandler = handler;
    }

    @Override
    public Object syncGet(MediaCacheParam param) {
        if (param == null) {
            LogUtil.i(TAG, "syncGet. param is null");
            return null;
        }
        LogUtil.i(TAG, "syncGet. sceneCode  = ", param.sceneCode);
        switch (param.sceneCode) {
            case 2:
                return MediaCacheManager.getInstance(mContext).getList(param);
            case 1:
                return MediaCacheManager.getInstance(mContext).getOne(param);
            default:
                LogUtil.e(TAG, "syncGet, unknown sceneCode: ", param.sceneCode);
                break;
        }
        return null;
    }

    @Override
    public void asyncGet(final MediaCacheParam param, final IUserDataCallBack callBack) {
        if (param == null) {
            LogUtil.i(TAG, "asyncGet. param is null");
            if (callBack != null) {
                callBack.onHandleResult(null);
            }
            return;
        }
        LogUtil.i(TAG, "asyncGet0. sceneCode  = ", param.sceneCode);
        ThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "asyncGet. sceneCode  = ", param.sceneCode);
                switch (param.sceneCode) {
                    case 2:
                        callbackResult(callBack, MediaCacheManager.getInstance(mContext).getList(param));
                        break;
                    case 1:
                        callbackResult(callBack, MediaCacheManager.getInstance(mContext).getOne(param));
                        break;
                    default:
                        LogUtil.e(TAG, "asyncGet, unknown sceneCode: ", param.sceneCode);
                        break;
                }
            }
        });
    }

    @Override
    public int syncSet(MediaCacheParam param) {
        if (param == null) {
            LogUtil.i(TAG, "syncSet. param is null");
            return -1;
        }
        LogUtil.i(TAG, "syncSet. sceneCode  = ", param.sceneCode);
        switch (param.sceneCode) {
            case 3:
                return MediaCacheManager.getInstance(mContext).putOne(param);
            default:
                LogUtil.e(TAG, "syncSet, unknown sceneCode: ", param.sceneCode);
                break;
        }
        return -1;
    }

    @Override
    public void asyncSet(final MediaCacheParam param, final IUserDataCallBack<Integer> callBack) {
        if (param == null) {
            LogUtil.i(TAG, "asyncSet. param is null");
            if (callBack != null) {
                callBack.onHandleResult(-1);
            }
            return;
        }
        LogUtil.i(TAG, "asyncSet0. sceneCode  = ", param.sceneCode);
        ThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "asyncSet. sceneCode  = ", param.sceneCode);
                switch (param.sceneCode) {
                    case 3:
                        callbackResult(callBack, MediaCacheManager.getInstance(mContext).putOne(param));
                        break;
                    default:
                        LogUtil.e(TAG, "asyncSet, unknown sceneCode: ", param.sceneCode);
                        break;
                }
            }
        });
    }

    @Override
    public int syncDelete(MediaCacheParam param) {
        if (param == null) {
            LogUtil.i(TAG, "syncDelete. param is null");
            return -1;
        }
        LogUtil.i(TAG, "syncDelete. sceneCode  = ", param.sceneCode);
        switch (param.sceneCode) {
            case 4:
                return MediaCacheManager.getInstance(mContext).deleteOne(param);
            case 5:
                return MediaCacheManager.getInstance(mContext).deleteAll(param);
            default:
                LogUtil.e(TAG, "syncDelete, unknown sceneCode: ", param.sceneCode);
                break;
        }
        return 0;
    }

    @Override
    public void asyncDelete(final MediaCacheParam param, final IUserDataCallBack<Integer> callBack) {
        if (param == null) {
            LogUtil.i(TAG, "asyncDelete. param is null");
            if (callBack != null) {
                callBack.onHandleResult(-1);
            }
            return;
        }
        LogUtil.i(TAG, "asyncDelete0. sceneCode  = ", param.sceneCode);
        ThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "asyncDelete. sceneCode  = ", param.sceneCode);
                switch (param.sceneCode) {
                    case 4:
                        callbackResult(callBack, MediaCacheManager.getInstance(mContext).deleteOne(param));
                        break;
                    case 5:
                        callbackResult(callBack, MediaCacheManager.getInstance(mContext).deleteAll(param));
                        break;
                    default:
                        LogUtil.e(TAG, "asyncDelete, unknown sceneCode: ", param.sceneCode);
                        break;
                }
            }
        });
    }

    /**
     * Moves the result from the pool thread to mHandler's thread, so callbacks never run on the
     * worker. The parameters are final so the posted Runnable can capture them. With no callback,
     * the result is dropped after a log line.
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
    public void addOnDataChangeListener(IMediaCache.OnDataChangeListener listener) {
        MediaCacheManager.getInstance(mContext).addOnDataChangeListener(listener);
    }

    @Override
    public void removeOnDataChangeListener(IMediaCache.OnDataChangeListener listener) {
        MediaCacheManager.getInstance(mContext).removeOnDataChangeListener(listener);
    }
}
