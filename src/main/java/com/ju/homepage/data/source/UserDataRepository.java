/*
 * Routes home page favorite and watch-history requests to the user data component, which is
 * resolved lazily under the name "UserData" and cached. Asynchronous calls hand the caller's
 * IUserDataCallBack to the component, while synchronous ones wait for it. Every public method
 * first calls getUserDataApi() and, when the component is missing, does nothing or returns null,
 * so the callback is not passed on.
 */
package com.ju.homepage.data.source;

import android.content.Context;

import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.component.userdata.api.IUserDataApi;
import com.ju.component.userdata.api.IUserDataCallBack;
import com.ju.component.userdata.entity.FavoriteParam;
import com.ju.component.userdata.entity.HistoryParam;
import com.ju.lib.utils.log.LogUtil;

public class UserDataRepository extends BaseRepository {

    private volatile static UserDataRepository sInstance;
    private final static String TAG = "UserDataWrapper";

    private IUserDataApi mUserDataApi;

    public UserDataRepository(Context context) {
        super(context);
    }

    public static UserDataRepository getInstance(Context context) {
        if (sInstance == null) {
            synchronized (UserDataRepository.class) {
                if (sInstance == null) {
                    sInstance = new UserDataRepository(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Fills mUserDataApi as a side effect, and the public methods read that field directly once
     * this returns non-null; a failed lookup is logged and retried next time.
     */
    private IUserDataApi getUserDataApi(){
        if (mUserDataApi == null) {
            BaseComponent accountComponent = ComponentRepository.getComponent("UserData");
            if (accountComponent == null) {
                LogUtil.e(TAG, "init() accountComponent is NULL");
            } else {
                mUserDataApi = (IUserDataApi) accountComponent.getImp();
            }
        }
        return mUserDataApi;
    }

    /**
     * Status is not returned here; it arrives only through the callback.
     */
    public void getFavoriteStatus(FavoriteParam favoriteParam,IUserDataCallBack callBack){
        if(getUserDataApi() != null){
            mUserDataApi.favorite().asyncGet(favoriteParam, callBack);
        }

    }

    public void addFavorite(FavoriteParam favoriteParam, IUserDataCallBack callBack){
        if(getUserDataApi() != null){
            mUserDataApi.favorite().asyncSet(favoriteParam, callBack);
        }
    }

    public void asyncDeleteFavorite(FavoriteParam favoriteParam, IUserDataCallBack callBack){
        if(getUserDataApi() != null){
            mUserDataApi.favorite().asyncDelete(favoriteParam, callBack);
        }
    }

    public void syncDeleteFavorite(FavoriteParam favoriteParam){
        if(getUserDataApi() != null){
            mUserDataApi.favorite().syncDelete(favoriteParam);
        }
    }

    /**
     * Logs the result before returning it; null comes back both when the component is missing and
     * when syncGet yields null.
     */
    public Object syncGetHistory(HistoryParam historyParam){
        if(getUserDataApi() != null){
            Object result =  mUserDataApi.history().syncGet(historyParam);
            LogUtil.d("UserDataWrapper", "getHistoryData:", result);
            return result;
        }
        return null;
    }

    public void asyncSetHistory(HistoryParam param, IUserDataCallBack callBack){
        if(getUserDataApi() != null){
            mUserDataApi.history().asyncSet(param, callBack);
        }
    }

    /**
     * These history deletes work like the favorite deletes above, asynchronous with a callback and
     * synchronous without, but go to the history store.
     */
    public void asyncDeleteHitory(HistoryParam param, IUserDataCallBack callBack){
        if(getUserDataApi() != null){
            mUserDataApi.history().asyncDelete(param, callBack);
        }
    }

    public void syncDeleteHitory(HistoryParam param) {
        if(getUserDataApi() != null){
            mUserDataApi.history().syncDelete(param);
        }
    }
}
