/*
 * Facade over the user data component's IUserDataApi for favorites, topics, viewing history and
 * settings. The API is resolved lazily from ComponentRepository under the name "UserData" and held
 * by a double-checked singleton. Each method first checks that the API and the sub-service it
 * needs exist. If either is missing, the asynchronous methods return without calling their
 * callback and the synchronous getters return null.
 */
package com.ju.component.common.membership.utils;

import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.component.userdata.api.IUserDataApi;
import com.ju.component.userdata.api.IUserDataCallBack;
import com.ju.component.userdata.entity.FavoriteParam;
import com.ju.component.userdata.entity.HistoryParam;
import com.ju.component.userdata.entity.SettingParam;
import com.ju.component.userdata.entity.TopicParam;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.sysmember.entity.SettingInfo;

public class UserDataManage {
    private static final String TAG = "UserDataManage";

    private IUserDataApi mUserDataApi;

    /**
     * volatile so the double-checked getInstance publishes a fully built instance to other
     * threads.
     */
    private static volatile UserDataManage sInstance;

    private UserDataManage() {
        /* no-op */
    }

    public static UserDataManage getInstance() {
        // The outer check skips locking after creation. The inner one, under the class lock, stops
        // two threads that both saw null from building two instances.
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
     * Caches only a successful lookup, so a missing component is looked up again on each call.
     */
    private IUserDataApi getUserDataApi() {
        if (mUserDataApi == null) {
            BaseComponent userDataComponent = ComponentRepository.getComponent("UserData");
            if (userDataComponent == null) {
                LogUtil.e(TAG, "init() accountComponent is NULL");
            } else {
                mUserDataApi = (IUserDataApi) userDataComponent.getImp();
            }
        }

        return mUserDataApi;
    }

    public void getFavoriteStatus(FavoriteParam param, IUserDataCallBack iUserDataCallBack) {
        // getUserDataApi assigns mUserDataApi, so the field is non-null by the time the second
        // check runs.
        if (getUserDataApi() == null || mUserDataApi.favorite() == null) {
            return;
        }
        // The callback is handed straight to the component; this class adds no thread switching of
        // its own.
        mUserDataApi.favorite().asyncGet(param, iUserDataCallBack);
    }

    public void setFavorite(FavoriteParam param, IUserDataCallBack iUserDataCallBack) {
        if (getUserDataApi() == null || mUserDataApi.favorite() == null) {
            return;
        }
        mUserDataApi.favorite().asyncSet(param, iUserDataCallBack);
    }

    /**
     * 添加收藏
     */
    public void addFavorite(FavoriteParam param, IUserDataCallBack iUserDataCallBack) {
        // Same operation as setFavorite, asyncSet on favorite(), but it logs when either piece is
        // missing.
        if (getUserDataApi() == null) {
            LogUtil.e(TAG, "addFavorite.getUserDataApi is null");
            return;
        }
        if (mUserDataApi != null && mUserDataApi.favorite() != null) {
            mUserDataApi.favorite().asyncSet(param, iUserDataCallBack);
        } else {
            LogUtil.e(TAG, "mUserDataApi is null or mUserDataApi.favorite is null");
        }
    }

    /**
     * 删除收藏
     */
    public void deleteFavorite(FavoriteParam param, IUserDataCallBack iUserDataCallBack) {
        if (getUserDataApi() == null || mUserDataApi.favorite() == null) {
            return;
        }
        mUserDataApi.favorite().asyncDelete(param, iUserDataCallBack);
    }

    /**
     * Overload taking a TopicParam; it deletes through topic() rather than favorite().
     */
    public void deleteFavorite(TopicParam param, IUserDataCallBack iUserDataCallBack) {
        if (getUserDataApi() == null || mUserDataApi.topic() == null) {
            return;
        }
        mUserDataApi.topic().asyncDelete(param, iUserDataCallBack);
    }

    /**
     * 获取历史记录
     */
    public DataHistoryInfo getHistoryData(HistoryParam param) {
        if (getUserDataApi() == null || mUserDataApi.history() == null) {
            return null;
        }
        DataHistoryInfo dataHistoryInfo = null;
        // syncGet returns Object; any result that is not a DataHistoryInfo, including null, yields
        // null.
        Object object = mUserDataApi.history().syncGet(param);
        if (object instanceof DataHistoryInfo) {
            dataHistoryInfo = (DataHistoryInfo) object;
            LogUtil.d(TAG, "getHistoryData:", dataHistoryInfo);
        }
        return dataHistoryInfo;
    }

    public void addHitoryData(HistoryParam param, IUserDataCallBack iUserDataCallBack) {
        if (getUserDataApi() == null || mUserDataApi.history() == null) {
            return;
        }
        // Adds a history entry through history().asyncSet; the callback hears nothing when the
        // service is absent.
        mUserDataApi.history().asyncSet(param, iUserDataCallBack);
    }

    public void deleteHitoryData(HistoryParam param, IUserDataCallBack iUserDataCallBack) {
        if (getUserDataApi() == null || mUserDataApi.history() == null) {
            return;
        }
        mUserDataApi.history().asyncDelete(param, iUserDataCallBack);
    }

    public void setSettingData(SettingParam param, IUserDataCallBack iUserDataCallBack) {
        if (getUserDataApi() == null || mUserDataApi.setting() == null) {
            return;
        }
        LogUtil.d(TAG, "getSettingData:", param);
        mUserDataApi.setting().asyncSet(param, iUserDataCallBack);
    }

    public SettingInfo getSettingData(SettingParam param) {
        if (getUserDataApi() == null || mUserDataApi.setting() == null) {
            return null;
        }
        SettingInfo settingInfo = null;
        // As with history, a result that is not a SettingInfo yields null.
        Object object = mUserDataApi.setting().syncGet(param);
        if (object instanceof SettingInfo) {
            settingInfo = (SettingInfo) object;
            LogUtil.d(TAG, "getSettingData:", settingInfo);
        }
        return settingInfo;
    }
}
