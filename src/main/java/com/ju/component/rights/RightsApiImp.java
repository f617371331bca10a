/*
 * Implements the rights API by connecting the rights component to platform services and exposing
 * common, VOD and education rights objects that are created on first use. initialize sets the app
 * version for HTTP parameters, warms shared preferences on a background pool and configures
 * RightsAssistantUtil with the application, license code and third-party channel. It then
 * registers generated components, loads the region code and subscribes to area and VIP right
 * changes. initializeAsync later sets a callback test time from a device property and starts
 * RightsAssistantUtil with this object. Helpers reach platform services through
 * RightsComponentContext and return null or defaults when a value is absent.
 */
package com.ju.component.rights;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.ju.component.rights.api.IRightsApi;
import com.ju.component.rights.api.IRightsCommon;
import com.ju.component.rights.api.IRightsEdu;
import com.ju.component.rights.api.IRightsSDKApi;
import com.ju.component.rights.api.IRightsVod;
import com.ju.component.rights.env.RightsComponentContext;
import com.ju.component.rights.env.RightsEnv;
import com.ju.component.rights.log.RLog;
import com.ju.component.rights.main.IVipRightChangeListener;
import com.ju.component.rights.main.RightsAssistantUtil;
import com.ju.component.rights.ui.tools.RThreadPoolUtil;
import com.ju.component.rights.ui.utils.RightsUiUtils;
import com.ju.component.rights.utils.RightsImpUtils;
import com.ju.component.rights.utils.RightsUtils;
import com.ju.homepage.entity.TabRefreshEvent;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.ISubscriber;
import com.ju.middleware.api.service.distribution.event.AreaInfoEvent;
import com.ju.middleware.api.service.location.ILocationService;
import com.ju.middleware.api.service.router.IThirdJumpProc;
import com.ju.middleware.api.service.system.param.IAreaInfoService;
import com.ju.middleware.api.service.system.param.ISystemParamService;
import com.ju.middleware.helper.ability.AbilityManager;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.entity.systemparm.SystemParamsInfo;
import com.ju.syscommon.entity.systemparm.SystemParamsResponse;
import com.ju.syscommon.utils.HttpCommonParam;
import com.ju.sysonline.detail.liveedu.entity.response.DynamicParamResp;
import com.ju.template.creator.rights.RegisterToMD_Rights_imp;

import java.net.URLEncoder;

public class RightsApiImp implements IRightsApi, IRightsSDKApi {
    private static final String TAG = "RightsApiImp";

    private RightsCommon mRightsCommon;
    private RightsVod mRightsVod;
    private RightsEdu mRightsEdu;
    /**
     * Bound to the main looper. It is used for delayed tab refresh posts and as the callback
     * handler of the area subscriber.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void initialize(RightsEnv env) {
        LogUtil.d(TAG, "initialize() env = ", env);
        // A null env stops initialization before any service or listener is set up.
        if(env == null) {
            LogUtil.e(TAG, "initialize() env is null");
            return;
        }
        if(env != null) {
            try {
                HttpCommonParam.setsAppVersion(env.apiVersion);
            } catch (JuSysException e1) {
                e1.printStackTrace();
            }
        }
        // Loading shared preferences happens on the rights thread pool, and the result is not kept
        // here.
        RThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                RightsUtils.getSharedPreferences(env.getComponentContext().getApplication());
            }
        });
        RightsAssistantUtil.getInstance().setRightsContext(env.getComponentContext().getApplication(), env.licenseCode, RightsImpUtils.getThirdPartyChannel());
        RegisterToMD_Rights_imp.registerAll(env.getComponentContext());
        getRegionCode();
        registerVipRightChange();
    }



    private void registerVipRightChange() {
        // Each VIP right change reported by RightsAssistantUtil is copied into AbilityManager.
        RightsAssistantUtil.getInstance().setVipRightListener(new IVipRightChangeListener() {
            @Override
            public void onVipRightChange(String vipRight) {
                LogUtil.i(TAG, "onVipRightChange, vipRight:", vipRight);
                AbilityManager.getInstance().setVipRight(vipRight);
            }

            @Override
            public Handler getCallbackHandler() {
                return null;
            }
        });
    }

    /**
     * Pushes the current region code to RightsAssistantUtil, using an empty string when the area
     * info or its param is missing. When an event service exists, it also subscribes to
     * AreaInfoEvent. Nothing is set or subscribed if IAreaInfoService is unavailable.
     */
    private void getRegionCode() {
        String regionCode = "";
        if(RightsComponentContext.getInstance().getComponentContext().getService(IAreaInfoService.class) != null) {
            DynamicParamResp info = RightsComponentContext.getInstance().getComponentContext().getService(IAreaInfoService.class).getInfo();
            if (info != null && info.param != null) {
                regionCode = info.param.regionCode;
            }
            LogUtil.d(TAG, "regionCode = ", regionCode);
            RightsAssistantUtil.getInstance().setRegionCode(regionCode);

            if(RightsComponentContext.getInstance().getComponentContext().getService(IEventDistributionService.class) != null) {
                RightsComponentContext.getInstance().getComponentContext().getService(IEventDistributionService.class).register(new ISubscriber<AreaInfoEvent>() {
                    @Override
                    public void onEvent(AreaInfoEvent event) {
                        LogUtil.i(TAG, "getRegionCode onEvent");
                        // An event without area data still refreshes VIP card info and the user
                        // profile on the rights thread pool.
                        if (event == null || event.mData == null || event.mData.param == null) {
                            RThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
                                @Override
                                public void run() {
                                    RightsAssistantUtil.getInstance().requestVipCardInfo();
                                    RightsAssistantUtil.getInstance().getDetailUserProfile(null, null);
                                }
                            });
                            return;
                        }
                        String regionCode = event.mData.param.regionCode;
                        LogUtil.i(TAG, "getRegionCode regionCode is ", regionCode, " local regionCode is ", RightsUiUtils.REGION_CODE);
                        RThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
                            @Override
                            public void run() {
                                // Region data is refreshed only when the new code is empty or
                                // differs from RightsUiUtils.REGION_CODE. With a local code X, an
                                // event carrying Y sets Y and requests card info and profile
                                // again, while an event carrying X skips both.
                                if(TextUtils.isEmpty(regionCode) || !regionCode.equals(RightsUiUtils.REGION_CODE)) {
                                    RightsAssistantUtil.getInstance().setRegionCode(regionCode);
                                    RightsAssistantUtil.getInstance().requestVipCardInfo();
                                    RightsAssistantUtil.getInstance().getDetailUserProfile(null, null);
                                }
                                // Area packages are loaded into the cache for every event that has
                                // data, whether or not the region changed.
                                RightsAssistantUtil.getInstance().loadJuTvAreaPackagesToCache(event.mData.param.areaCode, event.mData.param.ispCode);
                            }
                        });
                    }

                    @Override
                    public Handler getCallbackHandler() {
                        // Gives the subscriber the handler that runs on the main looper.
                        return mHandler;
                    }
                });
            }

        }

    }

    @Override
    public void initializeAsync(RightsEnv env) {
        LogUtil.w(TAG, "initializeAsync() env = ", env);

        // A null env makes this a no-op after logging.
        if(env != null) {
            long testTime = getPropParam();
            LogUtil.d(TAG, "testTime is ", testTime);
            RightsAssistantUtil.getInstance().setTestTime(testTime);
            RightsAssistantUtil.getInstance().init(env.getComponentContext().getApplication(), this);
        }
    }

    private long getPropParam() {
        // The device property log.right.callback gives the test time. An empty value or one that
        // is not all digits yields 0, while "1500" gives 1500.
        String time = DeviceConfig.getProp("log.right.callback");
        if(!TextUtils.isEmpty(time) && TextUtils.isDigitsOnly(time)) {
            return Long.parseLong(time);
        } else {
            return 0;
        }
    }



    @Override
    public IRightsCommon getCommonRights() {
        // Created on the first request and reused afterwards. The VOD and education getters work
        // the same way.
        if(mRightsCommon == null) {
            mRightsCommon = new RightsCommon();
        }
        return mRightsCommon;
    }

    @Override
    public IRightsVod getVodRights() {
        if(mRightsVod == null) {
            mRightsVod = new RightsVod();
        }
        return mRightsVod;
    }

    @Override
    public IRightsEdu getEduRights() {
        if(mRightsEdu == null) {
            mRightsEdu = new RightsEdu();
        }
        return mRightsEdu;
    }

    public <T> T getPlatService(Class<T> cls) {
        // Looks up a platform service through the shared component context.
        return RightsComponentContext.getInstance().getComponentContext().getService(cls);
    }

    public static Context getApplication() {
        // Returns null until the component context is available.
        if(RightsComponentContext.getInstance().getComponentContext() != null) {
            return RightsComponentContext.getInstance().getComponentContext().getApplication();
        }
        return null;
    }

    @Override
    public void refreshTab(int type) {
        if(getPlatService(IEventDistributionService.class) != null) {
            // The tab refresh event is posted on the main looper one second later.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String refreshType = "";
                    // Type 2 maps to refresh_data and 1 maps to refresh_tab_edu. Any other value
                    // sends an empty refresh type.
                    if(type == 2) {
                        refreshType = "refresh_data";
                    } else if(type == 1) {
                        refreshType = "refresh_tab_edu";
                    }
                    RLog.i(TAG, "refreshTab refreshType is ", refreshType);
                    getPlatService(IEventDistributionService.class).postEvent(new TabRefreshEvent(refreshType));
                }
            }, 1000);
        }

    }

    @Override
    public SystemParamsInfo getSystemParamsInfo() {
        // Checks in turn the service, its param handler, the handler's value cast to
        // SystemParamsResponse and that value's system params. It returns null when any of these
        // is null.
        if(getPlatService(ISystemParamService.class) != null && getPlatService(ISystemParamService.class).getParamHandler() != null
         && getPlatService(ISystemParamService.class).getParamHandler().get() != null && ((SystemParamsResponse) getPlatService(ISystemParamService.class).getParamHandler().get()).getSystemParams() != null) {
            return ((SystemParamsResponse) getPlatService(ISystemParamService.class).getParamHandler().get()).getSystemParams();
        }

        return null;
    }

    @Override
    public String getArea() {
        String mProvinceName = getPlatService(ILocationService.class).getProvinceName();
        String mCityName = getPlatService(ILocationService.class).getCityName();
        // Province and city are joined as province-city, so P and C give P-C. Without a province,
        // only the city name is used.
        if (!TextUtils.isEmpty(mProvinceName)) {
            mCityName = mProvinceName + "-" + mCityName;
        }

        // When neither name is available, the area falls back to beijing.
        if (TextUtils.isEmpty(mCityName)) {
            mCityName = "beijing";
        }

        try {
            // The result is URL-encoded as UTF-8. If encoding fails, the unencoded name is
            // returned.
            mCityName = URLEncoder.encode(mCityName, "utf-8");
        } catch (Exception E) {
            RLog.i(E.getMessage(),"location error");
        }
        return mCityName;
    }

    /**
     * Jump pre-processor that, for type code 88002, copies the VIP id, resource, product code and
     * package VIP id from the param into the jump builder's extras.
     */
    public static class ThirdPartnerProc implements IThirdJumpProc {
        @Override
        public boolean proc(ThirdJumpProcData data) {
            LogUtil.d(TAG, "THIRD_JUMP_PROC proc typeCode =", data == null ? null : data.typeCode);
            // If any part of the jump data is missing, processing stops and returns false.
            if(data == null || data.param == null || data.tileShowBean == null || data.jumpBuilder == null) {
                LogUtil.e(TAG, "THIRD_JUMP_PROC proc invalid param");
                return false;
            }
            switch (data.typeCode) {
                case "88002": {
                     data.jumpBuilder.putExtra("vipId",data.param.getId());
                     // The resource is joined to an empty string so it is stored as a String
                     // extra.
                     data.jumpBuilder.putExtra("resource",data.param.getResource()+"");
                    data.jumpBuilder.putExtra("productCode",data.param.getProductCode());
                    data.jumpBuilder.putExtra("package_vip_id",data.param.getPackageVipId());
                }
                break;
            }
            // Returns false both after filling the extras and for every other type code.
            return false;
        }
    }
}
