/*
 * Wires the main process's business modules together at startup: mainProcessInit registers
 * voice-shortcut, account and rights listeners, then pushes the current account data into the
 * casting, ad and third-party account modules. The account and rights components are looked up by
 * name and cached in fields. Later methods and listeners read those fields, so registration must
 * come before those reads. Listener callbacks drive most later work. Login, logout and account
 * changes refresh parameter services, bind, unbind or sync third-party SDKs and restart or stop
 * the message queue, while rights changes update member flags and VIP data. Failures and triggered
 * operations are reported through report_067003 with an operation name.
 */
package com.ju.mdadapter;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.api.component.IComponentContext;
import com.ju.component.ComponentRepository;
import com.ju.component.account.api.IAccountApi;
import com.ju.component.account.api.info.IInfo;
import com.ju.component.account.api.listen.IAccountInfoChangeListener;
import com.ju.component.account.api.listen.IBindInfoChangeListener;
import com.ju.component.account.api.listen.IUserLoginStatusChangeListener;
import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.account.entity.TencentInitInfo;
import com.ju.component.base.BaseComponent;
import com.ju.component.member.api.IMemberApi;
import com.ju.component.rights.api.IRightsApi;
import com.ju.component.rights.api.IRightsChangeListener;
import com.ju.component.rights.api.IRightsCommon;
import com.ju.component.rights.api.ISVIPChangeListener;
import com.ju.lb.LBContext;
import com.ju.lb.model.OrderVendorBean;
import com.ju.lb.model.UserInfo;
import com.ju.lib.adhelper.AdExtendBusinessContext;
import com.ju.lib.adhelper.admanager.data.account.AdAccountInfo;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceInteractionLogic;
import com.ju.lib.voiceinteraction.logic.VoiceMessage;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.loginfo.juui_exception.RightsStabilityRateLogInfo;
import com.ju.middleware.api.service.account.IThirdAccountService;
import com.ju.middleware.api.service.message.IMsgService;
import com.ju.middleware.api.service.system.base.IParamHandler;
import com.ju.middleware.api.service.system.base.IParamService;
import com.ju.middleware.api.service.system.param.IAreaInfoService;
import com.ju.middleware.api.service.system.param.IDeviceH5AbilityService;
import com.ju.middleware.api.service.system.param.IDeviceVersionAbilityService;
import com.ju.middleware.api.service.system.param.ISystemParamService;
import com.ju.middleware.api.service.system.param.IVoiceShortcutInfoService;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.middleware.data.im.IMLogicManager;
import com.ju.middleware.helper.ability.AbilityManager;
import com.ju.middleware.helper.config.AnimationConfigHelper;
import com.ju.middleware.helper.jump.in.ThirdPartnerEntry;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.helper.unifiedtool.WidgetProHelper;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.sysbos.entity.vipinfo.VipInfo;
import com.ju.sysbos.entity.vipinfo.VipVod;
import com.ju.sysbos.entity.vipinfo.VodUserProfile;
import com.ju.sysonline.misc.voiceshortcut.entity.VoiceShortcutInfosResponse;
import com.ju.video.account.impl.AccountManager;
import com.ju.video.common.IOPCallback;
import com.ju.video.common.Vod40Adapter;
import com.ju.video.ext.IExt;
import com.ju.video.ext.IKtvExt;
import com.ju.video.play.Constants;
import com.ju.video.plugin.FactoryManager;
import com.ju.video.sdk.SDKManager;
import com.ju.video.util.SystemTime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 业务模块初始化
 */
public class CommonInitBean {
    /**
     * Host package name that picks the path in initThirdAccount. A matching host syncs account
     * info to the unified SDK and skips the licensed-provider setup. Any other host binds
     * third-party SDKs after a post.
     */
    public static final String PACKAGE_NAME_JU_TV = "com.jhk.tv.jutv";
    /**
     * A zero delay still queues the runnable on the main looper, so the work runs after the
     * current message finishes rather than inline.
     */
    private static final int DELAY_BIND_THIRD_ACCOUNT = 0;
    private static final String TAG = "CommonInitBean";
    private IComponentContext mComponentContext;
    private IAccountApi mAccountApi;
    private IRightsApi mRightsApi;
    /**
     * Shared by all listener instances. LoginStatusChangeListener sets it on status 1, and the
     * next AccountInfoChangeListener callback reads and resets it, binding instead of syncing.
     */
    private static boolean mIsLoginStatusChange;
    private IMemberApi mMemberApi;

    /**
     * Operation names passed to report_067003. Each one marks which startup, login, rights or
     * logout path triggered a bind, unbind or sync, or which registration or context lookup
     * failed.
     */
    private static final String OPTION_NAME_STARTUP_BIND = "startup_bindThirdSdk";
    private static final String OPTION_NAME_LOGIN_BIND = "login_bindThirdSdk";
    private static final String OPTION_NAME_SVIP_BIND = "svip_bindThirdSdkAll";
    private static final String OPTION_NAME_LOGOUT_UNBIND = "logout_unBindThirdSdk";
    private static final String OPTION_NAME_STARTUP_SYNC = "startup_syncAccountInfoUnifiedSdk";
    private static final String OPTION_NAME_ACCOUNTUPDATE_SYNC = "accountUpdate_syncAccountInfoUnifiedSdk";
    private static final String OPTION_NAME_INTEGRATED_SYNC = "integratedPlatformStatus_syncAccountInfoUnifiedSdk";
    private static final String OPTION_NAME_REGISTER_ACCOUNT_LISTENER_FAIL = "reg_account_listener_fail";
    private static final String OPTION_NAME_REGISTER_RIGHTS_LISTENER_FAIL = "reg_rights_listener_fail";
    private static final String OPTION_NAME_COMPONENT_CONTEXT_NULL = "component_context_null";

    /**
     * Static so the callback registered with the voice shortcut param handler stays referenced by
     * this class after initVoiceShortcutInfo returns.
     */
    private static VoiceShortcutInfoListener sVoiceShortcutInfoListener;

    /**
     * Main-looper handler returned from getCallbackHandler by the account, bind and rights-change
     * listeners, and used for the delayed posts in initThirdAccount.
     */
    private static Handler sHandler = new Handler(Looper.getMainLooper());

    /**
     * Call order matters: initAccountAction fills mAccountApi and initRightsAction fills
     * mRightsApi, and the later steps read those fields, becoming a no-op or a log line when a
     * component is missing. mComponentContext is set first because initThirdAccount and the
     * refresh helpers read the field rather than the argument.
     */
    public void mainProcessInit(IComponentContext componentContext) {
        mComponentContext = componentContext;
        //登录态监听

        initVoiceShortcutInfo(componentContext);

        initAccountAction(componentContext);

        initRightsAction();


        // Reads cached account data synchronously. If the Account component is absent, both values
        // stay null and the parameter refresh below is skipped.
        IInfo infoAbility = mAccountApi != null ? mAccountApi.getInfoAbility() : null;
        AccountCustomerInfo info = infoAbility != null ? infoAbility.syncGetData(AccountCustomerInfo.class) : null;
        if (info != null && !TextUtils.isEmpty(info.getToken())) {
            LogUtil.i(TAG, "mainProcessInit on account has get online data");
            try {
                // reply is a numeric string, and only 0 or 2 refresh area info and parameters,
                // e.g. "2" refreshes while "1" does not. A null or non-numeric reply makes
                // parseInt throw, which the catch swallows, so the refresh is skipped.
                int reply = Integer.parseInt(info.getReply());
                if (reply == 0 || reply == 2) {
                    //更新归属地信息
                    updateAreaInfo();
                    // Only services whose last request did not succeed are refreshed here, unlike
                    // the login status callback, which refreshes unconditionally.
                    refreshAllParamsOnce();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // Runs after the account lookup because it reads mAccountApi to decide whether a logged-in
        // user needs binding or syncing.
        initThirdAccount();

        //乐播设置用户信息
        setLBUserInfo();

        // The casting and ad modules both get a snapshot of the token, customer id and subscriber
        // id now. AccountInfoChangeListener repeats these two calls on every later account info
        // change.
        setAdUserInfo();

        // isHiLogined may be null, and null is treated like logged out, so the message queue is
        // only started for a confirmed login.
        Boolean isHiLogined = infoAbility != null ? infoAbility.isHiLogined() : null;
        if (isHiLogined != null && isHiLogined) {
            componentContext.getService(IMsgService.class).getMsgQueueManager().init();
        }
        initAnimationAbilityManager(componentContext);
    }

    /**
     * Decides per host how third-party accounts are set up. A non-matching host whose license code
     * for the provider key equals LicenseHelper.LICENSE_CODE initialises the provider account
     * after a post. Then, for a logged-in user, a matching host syncs account info immediately,
     * while any other host binds third-party SDKs on a later main-loop pass. Each path reports its
     * operation name first.
     */
    private void initThirdAccount() {
        // A null context or null package info counts as a non-matching host, which takes the bind
        // path.
        boolean isJuTv = mComponentContext != null && mComponentContext.getPackageInfo() != null
                && PACKAGE_NAME_JU_TV.equals(mComponentContext.getPackageInfo().packageName);
        LogUtil.i(TAG, "isJuTv = ", isJuTv);

        if (!isJuTv && LicenseHelper.getLicenseCode("tencent").equals(LicenseHelper.LICENSE_CODE)) {
            sHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setTencentInfoForAccount();
                }
            }, DELAY_BIND_THIRD_ACCOUNT);
        }

        IInfo infoAbility = mAccountApi != null ? mAccountApi.getInfoAbility() : null;
        Boolean isHiLogined = infoAbility != null ? infoAbility.isHiLogined() : null;
        if (isHiLogined != null && isHiLogined) {
            if (isJuTv) {
                report_067003(OPTION_NAME_STARTUP_SYNC);
                syncAccountInfoToUnifiedSdk(mComponentContext);
            } else {
                sHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        report_067003(OPTION_NAME_STARTUP_BIND);
                        bindThirdSdk(mComponentContext);
                    }
                }, DELAY_BIND_THIRD_ACCOUNT);

            }
        }
    }

    /**
     * Registers the shortcut listener before reading the cached response, so data from the refresh
     * started below still reaches setVoiceShortcutWords through onSuccess. A null response or an
     * empty word list triggers a refresh; otherwise the cached words are registered at once.
     */
    private void initVoiceShortcutInfo(IComponentContext context) {
        LogUtil.d(TAG, "initVoiceShortcutInfo");
        sVoiceShortcutInfoListener = new VoiceShortcutInfoListener(context);
        IVoiceShortcutInfoService infoService = context.getService(IVoiceShortcutInfoService.class);
        infoService.getParamHandler().registerDataChanged(sVoiceShortcutInfoListener);

        VoiceShortcutInfosResponse response = infoService.getParamHandler().get();
        List<VoiceShortcutInfosResponse.VoiceShortcutInfo> shortcutList = (response != null) ? response.audioWords : null;

        if (shortcutList == null || shortcutList.isEmpty()) {
            infoService.refreshInfo();
        } else {
            sVoiceShortcutInfoListener.setVoiceShortcutWords(shortcutList);
        }

    }

    /**
     * Looks up the Account component by name. If it is missing, the failure is reported and
     * mAccountApi stays null, so none of the three listeners (login status, account info and bind
     * change) is registered and later account-driven steps are skipped.
     */
    private void initAccountAction(IComponentContext componentContext) {
        BaseComponent accountComponent = ComponentRepository
                .getComponent("Account");
        if (null == accountComponent) {
            report_067003(OPTION_NAME_REGISTER_ACCOUNT_LISTENER_FAIL);
            LogUtil.e(TAG, "mainProcessInit() Account component is null");
            return;
        }
        mAccountApi = (IAccountApi) accountComponent.getImp();
        mAccountApi.getListenAbility().register(new LoginStatusChangeListener(componentContext));
        mAccountApi.getListenAbility().register(new AccountInfoChangeListener(componentContext));
        mAccountApi.getListenAbility().register(new IBindInfoChangeListener() {
            @Override
            public void onBindChange(String s) {
                LogUtil.d(TAG, "onBindChange s=", s);
                // Bind change codes are compared as strings. One code syncs account info to the
                // unified SDK. The other logs whether the licensed extension allows account
                // binding and then prepares that SDK. Any other value is only logged.
                if (TextUtils.equals("10007", s)) {
                    report_067003(OPTION_NAME_ACCOUNTUPDATE_SYNC);
                    syncAccountInfoToUnifiedSdk(mComponentContext);
                } else if (TextUtils.equals("2012", s)) {
                    // If createExt returns something that is not an IKtvExt, the log is skipped
                    // but prepareSDK still runs.
                    IExt ext = FactoryManager.createExt(Constants.getKuGouLicense());
                    if (ext instanceof IKtvExt) {
                        IKtvExt kugouException = (IKtvExt) ext;
                        LogUtil.i(TAG, "IKugouExt allowBindAccount:", kugouException.allowBindAccount());
                    }

                    SDKManager.prepareSDK(Constants.getKuGouLicense(), null);

                } else {
                    LogUtil.e(TAG, "onBindChange invalid s=", s);
                }
            }

            @Override
            public Handler getCallbackHandler() {
                return sHandler;
            }
        });
    }

    /**
     * Looks up the Rights component by name and registers a rights-change listener and an
     * SVIP-change listener. If the component is missing, the failure is reported and mRightsApi
     * stays null, which the token-expiry and VIP-info steps both check for.
     */
    private void initRightsAction() {
        //权益变化监听
        //lint:LogicExceptionHelper-[067][003]
        BaseComponent rightsComponent = ComponentRepository.getComponent("Rights");
        if (null == rightsComponent) {
            report_067003(OPTION_NAME_REGISTER_RIGHTS_LISTENER_FAIL);
            LogUtil.e(TAG, "mainProcessInit() Rights component is null");
            return;
        }
        mRightsApi = (IRightsApi) rightsComponent.getImp();
        mRightsApi.getCommonRights().registerRightsChangeListener(new IRightsChangeListener() {
            @Override
            public void onChange() {
                // On any rights change, in this order: flag the member module if it resolves,
                // forward the token expiry, post a corner-mark refresh event on the default
                // EventBus, and rebuild the casting VIP data.
                LogUtil.i(TAG, "RIGHTS CHANGE");
                //权益发生变化，设置会员标志
                if (getMemberApi() != null) {
                    LogUtil.i(TAG, "MEMBER SIGN");
                    getMemberApi().setMemberMoudleSign();
                }
                setYoukuRefreshTime();
                EventBus.getDefault().post(new VideoEduViewInfo.RefreshCornerMarkEvent());

                setLBVipInfo();
            }

            @Override
            public Handler getCallbackHandler() {
                return sHandler;
            }
        });

        mRightsApi.getCommonRights().registerSvipChangeListener(new ISVIPChangeListener() {
            @Override
            public void onChange(String svipType) {
                // A null or empty SVIP type is ignored. Otherwise the user's package set is stored
                // before binding all SDKs; this is the only call site of bindThirdSDKAll.
                if (!TextUtils.isEmpty(svipType)) {
                    AbilityManager.getInstance().setUserPackages(svipType);
                    report_067003(OPTION_NAME_SVIP_BIND);
                    bindThirdSDKAll(mComponentContext);
                }
            }
        });
    }

    /**
     * Walks rights, VIP info, vod and user profile, treating any null link as an expiry of 0, and
     * forwards only a positive value. The value is multiplied by 1000 in long arithmetic and sent
     * as a string, e.g. 1200 becomes "1200000".
     */
    private void setYoukuRefreshTime() {
        IRightsCommon commonRights = mRightsApi != null ? mRightsApi.getCommonRights() : null;
        VipInfo vipInfo = commonRights != null ? commonRights.getVipInfo() : null;
        VipVod vod = vipInfo != null ? vipInfo.vod : null;
        VodUserProfile profile = vod != null ? vod.user_profile : null;
        long youkuTokenExpire = profile != null ? profile.youku_token : 0;

        if (youkuTokenExpire > 0) {
            HashMap<String, String> params = new HashMap<>();
            params.put("YoukuTokenExpire", String.valueOf(1000 * youkuTokenExpire));
            LogUtil.i(TAG, "setYoukuRefreshTime -- " + youkuTokenExpire);
            Vod40Adapter.setLoginParams(params);
        }
    }

    /**
     * ｜
     * 获取Member组件
     * ｜
     */
    private IMemberApi getMemberApi() {
        LogUtil.e(TAG, "getMemberApi()");
        // Resolves the Member component on first use and caches it. While the component is
        // missing, every call retries the lookup and returns null.
        if (mMemberApi != null) {
            return mMemberApi;
        }

        initMemberAction();

        return mMemberApi;
    }

    /**
     * ｜
     * 初始化Member组件
     * ｜
     */
    private void initMemberAction() {
        // Leaves mMemberApi null when the component is missing; the rights listener checks
        // getMemberApi for null before use.
        BaseComponent memberComponent = ComponentRepository.getComponent("Member");
        if (null == memberComponent) {
            LogUtil.e(TAG, "mainProcessInit() Member component is null");
            return;
        }
        mMemberApi = (IMemberApi) memberComponent.getImp();
    }

    private void updateAreaInfo() {
        // Skipped without a log when either the context or the area info service is absent.
        IAreaInfoService areaInfoService = mComponentContext != null ? mComponentContext.getService(IAreaInfoService.class) : null;
        if (areaInfoService != null) {
            areaInfoService.refreshInfo();
        }
    }

    /**
     * Runs refreshParamOnce over five parameter services, including voice shortcuts. A null
     * context skips all of them.
     */
    private void refreshAllParamsOnce() {
        if (mComponentContext == null) {
            return;
        }
        LogUtil.i(TAG, "refreshAllParamsOnce: ");
        refreshParamOnce(mComponentContext, ISystemParamService.class);
        refreshParamOnce(mComponentContext, ICommonSceneParamService.class);
        refreshParamOnce(mComponentContext, IDeviceH5AbilityService.class);
        refreshParamOnce(mComponentContext, IDeviceVersionAbilityService.class);
        refreshParamOnce(mComponentContext, IVoiceShortcutInfoService.class);
    }

    /**
     * Refreshes a service only when its handler has not yet had a successful request, so repeated
     * calls after a success do nothing. A missing service or handler is logged and skipped.
     */
    private void refreshParamOnce(IComponentContext context, Class<? extends IParamService> clazz) {
        IParamService paramService = context.getService(clazz);
        if (paramService == null) {
            LogUtil.w(TAG, "refreshParam: paramService is null");
            return;
        }
        IParamHandler paramHandler = paramService.getParamHandler();
        if (paramHandler == null) {
            LogUtil.w(TAG, "refreshParam: paramHandler is null");
            return;
        }
        boolean requestSucceed = paramHandler.isRequestSucceed();
        if (requestSucceed) {
            LogUtil.i(TAG, "getParam: requestSucceed, return");
            return;
        }
        paramService.refreshInfo();
    }

    /**
     * Copies the current token, customer id and subscriber id into a new casting UserInfo. Nothing
     * is sent when the account API or its info ability is null.
     */
    private void setLBUserInfo() {
        if(null == mAccountApi){
            LogUtil.i(TAG, "mAccountApi is null.");
        } else {
            LogUtil.i(TAG, "mAccountApi.getInfoAbility(),",mAccountApi.getInfoAbility());
        }
        if (mAccountApi != null && mAccountApi.getInfoAbility() != null) {
            UserInfo userInfo = new UserInfo();
            userInfo.accessToken = mAccountApi.getInfoAbility().getToken();
            userInfo.customerId = mAccountApi.getInfoAbility().getCustomerId();
            userInfo.subscriberId = mAccountApi.getInfoAbility().getSubscriberId();
            LBContext.setUserInfo(userInfo);
        }
    }

    /**
     * Builds an AdAccountInfo from the account info. isLogin is only assigned when isHiLogined is
     * non-null; otherwise it keeps AdAccountInfo's default. Any throwable is caught and logged, so
     * the account info callback goes on to the token forwarding after a failure here.
     */
    private void setAdUserInfo() {
        try {
            if(null == mAccountApi){
                LogUtil.i(TAG, "setAdUserInfo mAccountApi is null.");
                return;
            }
            IInfo infoAbility = mAccountApi.getInfoAbility();
            if (infoAbility != null) {
                LogUtil.i(TAG, "setAdUserInfo");
                AdAccountInfo info = new AdAccountInfo();
                info.accessToken = infoAbility.getToken();
                info.customerId = infoAbility.getCustomerId();
                info.subscriberId = infoAbility.getSubscriberId();
                Boolean isLogin = infoAbility.isHiLogined();
                if(isLogin != null) {
                    info.isLogin = isLogin;
                }

                AdExtendBusinessContext.setUserInfo(info);
            } else {
                LogUtil.e(TAG, "setAdUserInfo info null!");
            }
        } catch (Throwable th) {
            LogUtil.e(TAG, "setAdUserInfo error:", th.getMessage());
        }
    }

    /**
     * Converts the rights component's carousel trade resources, keyed by integer, into
     * casting-model beans copying id, vender_id, second_vender and endTime. Null beans are
     * dropped, and a key whose list is null maps to an empty list, e.g. {1:[a,null], 2:null}
     * becomes {1:[a'], 2:[]}. The map is sent even when rights data is missing, in which case it
     * is empty.
     */
    private void setLBVipInfo() {
        Map<Integer, List<OrderVendorBean>> carouselTradeResourceMap = new HashMap<>();

        if (mRightsApi == null) {
            LogUtil.i(TAG, "onChange-mRightsApi is null.");
        } else if (mRightsApi.getVodRights() == null) {
            LogUtil.i(TAG, "onChange-mRightsApi.getVodRights() is null.");
        } else {
            Map<Integer, List<com.ju.component.rights.entity.OrderVendorBean>> carouselTradeResourceObjectMap = mRightsApi.getVodRights().getCarouselTradeResourceMap();

            if (null == carouselTradeResourceObjectMap) {
                LogUtil.i(TAG, "onChange-mRightsApi.getVodRights().getCarouselTradeResourceMap() is null.");
            } else {
                Set<Integer> keys = carouselTradeResourceObjectMap.keySet();
                if (null != keys) {
                    for (Integer integer : keys) {
                        List<OrderVendorBean> orderVendorBeans = new ArrayList<>();
                        List<com.ju.component.rights.entity.OrderVendorBean> orderVendorBeanObjects = carouselTradeResourceObjectMap.get(integer);
                        if (orderVendorBeanObjects != null) {
                            for (com.ju.component.rights.entity.OrderVendorBean orderVendorBeanObject : orderVendorBeanObjects) {
                                if (orderVendorBeanObject != null) {
                                    OrderVendorBean orderVendorBean = new OrderVendorBean();
                                    orderVendorBean.id = orderVendorBeanObject.id;
                                    orderVendorBean.vender_id = orderVendorBeanObject.vender_id;
                                    orderVendorBean.second_vender = orderVendorBeanObject.second_vender;
                                    orderVendorBean.endTime = orderVendorBeanObject.endTime;
                                    orderVendorBeans.add(orderVendorBean);
                                }
                            }
                        }
                        carouselTradeResourceMap.put(integer, orderVendorBeans);
                    }

                }
            }

        }

        LBContext.setVipInfo(new com.ju.lb.model.VipInfo(carouselTradeResourceMap));
    }

     /**
      * Refreshes four parameter services on every status change, then acts by status. Status 1
      * marks a pending login for AccountInfoChangeListener and starts the message queue. Status 2
      * unbinds third-party SDKs and clears the user package set. Any status other than 1 destroys
      * the message queue. Social data is synced last with the status and the entity's
      * first-callback flag.
      */
     private static class LoginStatusChangeListener implements IUserLoginStatusChangeListener {
        private IComponentContext mComponentContext;

        public LoginStatusChangeListener(IComponentContext context) {
            mComponentContext = context;
        }

        @Override
        public Handler getCallbackHandler() {
            return sHandler;
        }

        @Override
        public void customerLoginStatusNotifyChange(AccountSecretEntity secretEntity, int status) {
            LogUtil.d(TAG, "customerLoginStatusNotifyChange");
            if (mComponentContext == null) {
                report_067003(OPTION_NAME_COMPONENT_CONTEXT_NULL);
                return;
            }

            // Unlike refreshAllParamsOnce, these refresh regardless of earlier success and leave
            // out the voice shortcut service.
            mComponentContext.getService(ISystemParamService.class).refreshInfo();
            mComponentContext.getService(ICommonSceneParamService.class).refreshInfo();
            mComponentContext.getService(IDeviceH5AbilityService.class).refreshInfo();
            mComponentContext.getService(IDeviceVersionAbilityService.class).refreshInfo();
            // Only status 1 sets the flag; the bind itself waits for the next account info
            // callback.
            if (status == 1) {
                mIsLoginStatusChange = true;
            } else {
                LogUtil.d(TAG, "unBindThirdSdk i = ", status);
                if(status == 2) {
                    report_067003(OPTION_NAME_LOGOUT_UNBIND);
                    unBindThirdSdk(mComponentContext);
                    AbilityManager.getInstance().setUserPackages("");
                }
            }
            if(status == 1) {
                mComponentContext.getService(IMsgService.class).getMsgQueueManager().init();
            } else {
                mComponentContext.getService(IMsgService.class).getMsgQueueManager().destory();
            }
            // A null entity counts as not being the first callback.
            boolean isFirstCallBack =
                    null != secretEntity && secretEntity.isFirstCallBack;
            SocialSyncHelper.sync(mComponentContext.getHostApplication(), status, isFirstCallBack);
        }
    }

    /**
     * Non-static so it can call setLBUserInfo, setAdUserInfo and the refresh helpers on the
     * enclosing instance. Each customer info change either completes a pending login by binding,
     * or otherwise syncs account info to the unified SDK.
     */
    private class AccountInfoChangeListener implements IAccountInfoChangeListener {
        private IComponentContext mComponentContext;

        public AccountInfoChangeListener(IComponentContext context) {
            mComponentContext = context;
        }

        @Override
        public Handler getCallbackHandler() {
            return sHandler;
        }

        @Override
        public void customerInfoNotifyChange(AccountSecretEntity secretEntity, int status) {
            LogUtil.d(TAG, "customerInfoNotifyChange, status=", status);
            if (mComponentContext == null) {
                report_067003(OPTION_NAME_COMPONENT_CONTEXT_NULL);
                return;
            }

            // Consumes the flag set by a status-1 login. The flag is cleared even when this status
            // is not 1, in which case neither bind nor sync runs for this call. For example, login
            // status 1 followed by info status 1 binds, and a second info callback then syncs.
            if (mIsLoginStatusChange) {
                mIsLoginStatusChange = false;
                LogUtil.d(TAG, "bindThirdSdk  unBindThirdSdk status = ", status);
                if (status == 1) {
                    report_067003(OPTION_NAME_LOGIN_BIND);
                    bindThirdSdk(mComponentContext);
                }
            } else {
                LogUtil.d(TAG, "syncAccountInfoToUnifiedSdk");
                report_067003(OPTION_NAME_ACCOUNTUPDATE_SYNC);
                syncAccountInfoToUnifiedSdk(mComponentContext);
            }

            // Statuses 1 and 3 refresh area info and any parameter service not yet fetched
            // successfully.
            if (status == 1
                    || status == 3) {
                //登录后刷新配置项
                updateAreaInfo();
                refreshAllParamsOnce();
            }

            setLBUserInfo();

            setAdUserInfo();
            // Token changes are forwarded only when an entity is supplied; the status, customer id
            // and token go to the IM manager unchanged.
            if (null != secretEntity) {
                String customerId = secretEntity.customerId;
                String token = secretEntity.token;
                IMLogicManager.getInstance().onTokenChanged(status, customerId, token);
            }
        }

        @Override
        public void accountDetailNotifyChange(AccountCustomerInfo info) {
            // Detail changes always sync. There is no context check here;
            // syncAccountInfoToUnifiedSdk's null guard covers a null context.
            LogUtil.d(TAG, "accountDetailNotifyChange");
            report_067003(OPTION_NAME_INTEGRATED_SYNC);
            syncAccountInfoToUnifiedSdk(mComponentContext);
        }
    }

    /**
     * Turns shortcut word responses into voice events. Each word is registered with the voice
     * library, and a recognised word is looked up to its jump params and dispatched either to the
     * widget task or to ThirdJumpUtils. Its own main-looper handler makes registration run on the
     * main thread, whichever thread delivers the data.
     */
    private static class VoiceShortcutInfoListener implements IParamHandler.ICallback<VoiceShortcutInfosResponse> {
        private IComponentContext mComponentContext;
        private Handler mHandler;

        public VoiceShortcutInfoListener(IComponentContext context) {
            mComponentContext = context;
            mHandler = new Handler(Looper.getMainLooper());
        }

        /**
         * The list is captured and processed later on the main looper. Each info's words map to
         * that info's params. A word repeated across infos keeps the last params in the map but
         * appears twice in the list, so it is registered twice, e.g. infos A{"x"} and B{"x","y"}
         * give map {x:B.params, y:B.params} and list [x, x, y].
         */
        public void setVoiceShortcutWords(final List<VoiceShortcutInfosResponse.VoiceShortcutInfo> shortcutList) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    long startTimes = SystemTime.currentTimeMillis();
                    final Map<String, String> map = new HashMap<>();
                    List<String> list = new ArrayList<>();
                    for (VoiceShortcutInfosResponse.VoiceShortcutInfo shortcutInfo : shortcutList) {
                        //给指令赋值
                        for (String shortcutWord : shortcutInfo.getShortcutList()) {
                            map.put(shortcutWord, shortcutInfo.params);
                            list.add(shortcutWord);
                        }
                    }
                    LogUtil.d(TAG, "CEXX-setVoiceShortcutWords-map : " + map);
                    LogUtil.d(TAG, "CEXX-setVoiceShortcutWords-list : " + list);
                    // The context and jump helper are resolved once and shared by every word
                    // listener created below.
                    final Context context = mComponentContext.getHostApplication();
                    final ThirdJumpUtils jumpUtils = ThirdJumpUtils.getInstance(mComponentContext);
                    try {
                        // Empty keywords are skipped. An exception while registering stops the
                        // remaining words and is only printed.
                        for (String keyword : list) {
                            if (!TextUtils.isEmpty(keyword)) {
                                VoiceUtils.setVoiceEvent(true, keyword, new VoiceInteractionLogic.VoiceMessageListener() {
                                    @Override
                                    public boolean onGetVoiceMessage(VoiceMessage mVoiceMessage) {
                                        // Uses the keyword carried by the message, not the one
                                        // captured at registration, and returning true marks the
                                        // message handled. A keyword missing from the map yields
                                        // null params, which are passed on as is.
                                        String keyword = mVoiceMessage.getmKeyword();
                                        LogUtil.d(TAG, "CEXX-setVoiceShortcutWords-keyword : " + keyword);
                                        if (!TextUtils.isEmpty(keyword)) {
                                            String params = map.get(keyword);
                                            LogUtil.i(TAG, "CEXX-setVoiceShortcutWords-params : " + map.get(keyword));

                                            jumpByVoiceMessage(context, params, keyword, jumpUtils);
                                            return true;
                                        } else {
                                            return false;
                                        }
                                    }
                                }, context);
                            } else {
                                continue;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    LogUtil.d(TAG, "setVoiceShortcutWords()  duration : ", SystemTime.currentTimeMillis() - startTimes);
                }
            });
        }

        /**
         * 实现对语音指令的跳转
         *
         * @param context   上下文
         * @param params    语音指令跳转参数
         * @param keyword   语音指令关键词
         * @param jumpUtils ThirdJumpUtils 对象
         */
        private void jumpByVoiceMessage(Context context, String params, String keyword, ThirdJumpUtils jumpUtils) {
            // Inside the widget task, the params travel in an explicit activity intent wrapped in
            // a broadcast to the current widget package. Otherwise the params JSON is parsed,
            // tagged with the keyword and type "1", re-serialised and passed to jumpTo with the
            // "insidedirect" source.
            if (isInWidgetProTask(context)) {
                Intent superAppIntent = new Intent();
                superAppIntent.putExtra("superAppParam", params);
                superAppIntent.putExtra("thirdPackageName", "insidedirect");
                superAppIntent.setClassName("com.fenmevik.tv.vod", "com.ju.old.library.ui.thirdpartner.ThirdPartnerActivity");
                Intent voiceIntent = new Intent();
                voiceIntent.setAction("com.ju.secondscreen.jump.voice");
                voiceIntent.setPackage(WidgetProHelper.getCurWidgetProPkgName());
                voiceIntent.putExtra("app_switch_intent", superAppIntent);
                context.sendBroadcast(voiceIntent);
            } else {
                ThirdPartnerEntry thirdPartnerEntry = JsonUtil.parse(params, ThirdPartnerEntry.class);
                thirdPartnerEntry.setWords(keyword);
                thirdPartnerEntry.setType("1");
                jumpUtils.jumpTo(context, JsonUtil.serialize(thirdPartnerEntry), "insidedirect");
            }
        }

        /**
         * 是否在Widget Pro卡片拉起的任务中
         *
         * @param context 上下文
         * @return true 在Widget Pro卡片拉起的任务中
         * false 不在Widget Pro卡片拉起的任务中
         */
        private boolean isInWidgetProTask(Context context) {
            // True only when widget support is reported, the platform is API 34 or later, and some
            // running task's base activity belongs to the current widget package. The first match
            // ends the scan.
            boolean isTop = false;
            if (WidgetProHelper.isSupportWidgetPro() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(-10001);
                if (taskInfo != null && !taskInfo.isEmpty()) {
                    for (ActivityManager.RunningTaskInfo aTaskInfo : taskInfo) {
                        if (aTaskInfo != null && aTaskInfo.baseActivity != null
                                && TextUtils.equals(aTaskInfo.baseActivity.getPackageName(), WidgetProHelper.getCurWidgetProPkgName())) {
                            isTop = true;
                            break;
                        }
                    }
                }
            }
            return isTop;
        }

        @Override
        public void onSuccess(VoiceShortcutInfosResponse response) {
            // Null responses and empty word lists are ignored, so this listener registers nothing
            // new for them.
            List<VoiceShortcutInfosResponse.VoiceShortcutInfo> shortcutList = response != null ? response.audioWords : null;
            if (shortcutList != null && shortcutList.size() != 0) {
                setVoiceShortcutWords(shortcutList);
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            LogUtil.e(TAG, "initVoiceShortcutInfo fail:", code, ", ", msg);
        }
    }

    /**
     * Initialises animation config with the application context only when the device version
     * ability service is available. A null context or service is logged and skipped.
     */
    private void initAnimationAbilityManager(IComponentContext componentContext) {
        if (componentContext == null) {
            LogUtil.e(TAG, "initAnimationAbilityManager: context is null");
            return;
        }
        IDeviceVersionAbilityService abilityService = componentContext.getService(IDeviceVersionAbilityService.class);
        if (abilityService == null) {
            LogUtil.e(TAG, "initAnimationAbilityManager: service is null");
            return;
        }
        AnimationConfigHelper.get_instance().init(componentContext.getHostApplication().getApplicationContext());
    }

    /**
     * This and the next three helpers share one pattern: resolve IThirdAccountService from the
     * context and do nothing when either the context or the service is null, so callers may pass a
     * null context.
     */
    private static void bindThirdSdk(IComponentContext context) {
        IThirdAccountService accountService = context != null ? context.getService(IThirdAccountService.class) : null;
        if (accountService != null) {
            accountService.bindThirdSdk();
        }
    }

    /**
     * 本方法只有SVIP权益变化时会使用，其它地方调用时需要过滤
     */
    private static void bindThirdSDKAll(IComponentContext context) {
        IThirdAccountService accountService = context != null ? context.getService(IThirdAccountService.class) : null;
        if (accountService != null) {
            accountService.bindThirdSDKAll();
        }
    }

    private static void unBindThirdSdk(IComponentContext context) {
        IThirdAccountService accountService = context != null ? context.getService(IThirdAccountService.class) : null;
        if (accountService != null) {
            accountService.unBindThirdSdk();
        }
    }

    private static void syncAccountInfoToUnifiedSdk(IComponentContext context) {
        IThirdAccountService accountService = context != null ? context.getService(IThirdAccountService.class) : null;
        if (accountService != null) {
            accountService.syncAccountInfoToUnifiedSdk();
        }
    }

    /**
     * Initialises the account manager for the licensed provider. When the result is true and
     * account info is available, it stores the guid and qua from Vod40Adapter via syncSetData; a
     * false result is only logged.
     */
    private void setTencentInfoForAccount() {
        AccountManager.getInstance().init("TENCENT", new IOPCallback() {
            @Override
            public void onFinished(String s, boolean result, Map<String, String> map) {
                LogUtil.d(TAG, " result is ", result);
                if (result) {
                    IInfo info = mAccountApi != null ? mAccountApi.getInfoAbility() : null;
                    if (info != null) {
                        TencentInitInfo initInfo = new TencentInitInfo();
                        initInfo.tencentGuid = Vod40Adapter.getTencentGuid();
                        initInfo.tencentQua = Vod40Adapter.getTencentVideoQua();
                        LogUtil.d(TAG, "guid is ", initInfo.tencentGuid, "  qua is ", initInfo.tencentQua);
                        info.syncSetData(initInfo);
                    }
                }
            }
        });
    }

    /**
     * Sends the same operation name to two reporters, LogReporter and SystemReportManager. Both
     * use component "mdAdapter" and "-1" for product code and message, and SystemReportManager
     * also gets the fixed codes "067" and "003".
     */
    private static void  report_067003(String operationName) {
        //lint:LogicExceptionHelper-067[067][003]
        LogUtil.d(TAG, "report_067003:", operationName);
       LogReporter.getInstance().report(
                new RightsStabilityRateLogInfo.Builder()
                        .productcode("-1")
                        .component("mdAdapter")
                        .operationname(operationName)
                        .exceptionmessage("-1")
                        .extraObjMethod(new SystemReportManager.DefaultExtraObj())
                        .build());
        SystemReportManager.getInstance().reportExceptionLogInfo(
                "-1", "mdAdapter", "067", "003", operationName, "-1", null);
    }
}
