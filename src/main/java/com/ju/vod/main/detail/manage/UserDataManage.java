/*
 * Forwards favorite, history, setting and appointment requests to the implementation registered in
 * ComponentRepository under "UserData", which is looked up lazily and cached in one shared
 * instance. Each request method first resolves that implementation through getUserDataApi, then
 * asks it for the matching sub-API, and calls it only when both are non-null. Otherwise the method
 * returns without doing anything, so async callbacks are never invoked and the sync getters return
 * null. Favorite, history and setting calls pass the caller's param and callback straight through,
 * while the appointment methods first build their AppointParam subtype from plain arguments.
 */
package com.ju.vod.main.detail.manage;

import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.component.userdata.api.IAppoint;
import com.ju.component.userdata.api.IUserDataApi;
import com.ju.component.userdata.api.IUserDataCallBack;
import com.ju.component.userdata.entity.AppointParam;
import com.ju.component.userdata.entity.FavoriteParam;
import com.ju.component.userdata.entity.HistoryParam;
import com.ju.component.userdata.entity.SettingParam;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.sysmember.entity.SettingInfo;
import com.ju.sysmember.favorite.entity.AppointPassback;
import com.ju.sysmember.favorite.entity.FavoriteMediaResponse;

import java.util.ArrayList;
import java.util.Collections;

public class UserDataManage {
    private static final String TAG = "UserDataManage";
    /**
     * Declared volatile so that a thread taking the unlocked fast path in getInstance sees a fully
     * constructed object, not a half-published reference.
     */
    private static volatile UserDataManage sInstance;
    /**
     * Stays null until the component is found, so a failed lookup is not remembered and is tried
     * again on the next call.
     */
    private IUserDataApi mUserDataApi;

    private UserDataManage() {
    }

    public static UserDataManage getInstance() {
        if (sInstance == null) {
            synchronized (UserDataManage.class) {
                // Second check inside the lock stops two threads that both passed the first check
                // from each creating an instance.
                if (sInstance == null) {
                    sInstance = new UserDataManage();
                }
            }
        }
        return sInstance;
    }

    /**
     * Resolves the implementation once and caches it; returns null, after logging, only while
     * ComponentRepository has no "UserData" component.
     */
    private IUserDataApi getUserDataApi() {
        if (mUserDataApi == null) {
            BaseComponent component = ComponentRepository.getComponent("UserData");
            if (component == null) {
                LogUtil.e(TAG, "init() accountComponent is NULL");
                return null;
            }
            mUserDataApi = (IUserDataApi) component.getImp();
        }
        return mUserDataApi;
    }

    /**
     * 获取收藏
     */
    public void getFavoriteStatus(FavoriteParam favoriteParam, IUserDataCallBack callback) {
        // getUserDataApi() must come first in the condition because it is what fills mUserDataApi,
        // which the rest of the expression reads directly; && stops before that read when it
        // returns null.
        if (getUserDataApi() != null && mUserDataApi.favorite() != null) {
            mUserDataApi.favorite().asyncGet(favoriteParam, callback);
        }
    }

    /**
     * 添加收藏
     */
    public void addFavorite(FavoriteParam favoriteParam, IUserDataCallBack callback) {
        if (getUserDataApi() != null && mUserDataApi.favorite() != null) {
            mUserDataApi.favorite().asyncSet(favoriteParam, callback);
        }
    }

    /**
     * 删除收藏
     */
    public void deleteFavorite(FavoriteParam favoriteParam, IUserDataCallBack callback) {
        if (getUserDataApi() != null && mUserDataApi.favorite() != null) {
            mUserDataApi.favorite().asyncDelete(favoriteParam, callback);
        }
    }

    /**
     * 获取历史数据
     */
    public DataHistoryInfo getHistoryData(HistoryParam historyParam) {
        if (getUserDataApi() != null && mUserDataApi.history() != null) {
            // The result comes back as Object, and anything that is not a DataHistoryInfo, null
            // included, falls through to return null, so callers cannot tell a missing component
            // from an absent record.
            Object historyObjectData = mUserDataApi.history().syncGet(historyParam);
            if (historyObjectData instanceof DataHistoryInfo) {
                DataHistoryInfo historyData = (DataHistoryInfo) historyObjectData;
                LogUtil.d(TAG, "getHistoryData:", historyData);
                return historyData;
            }
        }
        return null;
    }

    /**
     * 记录播放进度数据
     */
    public void addHitoryData(HistoryParam saveData, IUserDataCallBack callback) {
        // Same guard as the favorite methods: without a history API the write is dropped and the
        // callback is never called.
        if (getUserDataApi() != null && mUserDataApi.history() != null) {
            mUserDataApi.history().asyncSet(saveData, callback);
        }
    }

    /**
     * 删除播放进度数据
     */
    public void deleteHitoryData(HistoryParam saveData, IUserDataCallBack callback) {
        if (getUserDataApi() != null && mUserDataApi.history() != null) {
            mUserDataApi.history().asyncDelete(saveData, callback);
        }
    }

    /**
     * 记录设置数据
     */
    public void setSettingData(SettingParam saveData, IUserDataCallBack callback) {
        if (getUserDataApi() != null && mUserDataApi.setting() != null) {
            LogUtil.d(TAG, "getSettingData:", saveData);
            mUserDataApi.setting().asyncSet(saveData, callback);
        }
    }

    /**
     * 获取设置数据
     */
    public SettingInfo getSettingData(SettingParam settingParam) {
        if (getUserDataApi() != null && mUserDataApi.setting() != null) {
            // Same type check as getHistoryData: a non-SettingInfo result is reported as null.
            Object settingInfo = mUserDataApi.setting().syncGet(settingParam);
            if (settingInfo instanceof SettingInfo) {
                SettingInfo info = (SettingInfo) settingInfo;
                LogUtil.d(TAG, "getSettingData:", info);
                return info;
            }
        }
        return null;
    }

    /**
     * 点播 --- 获取预约状态
     *
     * @param contentId   节目id
     * @param contentType 节目类型
     * @param callBack    预约回调
     */
    public void loadAppointStatus(String contentId, String contentType, IUserDataCallBack<FavoriteMediaResponse> callBack) {
        // The param is built before the availability check, so it is simply discarded when no
        // appointment API exists.
        AppointParam.GetAppointStateParam param = new AppointParam.GetAppointStateParam();
        param.contentType = contentType;
        // Collections.singletonList is fixed-size, so it is copied into an ArrayList to give the
        // param a one-element list that can still grow.
        param.programIdList = new ArrayList<>(Collections.singletonList(contentId));
        IAppoint<AppointParam> appointApi = this.getAppointApi();
        if (appointApi != null) {
            appointApi.asyncGet(param, callBack);
        }

    }

    /**
     * 点播 --- 预约获取副显码开关状态.
     *
     * @param callBack 副显码获取状态
     */
    public void downAppointQrShow(IUserDataCallBack<AppointPassback> callBack) {
        AppointParam.GetQrScanStateParam param = new AppointParam.GetQrScanStateParam();
        IAppoint<AppointParam> appointApi = this.getAppointApi();
        if (appointApi != null) {
            appointApi.asyncGet(param, callBack);
        }

    }

    /**
     * 点播 --- 更新节目预约状态.
     *
     * @param contentId   节目id
     * @param contentType 节目类型
     * @param itemName    节目名称
     * @param openId      openId
     * @param callBack    预约状态更新回调
     */
    public void updateAppoint(String contentId, String contentType, String itemName, String openId, IUserDataCallBack<Integer> callBack) {
        AppointParam.AppointOneParam appointOneParam = new AppointParam.AppointOneParam();
        // Every appointment made through this method carries the same fixed product code "1";
        // callers cannot choose another.
        appointOneParam.productCode = "1";
        appointOneParam.programId = contentId;
        appointOneParam.contentType = contentType;
        appointOneParam.title = itemName;
        appointOneParam.openId = openId;
        IAppoint<AppointParam> appointApi = this.getAppointApi();
        if (appointApi != null) {
            appointApi.asyncSet(appointOneParam, callBack);
        }

    }

    /**
     * 取消预约
     *
     * @param contentId   节目id
     * @param contentType 节目类型
     * @param callBack    回调
     */
    public void deleteAppointStatus(String contentId, String contentType, IUserDataCallBack<Integer> callBack) {
        // A cancellation is identified only by programId and contentType; no title or openId is
        // sent.
        AppointParam.DeleteOneParam deleteOneParam = new AppointParam.DeleteOneParam();
        deleteOneParam.programId = contentId;
        deleteOneParam.contentType = contentType;
        IAppoint<AppointParam> appointApi = this.getAppointApi();
        if (appointApi != null) {
            appointApi.asyncDelete(deleteOneParam, callBack);
        }

    }

    /**
     * @return 预约接口
     */
    private IAppoint<AppointParam> getAppointApi() {
        // appoint() may itself return null, which is why each appointment method checks the
        // returned API again.
        IUserDataApi userDataApi = getUserDataApi();
        if (userDataApi != null) {
            return userDataApi.appoint();
        }
        return null;
    }

}
