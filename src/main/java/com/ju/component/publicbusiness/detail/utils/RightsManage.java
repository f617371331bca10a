/*
 * Facade over the rights component that ComponentRepository holds under the name "Rights". It
 * caches that component's IRightsApi, forwards resource lookups, listener registration, super-VIP
 * queries and refreshes to its common or VOD rights objects, and reads system parameters through
 * ISystemParamService. Each forwarding method checks the api and the sub-object for null first. On
 * a null it does nothing, or returns null, false or "", rather than failing, so callers must
 * handle those defaults. RightsAssistantUtil reads its purchase records through getResourceInfo.
 */
package com.ju.component.publicbusiness.detail.utils;

import com.ju.api.base.ICallback;
import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.component.publicbusiness.PublicBusinessApiImp;
import com.ju.component.rights.api.IRightsApi;
import com.ju.component.rights.api.IRightsChangeListener;
import com.ju.component.rights.api.IRightsCommon;
import com.ju.component.rights.api.IRightsVod;
import com.ju.component.rights.api.IVipCardInfoChangeListener;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.param.ISystemParamService;
import com.ju.sysbos.entity.right.VideoUserRightsParam;
import com.ju.sysbos.entity.scene.UserProfileResp;
import com.ju.syscommon.entity.ResourceRightsInfo;
import com.ju.syscommon.entity.systemparm.SpInfoVod;
import com.ju.syscommon.entity.systemparm.SystemParamsInfo;
import com.ju.syscommon.entity.systemparm.SystemParamsResponse;

import java.util.List;

public class RightsManage {

    private static final String VOD_RIGHT = "vodRight";
    private static final String TAG = "RightsManage";
    public static final int REFRESH_ONE_COUNT = 1;//刷新一次
    public static final int REFRESH_TWO_COUNT = REFRESH_ONE_COUNT + 1;//刷新两次
    public static final int REFRESH_THREE_COUNT = REFRESH_TWO_COUNT + 1;//刷新3次
    public static final String IS_VOD_SUPER_VIP = "vod_super_vip";
    private static final String RIGHT_ON = "1";
    private static final String RIGHT_OFF = "2";
    private static final String RIGHT_UNKNOW = "0";
    private static final String VOD_GET_COUPON_TYPE = "1001";

    /**
     * volatile is what makes the double-checked locking in getInstance() correct: a thread that
     * sees a non-null value also sees a fully constructed object.
     */
    private static volatile RightsManage sInstance;

    /**
     * Filled on the first successful lookup and kept afterwards; while the component is absent,
     * every call repeats the lookup.
     */
    private IRightsApi mRightsApi;

    private RightsManage() {
    }

    /**
     * The unsynchronized first check skips the lock once the instance exists; the second check
     * inside the lock stops two racing threads from both constructing one.
     */
    public static RightsManage getInstance() {
        if (sInstance == null) {
            synchronized (RightsManage.class) {
                if (sInstance == null) {
                    sInstance = new RightsManage();
                }
            }
        }
        return sInstance;
    }

    private IRightsApi getRightsApi() {
        if (mRightsApi == null) {
            BaseComponent accountComponent = ComponentRepository.getComponent("Rights");
            if (accountComponent == null) {
                // Nothing is stored on this path, so a component registered later is picked up by
                // the next call.
                LogUtil.e(TAG, "init() accountComponent is NULL");
                return null;
            }
            mRightsApi = (IRightsApi) accountComponent.getImp();
        }
        return mRightsApi;
    }

    private IRightsVod getRightsVod() {
        IRightsVod result = null;
        IRightsApi rightsApi = getRightsApi();
        if (rightsApi != null) {
            result = rightsApi.getVodRights();
        }
        return result;
    }

    public List<UserProfileResp.PackageVipList> getPackageVipList() {
        List<UserProfileResp.PackageVipList> packageVipList = null;
        IRightsApi rightsApi = getRightsApi();
        if (rightsApi != null) {
            IRightsCommon iRightsCommon = rightsApi.getCommonRights();
            if (iRightsCommon != null) {
                packageVipList = iRightsCommon.getPackageVipList();
            }
        }
        return packageVipList;
    }

    /**
     * Null when the component or its common rights is unavailable. RightsAssistantUtil treats that
     * the same as having no records, so every purchase check answers false.
     */
    public List<ResourceRightsInfo.ResourceInfo> getResourceInfo(String productCode) {
        IRightsApi rightsApi = getRightsApi();
        if (rightsApi != null) {
            if (rightsApi.getCommonRights() != null) {
                return rightsApi.getCommonRights().getProductResourceInfos(productCode);
            }
        }
        return null;
    }

    /**
     * 获取系统参数信息
     */
    public SystemParamsInfo getSystemParamsInfo() {
        SystemParamsInfo systemParamsInfo = null;
        // The handler's value is cast to SystemParamsResponse, so a value of another type would
        // throw ClassCastException; a null service or value gives null.
        if (PublicBusinessApiImp.getPlatService(ISystemParamService.class) != null
                && PublicBusinessApiImp.getPlatService(ISystemParamService.class).getParamHandler().get() != null) {
            systemParamsInfo = ((SystemParamsResponse) PublicBusinessApiImp.getPlatService(ISystemParamService.class)
                    .getParamHandler().get()).getSystemParams();
        }
        return systemParamsInfo;
    }

    /**
     * 获取点播开关信息
     */
    public SpInfoVod getVod() {
        SpInfoVod vodSp = null;
        // getInstance() returns this same singleton, so this is simply a call on the current
        // object.
        SystemParamsInfo info = getInstance().getSystemParamsInfo();
        if (info != null) {
            vodSp = info.getVod();
        }
        return vodSp;
    }

    /**
     * 注册权益变化监听
     */
    public void registerRightsChangeListener(IRightsChangeListener listener) {
        IRightsApi rightsApi = getRightsApi();
        if (rightsApi != null) {
            if (rightsApi.getCommonRights() != null) {
                rightsApi.getCommonRights().registerRightsChangeListener(listener);
            }
        }
    }

    /**
     * 解注册权益变化监听
     */
    public void unregisterRightsChangeListener(IRightsChangeListener listener) {
        IRightsApi rightsApi = getRightsApi();
        if (rightsApi != null) {
            if (rightsApi.getCommonRights() != null) {
                rightsApi.getCommonRights().unregisterRightsChangeListener(listener);
            }
        }
    }

    /**
     * VOD：判断是否是超级包月状态
     */
    public boolean isSuperVip() {
        IRightsApi rightsApi = getRightsApi();
        if (rightsApi != null) {
            if (rightsApi.getCommonRights() != null) {
                // True only when the reported info equals "vod_super_vip"; calling equals on the
                // constant means a null info gives false.
                return IS_VOD_SUPER_VIP.equals(rightsApi.getCommonRights().getUserSvipInfo());
            }
        }
        return false;
    }

    public String getSuperVip() {
        IRightsApi rightsApi = getRightsApi();
        if (rightsApi != null) {
            if (rightsApi.getCommonRights() != null) {
                return rightsApi.getCommonRights().getUserSvipInfo();
            }
        }
        return "";
    }

    /**
     * 获取是否是超级促销包的状态
     */
    public void getSuperVipStatus(VideoUserRightsParam checkParam,
                                  ICallback callback, int type) {
        // When the rights api or its VOD rights is missing, nothing is forwarded and the callback
        // is never invoked, so callers must not wait on it.
        IRightsApi rightsApi = getRightsApi();
        if (rightsApi != null) {
            if (rightsApi.getVodRights() != null) {
                rightsApi.getVodRights().getSuperVipStatus(checkParam, callback, type);
            }
        }
    }

    /**
     * 刷新VOD权益并回调
     *
     * @param count 刷新次数
     */
    public void refreshRightsForCallback(String productId, int count, ICallback callback) {
        // productId is only logged; the refresh is always requested for "VOD" with the given
        // count, and the callback is not invoked if common rights is unavailable.
        LogUtil.i(TAG, "refreshRightsForCallback, productCode = ", productId, "count ", count);
        IRightsApi rightsApi = getRightsApi();
        if (rightsApi != null) {
            LogUtil.i(TAG, "refreshRightsForCallback, CommonRights = ", rightsApi.getCommonRights() != null);
            if (rightsApi.getCommonRights() != null) {
                rightsApi.getCommonRights().refreshRightsForCallback("VOD", count, callback);
            }
        }
    }

    /**
     * 注册VIP卡变化监听器
     */
    public void registerVipCardListener(IVipCardInfoChangeListener listener) {
        // A null listener is ignored without logging; only a missing common rights object is
        // logged as an error.
        if (listener == null) {
            return;
        }

        IRightsCommon iRightsCommon = getCommonRight();
        if (iRightsCommon != null) {
            iRightsCommon.registerVipCardListener(listener);
        } else {
            LogUtil.e(TAG, "registerVipCardListener commonRight is null");
        }
    }

    /**
     * 销毁VIP卡变化监听器
     */
    public void unregisterVipCardListener(IVipCardInfoChangeListener listener) {
        if (listener == null) {
            return;
        }
        IRightsCommon iRightsCommon = getCommonRight();
        if (iRightsCommon != null) {
            iRightsCommon.unregisterVipCardListener(listener);
        } else {
            LogUtil.e(TAG, "unregisterVipCardListener commonRight is null");
        }
    }

    /**
     * Null when either the rights api or its common rights is unavailable.
     */
    private IRightsCommon getCommonRight() {
        IRightsCommon iRightsCommon = null;
        IRightsApi rightsApi = getRightsApi();
        if (rightsApi != null) {
            iRightsCommon = rightsApi.getCommonRights();
        }
        return iRightsCommon;
    }
}
