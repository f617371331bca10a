/*
 * Routes favorite requests to FavoriteModule by the param's sceneCode. Reads use 4 (by media
 * info), 11 (a unified list) and 9 (vote state), writes use 5 (put) and 10 (vote), and deletes use
 * 6 (one), 7 (all more-products) and 9 (batch). The V2 set and delete methods hold the real
 * dispatch and return UdBaseResponse, while syncSet, asyncSet, syncDelete and asyncDelete wrap
 * them and reduce the response to its resultCode, or -1 when it is null. Async forms run the
 * dispatch on the ThreadPoolUtil executor and post results through the stored Handler via
 * callbackResult.
 */
package com.ju.component.userdata.main.function;

import android.content.Context;
import android.os.Handler;

import com.ju.component.userdata.api.IFunction;
import com.ju.component.userdata.api.IUserDataApi;
import com.ju.component.userdata.api.IUserDataCallBack;
import com.ju.component.userdata.entity.FavoriteParam;
import com.ju.component.userdata.entity.UdBaseResponse;
import com.ju.component.userdata.main.favorite.FavoriteModule;
import com.ju.component.userdata.main.utils.ThreadPoolUtil;
import com.ju.lib.utils.log.LogUtil;

public class Favorite implements IFunction<IUserDataApi.IFavoriteParam> {
    private static final String TAG = "ud-FavoriteTAG";
    private Context mContext;
    private Handler mHandler;

    /**
     * Volatile so a thread reading sInstance sees a fully constructed object.
     */
    private static volatile Favorite sInstance;

    /**
     * As a static synchronized method, every call already holds the Favorite.class lock, which the
     * inner block re-enters. Context and handler from later calls are ignored once an instance
     * exists.
     */
    public static final synchronized Favorite getInstance(Context context, Handler handler) {
        if (sInstance == null) {
            synchronized (Favorite.class) {
                if (sInstance == null)
                    sInstance = new Favorite(context, handler);
            }
        }
        return sInstance;
    }

    /**
     * Public, so callers can also build separate instances outside sInstance; each posts to its
     * own handler but reaches FavoriteModule through its getInstance.
     */
    public Favorite(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
    }


    /**
     * Code 9 here asks isVoted, while the same 9 passed to syncDeleteV2 batch-deletes, so a code's
     * meaning depends on which method receives it. A null param and an unknown code both return
     * null.
     */
    @Override
    public Object syncGet(IUserDataApi.IFavoriteParam param) {
        if (param == null) {
            LogUtil.i(TAG, "syncGet.param is null");
            return null;
        }
        // Requires a FavoriteParam; any other IFavoriteParam implementation throws
        // ClassCastException.
        FavoriteParam favoriteParam = (FavoriteParam) param;
        LogUtil.i(TAG, "syncGet. favorite sceneCode  = ", favoriteParam.sceneCode);
        switch (favoriteParam.sceneCode) {
            case 4: {
                return FavoriteModule.getInstance(mContext).getFavoriteByMediaInfo(favoriteParam);
            }
            case 11: {
                return FavoriteModule.getInstance(mContext).unifiedGetList(favoriteParam);
            }
            case 9: {
                return FavoriteModule.getInstance(mContext).isVoted(favoriteParam);
            }
            default: {
                LogUtil.i(TAG, "syncGet scenecode is wrong : ", favoriteParam.sceneCode);
                return null;
            }
        }

    }

    /**
     * A null param triggers the callback synchronously on the caller's thread; an unknown code
     * only logs inside the task, and no callback follows.
     */
    @Override
    public void asyncGet(IUserDataApi.IFavoriteParam param, IUserDataCallBack callback) {
        if (param == null) {
            LogUtil.i(TAG, "asyncGet.param is null");
            if (callback != null)
                callback.onHandleResult(null);
            return;
        }
        FavoriteParam favoriteParam = (FavoriteParam) param;
        LogUtil.i(TAG, "asyncGet0. favorite sceneCode  = ", favoriteParam.sceneCode);
        ThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "asyncGet. favorite sceneCode  = ", favoriteParam.sceneCode);
                switch (favoriteParam.sceneCode) {
                    case 4: {
                        callbackResult(callback, FavoriteModule.getInstance(mContext).getFavoriteByMediaInfo(favoriteParam));
                        break;
                    }
                    case 11: {
                        callbackResult(callback, FavoriteModule.getInstance(mContext).unifiedGetList(favoriteParam));
                        break;
                    }
                    case 9: {
                        callbackResult(callback, FavoriteModule.getInstance(mContext).isVoted(favoriteParam));
                        break;
                    }
                    default: {
                        LogUtil.i(TAG, "asyncGet scenecode is wrong : ", favoriteParam.sceneCode);
                    }
                }
            }
        });
    }

    /**
     * The response's resultCode is returned unchanged, including for the responses syncSetV2
     * builds itself for a null param or an unknown code; only a null response becomes -1.
     */
    @Override
    public int syncSet(IUserDataApi.IFavoriteParam param) {
        UdBaseResponse response = syncSetV2(param);
        return response == null ? -1 : response.resultCode;
    }

    /**
     * The adapter lambda runs wherever asyncSetV2 delivers: on the caller's thread for a null
     * param, on mHandler's thread otherwise. Unknown codes never reach it, so back is not called
     * for them.
     */
    @Override
    public void asyncSet(IUserDataApi.IFavoriteParam param, IUserDataCallBack<Integer> back) {
        asyncSetV2(param, udBaseResponse -> {
            if (back != null) back.onHandleResult(udBaseResponse == null ? -1 : udBaseResponse.resultCode);
        });
    }

    /**
     * Same reduction as syncSet, over syncDeleteV2's response.
     */
    @Override
    public int syncDelete(IUserDataApi.IFavoriteParam param) {
        UdBaseResponse response = syncDeleteV2(param);
        return response == null ? -1 : response.resultCode;
    }

    /**
     * Same delivery threads as asyncSet; an unknown code leaves back uncalled.
     */
    @Override
    public void asyncDelete(IUserDataApi.IFavoriteParam param, IUserDataCallBack<Integer> back) {
        asyncDeleteV2(param, udBaseResponse -> {
            if (back != null) back.onHandleResult(udBaseResponse == null ? -1 : udBaseResponse.resultCode);
        });
    }

    /**
     * Code 6 deletes one favorite, 7 deletes all more-products entries and 9 batch-deletes. A null
     * param yields a response built with -1, and an unknown code one built with 0.
     */
    @Override
    public UdBaseResponse syncDeleteV2(IUserDataApi.IFavoriteParam param) {
        if (param == null) {
            LogUtil.i(TAG, "syncDelete.param is null");
            return new UdBaseResponse<>(-1);
        }
        FavoriteParam favoriteParam = (FavoriteParam) param;
        LogUtil.i(TAG, "syncDelete. favorite sceneCode  = ", favoriteParam.sceneCode);
        switch (favoriteParam.sceneCode) {
            case 6: {
                return FavoriteModule.getInstance(mContext).deleteOneFavorite(favoriteParam);
            }
            case 7: {
                return FavoriteModule.getInstance(mContext).deleteAllMoreProducts(favoriteParam);
            }
            case 9: {
                return FavoriteModule.getInstance(mContext).batchDeleteFavorite(favoriteParam);
            }
            default: {
                LogUtil.i(TAG, "syncDelete scenecode is wrong : ", favoriteParam.sceneCode);
                return new UdBaseResponse<>(0);
            }
        }
    }

    /**
     * Same dispatch as syncDeleteV2, run on the executor. The null-param response is delivered
     * directly on the caller's thread, and unknown codes deliver nothing.
     */
    @Override
    public void asyncDeleteV2(IUserDataApi.IFavoriteParam param, IUserDataCallBack<UdBaseResponse> callback) {
        if (param == null) {
            LogUtil.i(TAG, "asyncDelete.param is null");
            if (callback != null)
                callback.onHandleResult(new UdBaseResponse<>(-1));
            return;
        }
        FavoriteParam favoriteParam = (FavoriteParam) param;
        LogUtil.i(TAG, "asyncDelete0. favorite sceneCode  = ", favoriteParam.sceneCode);
        ThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "asyncDelete. favorite sceneCode  = ", favoriteParam.sceneCode);
                switch (favoriteParam.sceneCode) {
                    case 6: {
                        callbackResult(callback, FavoriteModule.getInstance(mContext).deleteOneFavorite(favoriteParam));
                        break;
                    }
                    case 7: {
                        callbackResult(callback, FavoriteModule.getInstance(mContext).deleteAllMoreProducts(favoriteParam));
                        break;
                    }
                    case 9: {
                        callbackResult(callback, FavoriteModule.getInstance(mContext).batchDeleteFavorite(favoriteParam));
                        break;
                    }
                    default: {
                        LogUtil.i(TAG, "asyncDelete scenecode is wrong : ", favoriteParam.sceneCode);
                    }
                }
            }
        });
    }

    /**
     * Listeners are stored by FavoriteModule's instance; this class holds no list, and unregister
     * must pass the same object to remove it.
     */
    @Override
    public void register(OnDataChangeListener dataChangeListener) {
        FavoriteModule.getInstance(mContext).addOnDataChangeListener(dataChangeListener);
    }

    @Override
    public void unregister(OnDataChangeListener dataChangeListener) {
        FavoriteModule.getInstance(mContext).removeOnDataChangeListener(dataChangeListener);
    }

    /**
     * Code 5 stores a favorite through putFavorite and 10 records a vote. FavoriteModule's
     * response is returned as is, so a null from it reaches the caller here and becomes -1 in
     * syncSet.
     */
    @Override
    public UdBaseResponse syncSetV2(IUserDataApi.IFavoriteParam param) {
        if (param == null) {
            LogUtil.i(TAG, "syncSetV2.param is null");
            return new UdBaseResponse<>(-1);
        }
        FavoriteParam favoriteParam = (FavoriteParam) param;
        LogUtil.i(TAG, "syncSetV2. favorite sceneCode  = ", favoriteParam.sceneCode);
        switch (favoriteParam.sceneCode) {
            case 5: {
                return FavoriteModule.getInstance(mContext).putFavorite(favoriteParam);
            }
            case 10: {
                return FavoriteModule.getInstance(mContext).vote(favoriteParam);
            }

            default: {
                LogUtil.i(TAG, "syncSet scenecode is wrong : ", favoriteParam.sceneCode);
                return new UdBaseResponse<>(0);
            }
        }
    }

    /**
     * Same dispatch as syncSetV2, run on the executor. A null param is answered immediately on the
     * caller's thread, while codes 5 and 10 are answered later through mHandler.
     */
    @Override
    public void asyncSetV2(IUserDataApi.IFavoriteParam param, IUserDataCallBack<UdBaseResponse> callback) {
        if (param == null) {
            LogUtil.i(TAG, "asyncSetV2.param is null");
            if (callback != null)
                callback.onHandleResult(new UdBaseResponse<>(-1));
            return;
        }
        FavoriteParam favoriteParam = (FavoriteParam) param;
        LogUtil.i(TAG, "asyncSetV2. favorite sceneCode  = ", favoriteParam.sceneCode);
        // Work and callback happen in two hops: FavoriteModule runs on a pool thread, then
        // callbackResult posts the response to mHandler's thread.
        ThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "asyncSetV21. favorite sceneCode  = ", favoriteParam.sceneCode);
                switch (favoriteParam.sceneCode) {
                    case 5: {
                        callbackResult(callback, FavoriteModule.getInstance(mContext).putFavorite(favoriteParam));
                        break;
                    }
                    case 10: {
                        callbackResult(callback, FavoriteModule.getInstance(mContext).vote(favoriteParam));
                        break;
                    }
                    default: {
                        LogUtil.i(TAG, "asyncSetV2 scenecode is wrong : ", favoriteParam.sceneCode);
                    }
                }
            }
        });
    }

    /**
     * Posting makes onHandleResult run on mHandler's Looper thread whichever pool thread computed
     * the result. A null callback only logs and the result is discarded; a non-null callback needs
     * a non-null mHandler or post throws.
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
}
