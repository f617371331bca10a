/*
 * Lazily created singleton that forwards favorite and watch-history requests to the "UserData"
 * component's API. Each public method first resolves the API through getUserDataApi, which caches
 * it after the first successful lookup. When the component or the needed ability is missing, a
 * method does nothing, or returns null, without calling the callback. Favorite calls and history
 * writes are asynchronous and report through the callback, while getHistoryData blocks.
 */
package com.ju.component.publicbusiness.detail.service;

import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.component.userdata.api.IUserDataApi;
import com.ju.component.userdata.api.IUserDataCallBack;
import com.ju.component.userdata.entity.FavoriteParam;
import com.ju.component.userdata.entity.HistoryParam;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysmember.entity.DataHistoryInfo;

public class UserDataManage {

    private final static String TAG = "UserDataManage";
    /**
     * volatile, so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile UserDataManage sInstance;
    private IUserDataApi mUserDataApi;

    private UserDataManage() {
    }

    public static UserDataManage getInstance() {
        if (sInstance == null) {
            synchronized (UserDataManage.class) {
                if (sInstance == null) {
                    sInstance = new UserDataManage();
                }
            }
        }
        return sInstance;
    }

    /**
     * Looks up the component only while the cached API is null, so a failed lookup is logged and
     * tried again on the next call.
     */
    private IUserDataApi getUserDataApi() {
        if (mUserDataApi == null) {
            BaseComponent component = ComponentRepository.getComponent("UserData");
            if (component == null) {
                LogUtil.e(TAG, "init() accountComponent is NULL");
            } else {
                mUserDataApi = (IUserDataApi) component.getImp();
            }
        }
        return mUserDataApi;
    }

    /**
     * 收藏相关
     *
     * @param param
     * @param callback
     */
    public void getFavoriteStatus(FavoriteParam param, IUserDataCallBack callback) {
        // getUserDataApi has to be evaluated first, because it fills mUserDataApi, which the rest
        // of the condition reads directly.
        if(getUserDataApi() != null && mUserDataApi.favorite() != null) {
            mUserDataApi.favorite().asyncGet(param, callback);
        }
    }

    public void addFavorite(FavoriteParam param, IUserDataCallBack callback) {
        if(getUserDataApi() != null && mUserDataApi.favorite() != null) {
            mUserDataApi.favorite().asyncSet(param, callback);
        }
    }

    public void deleteFavorite(FavoriteParam param, IUserDataCallBack callback) {
        if(getUserDataApi() != null && mUserDataApi.favorite() != null) {
            mUserDataApi.favorite().asyncDelete(param, callback);
        }
    }

    /**
     * 历史相关
     */
    public DataHistoryInfo getHistoryData(HistoryParam param) {
        if(getUserDataApi() != null && mUserDataApi.history() != null) {
            Object result = mUserDataApi.history().syncGet(param);
            // Any result that is not a DataHistoryInfo, null included, gives the caller null.
            if (result instanceof DataHistoryInfo) {
                return (DataHistoryInfo)result;
            }
        }
        return null;
    }

    public void addHitoryData(HistoryParam param, IUserDataCallBack callback) {
        if(getUserDataApi() != null && mUserDataApi.history() != null) {
            mUserDataApi.history().asyncSet(param, callback);
        }
    }
}
