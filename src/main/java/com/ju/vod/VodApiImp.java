/*
 * Entry object for the Vod component. initialize stores the environment in static fields,
 * publishes the application context, sets the HTTP app version, registers templates and starts
 * listening for panel-on and shutdown broadcasts. Static accessors reach sibling components by
 * name, caching each Api the first time the repository yields one, and reach platform services
 * through the stored environment holder. While the holder is still null, getsEnvHolder asks the
 * repository's Vod component to build this class, which runs initialize and fills it. The nested
 * jump processor copies partner entry fields onto tiles for a few type codes.
 */
package com.ju.vod;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.ju.middleware.imp.component.ComponentEnvHolder;
import com.ju.api.component.IComponentApi;
import com.ju.component.ComponentRepository;
import com.ju.component.account.api.IAccountApi;
import com.ju.component.base.BaseComponent;
import com.ju.component.fitness.api.IFitnessApi;
import com.ju.component.hisenseablility.api.IHisenseAbilityApi;
import com.ju.component.rights.api.IRightsApi;
import com.ju.component.userdata.api.IUserDataApi;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.api.service.account.IThirdAccountService;
import com.ju.middleware.api.service.router.IThirdJumpProc;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.ThirdPartnerEntry;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.utils.HttpCommonParam;
import com.ju.sysonline.homepage.entity.DataHallInfo;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.HallMediaChosenBean;
import com.ju.template.creator.vod.RegisterToMD_Vod_imp;
import com.ju.vod.api.IBroadcastDialog;
import com.ju.vod.api.IVodApi;
import com.ju.vod.api.VodEnv;
import com.ju.vod.common.detail.GlobalConstant;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.common.detail.MainPageConstants;
import com.ju.vod.component.broadcast.BroadcastDialog;
import com.ju.vod.component.pay.HalfPayStrategyManager;
import com.ju.vod.component.resolution.ResolutionTipCountManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VodApiImp implements IVodApi {

    private static final String TAG = "VodApiImp";
    public static boolean sFirstInit = true;

    /**
     * Static so the accessors work without an instance; both stay null if initialize never ran or
     * received a null env.
     */
    private static VodEnv sVodEnv;
    private static ComponentEnvHolder<VodEnv> sEnvHolder;
    private static final String ACTION_STR_POWER_ON = "android.intent.action.ACTION_PANEL_ON";
    private static final String ACTION_STR_POWER_OFF = "android.intent.action.ACTION_PREPARE_SHUTDOWN";

    /**
     * Component Api集合
     */
    private static Map<String, IComponentApi<?>> sComponentMap = new ConcurrentHashMap<>();

    @Override
    public void initialize(VodEnv env) {
        try {
            TraceUtil.begin("VodApiImp.initialize");
            LogUtil.d(TAG, "initialize() env = ", env);
            // Returning here leaves the statics unset, and a component instance that already
            // exists is not initialized again, so getsEnvHolder keeps returning null.
            if (env == null) {
                LogUtil.e(TAG, "initialize() env is null");
                return;
            }
            VodApiImp.sVodEnv = env;
            sEnvHolder = new ComponentEnvHolder<>(env);
            // Must run before registerReceiver, which reads this context and skips registration
            // when it is null.
            JuApplication.sContext = sEnvHolder.getComponentContext().getApplication();

            String appVersion = MainPageConstants.getApiVersion();
            LogUtil.i(TAG, "appVersion = ", appVersion);
            try {
                // A JuSysException is only printed, and initialization continues.
                HttpCommonParam.setsAppVersion(appVersion);
            } catch (JuSysException e) {
                e.printStackTrace();
            }

            RegisterToMD_Vod_imp.registerAll(env.getComponentContext());
            registerReceiver();
        } finally {
            TraceUtil.end();
        }
    }

    @Override
    public IBroadcastDialog getBroadcastDialog(Context context) {
        return new BroadcastDialog(context);
    }

    @Override
    public void initializeAsync(VodEnv env) {
        LogUtil.w(TAG, "initializeAsync() env = ", env);

    }

    /**
     * Double-checked lookup: a hit in the concurrent map returns without locking, and on a miss
     * the class lock lets one thread at a time query the repository and build. A missing component
     * or a null Api is not cached, so the next call tries again. The checked cast to IComponentApi
     * throws ClassCastException for an Api of another type.
     */
    @SuppressWarnings("unchecked")
    private static <S> S getComponent(String componentName) {
        S api;
        api = (S) sComponentMap.get(componentName);
        if (api != null) {
            return api;
        }
        synchronized (VodApiImp.class) {
            api = (S) sComponentMap.get(componentName);
            if (api != null) {
                return api;
            }
            if (ComponentRepository.getComponent(componentName) != null) {
                BaseComponent impl = ComponentRepository.getComponent(componentName);
                api = (S) impl.getImp();
                if (api == null) {
                    LogUtil.w(TAG, "getComponent() ,", componentName, " Api is null");
                    return null;
                }
                sComponentMap.put(componentName, (IComponentApi<?>) api);
            } else {
                LogUtil.w(TAG, "getComponent(", componentName, ") is null");
                return null;
            }
            return api;
        }
    }

    /**
     * When the holder is null, fetches the repository component named Vod and calls getImp, whose
     * build runs initialize and sets sEnvHolder; the error line is logged on this path even if the
     * holder is now set.
     */
    public static ComponentEnvHolder<VodEnv> getsEnvHolder() {
        if (sEnvHolder == null) {
            BaseComponent impl = ComponentRepository.getComponent("Vod");
            if (impl != null) {
                // 触发组件初始化，从而创建 sEnvHolder
                impl.getImp();
            }
            LogUtil.e(TAG, "getsEnvHolder, envHolder =", sEnvHolder);
        }
        return sEnvHolder;
    }

    /**
     * 获取App itv平台服务
     */
    public static <T> T getPlatService(Class<T> service) {
        // The first call may trigger the component build, and the second then reads the holder
        // that build set.
        if (getsEnvHolder() == null) {
            LogUtil.e(TAG, "getPlatService(", service.getName(), "), sEnvHolder is null");
            return null;
        }
        return getsEnvHolder().getComponentContext().getService(service);
    }

    /**
     * 获取账号相关API
     *
     * @return IAccountApi
     */
    public static IAccountApi getAccountApi() {
        return VodApiImp.<IAccountApi>getComponent("Account");
    }

    /**
     * 获取权益相关API
     */
    public static IRightsApi getRightsApi() {
        return VodApiImp.<IRightsApi>getComponent("Rights");
    }

    /**
     * 获取用户数据相关API
     */
    public static IUserDataApi getsUserDataApi() {
        return VodApiImp.<IUserDataApi>getComponent("UserData");
    }

    /**
     * 获取健身相关API
     *
     * @return IFitnessApi
     */
    public static IFitnessApi getFitnessApi() {
        return VodApiImp.<IFitnessApi>getComponent("Fitness");
    }

    /**
     * 获取Account Service
     */
    public static IThirdAccountService getsThirdAccountService() {
        return getPlatService(IThirdAccountService.class);
    }

    /**
     * 获取AbilityApi
     */
    public static IHisenseAbilityApi getAbilityApi() {
        return VodApiImp.<IHisenseAbilityApi>getComponent("HisenseAbility");
    }

    /**
     * Listens on the application context stored by initialize.
     */
    private void registerReceiver() {
        if (JuApplication.sContext == null) {
            LogUtil.e(TAG,"registerBroadcastReceiver: context is null");
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_STR_POWER_OFF);
        intentFilter.addAction(ACTION_STR_POWER_ON);
        JuApplication.sContext.registerReceiver(mSTRReceiver, intentFilter);
    }

    private final BroadcastReceiver mSTRReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                LogUtil.i(TAG, "STRReceive broadcast ", intent.getAction());
                // Both actions run the same resets, and the half-pay STR flag is set to true for
                // either one.
                if (ACTION_STR_POWER_OFF.equals(intent.getAction()) || ACTION_STR_POWER_ON.equals(intent.getAction())) {
                    GlobalConstant.resetZoneToast();
                    ResolutionTipCountManager.getInstance().resetShowNum();
                    HalfPayStrategyManager.setIsSTROff(true);
                }
            }
        }
    };

    /**
     * Only type codes 8003, 15021 and 15022 change the tile, and proc returns false on every path,
     * including invalid input.
     */
    public static class VodThirdJumpProc implements IThirdJumpProc {

        @Override
        public boolean proc(ThirdJumpProcData data) {
            LogUtil.d(TAG, "THIRD_JUMP_PROC proc data =", data);
            if (data == null || data.typeCode == null || data.param == null || data.tileShowBean == null) {
                LogUtil.e(TAG, "THIRD_JUMP_PROC proc invalid param");
                return false;
            }
            String typeCode = data.typeCode;
            ThirdPartnerEntry param = data.param;
            TileShowBean mTileShowBean = data.tileShowBean;
            switch (typeCode) {
                case "8003":
                    // For type 8003, the next scene code is copied only when the tile's subtype
                    // code is 8003138.
                    if (TextUtils.equals("8003138", mTileShowBean.getSubTypeCode())) {
                        mTileShowBean.setNextSceneCode(param.nextSceneCode);
                    }
                    break;
                case "15021":
                case "15022":
                    procAppointInfo(param, mTileShowBean);
                    break;
                default:
                    break;
            }
            return false;
        }

        /**
         * Builds hall info with one media entry of type 1001 taken from the entry id; a
         * non-numeric id makes Long.parseLong throw NumberFormatException, and a null entry or
         * empty id still sets an empty DataHallInfo on the tile.
         */
        private void procScreenRoom(ThirdPartnerEntry param, TileShowBean mTileShowBean) {
            DataHallInfo mDataHallInfo = new DataHallInfo();
            if (param != null) {
                if (!TextUtils.isEmpty(param.getId())) {
                    List<HallMediaChosenBean> mMediaList = new ArrayList<>();
                    HallMediaChosenBean media = new HallMediaChosenBean();
                    media.id = Long.parseLong(param.getId());
                    media.typeCode = "1001";
                    mMediaList.add(media);
                    mDataHallInfo.mediaList = mMediaList;
                    mDataHallInfo.hallType = param.getHallType();
                    mDataHallInfo.license = param.getLicense();
                    if (!TextUtils.isEmpty(param.getHallId())) {
                        mDataHallInfo.hallId = param.getHallId();
                    }
                }
            }

            if (mTileShowBean != null) {
                mTileShowBean.setHallInfo(mDataHallInfo);
            }
        }

        /**
         * Same as procScreenRoom, except that the single media entry gets type 6002.
         */
        private void procScreenLbHallRoom(ThirdPartnerEntry param, TileShowBean mTileShowBean) {
            DataHallInfo mDataHallInfo = new DataHallInfo();
            if (param != null) {
                if (!TextUtils.isEmpty(param.getId())) {
                    List<HallMediaChosenBean> mMediaList = new ArrayList<>();
                    HallMediaChosenBean media = new HallMediaChosenBean();
                    media.id = Long.parseLong(param.getId());
                    media.typeCode = "6002";
                    mMediaList.add(media);
                    mDataHallInfo.mediaList = mMediaList;
                    mDataHallInfo.hallType = param.getHallType();
                    mDataHallInfo.license = param.getLicense();
                    if (!TextUtils.isEmpty(param.getHallId())) {
                        mDataHallInfo.hallId = param.getHallId();
                    }
                }
            }

            if (mTileShowBean != null) {
                mTileShowBean.setHallInfo(mDataHallInfo);
            }
        }


        /**
         * The title goes into new show info, while the content type and an id containing an
         * underscore are written straight onto the tile; the show info is set even when param
         * supplies nothing.
         */
        private void procAppointInfo(ThirdPartnerEntry param, TileShowBean mTileShowBean) {
            DataShowInfo mDataShowInfo = new DataShowInfo();
            if (param != null) {
                if (!TextUtils.isEmpty(param.getTitle())) {
                    mDataShowInfo.setTitle(param.getTitle());
                }
                if (!TextUtils.isEmpty(param.getContentType())) {
                    mTileShowBean.setContentType(param.getContentType());
                }
                if (param.getId() != null && param.getId().contains("_")) {
                    mTileShowBean.setParams(param.getId());
                }
            }
            if (mTileShowBean != null) {
                mTileShowBean.setShowInfo(mDataShowInfo);
            }
        }
    }
}
