/*
 * Implements the account component's public API as a facade over AccountInfoManager, which holds
 * the user, token and login state that the simple getters read. Setup runs in two steps.
 * initialize wires up the environment, reporting, the token-error broadcast receiver and event
 * subscribers. initializeAsync then detects the account app and the app identity, resets
 * privacy-policy data when the license party changes, registers the login listener and finally
 * calls AccountInfoManager.init(). A main-looper Handler runs the timed work: throttled token
 * refresh after errors, the delayed agreement dialog and retries for the device serial number,
 * with isRefreshing, mRefreshCount and mLastRequestTime shared between the broadcast path, the
 * event path and that Handler.
 */
package com.ju.component.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ju.api.base.ICallback;
import com.ju.api.capability.BaseLibEvn;
import com.ju.component.ComponentRepository;
import com.ju.component.account.api.AccountComponentContext;
import com.ju.component.account.api.IAccountApi;
import com.ju.component.account.api.action.IAction;
import com.ju.component.account.api.info.IInfo;
import com.ju.component.account.api.listen.IAccountInfoChangeListener;
import com.ju.component.account.api.listen.IListen;
import com.ju.component.account.api.listen.IUserLoginStatusChangeListener;
import com.ju.component.account.apk.SignonProviderHelper;
import com.ju.component.account.apk.tools.CacheManager;
import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.account.entity.ThirdBindInfoReply;
import com.ju.component.account.env.AccountEnv;
import com.ju.component.account.env.EnvHelper;
import com.ju.component.account.log.ALog;
import com.ju.component.account.main.AccountInfoManager;
import com.ju.component.account.report.AccountReportManager;
import com.ju.component.account.ui.login.tools.AccountAgreeUtils;
import com.ju.component.account.ui.login.tools.AccountDialogManager;
import com.ju.component.account.ui.login.tools.AgreeDialogSeqBean;
import com.ju.component.account.utils.AThreadPoolUtil;
import com.ju.component.account.utils.AccountSharedPreferencesUtils;
import com.ju.component.account.utils.AccountUtils;
import com.ju.component.account.utils.SDKUtils;
import com.ju.device.ability.DeviceAbility;
import com.ju.homepage.api.IHomePageApi;
import com.ju.homepage.dialogseq.IDialogSeqService;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.app.IAppInfoService;
import com.ju.middleware.api.service.auth.IPlayAuthService;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.ISubscriber;
import com.ju.middleware.api.service.distribution.event.AreaInfoEvent;
import com.ju.middleware.api.service.distribution.event.stick.RefreshTokenEvent;
import com.ju.middleware.api.service.distribution.event.stick.RunningStateEvent;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.helper.license.LicenseManager;

public class AccountApiImp implements IAccountApi {

    private static final String TAG = "AccountApiImp";
    /**
     * The ability objects are created lazily by their getters on first call and then reused for
     * the lifetime of this instance.
     */
    private InfoAbility mInfo;
    private ListenAbility mListen;
    private ActionAbility mAction;

    /**
     * Message codes handled by mHandler: clear the refresh guard, reset the retry counter after
     * the long back-off, show the agreement dialog, and retry reading the device serial number.
     */
    private static final int MSG_RESET_TOKEN_TAG = 1;
    private static final int MSG_RESET_REFRESH_FLAG = 2;
    private static final int MSG_SHOW_AGREEMENT_DIALOG = 3;
    private static final int MSG_RETRY_PRE_ID = 4;

    /**
     * Action watched by TokenRefreshReceiver; only an ErrorCode extra equal to
     * ERROR_CODE_TOKEN_INVALID leads to a refresh, other codes are just logged.
     */
    private static final String ACTION_TOKEN_ERROR = "com.ju.component.account.action.TOKEN_ERROR";

    /**
     * Copied from sdkEnv in initializeAsync and only logged; it stays null when no sdkEnv is
     * supplied.
     */
    private String mApiVersion;

    // 即时返回事件监听
    private IUserLoginStatusChangeListener mLoginStatusListener;
    /**
     * Created once in registDialogEvent and reused by the delayed MSG_SHOW_AGREEMENT_DIALOG check,
     * so the dialog service and the check refer to the same sequence entry.
     */
    private AgreeDialogSeqBean mAgreeSeqBean;

    /**
     * @return 返回用户个人信息
     */
    @Override
    public AccountCustomerInfo getAcountEntity() {
        return AccountInfoManager.getInstance().getAccountEntity();
    }

    /**
     * 刷新token
     */
    @Override
    public void refreshToken() {
        // Tags this as a caller-requested refresh with type 5 before starting it; the token-error
        // path uses type 4 instead.
        AccountInfoManager.getInstance().setRefreshType(5);
        AccountInfoManager.getInstance().initTokenInfo();
    }

    /**
     * @return 返回是否是有效用户
     */
    @Override
    public boolean isValideStatus() {
        return AccountInfoManager.getInstance().isValideStatus();
    }

    /**
     * @return 返回token
     */
    @Override
    public String getToken() {
        return AccountInfoManager.getInstance().getToken();
    }

    /**
     * @return 返回用户id
     */
    @Override
    public String getCustomerId() {
        return AccountInfoManager.getInstance().getCustomerId();
    }

    /**
     * @return 返回用户名
     */
    @Override
    public String getSubscriberId() {
        return AccountInfoManager.getInstance().getSubscriberId();
    }

    /**
     * @return 返回真实姓名
     */
    @Override
    public String getName() {
        return AccountInfoManager.getInstance().getName();
    }

    @Override
    public String getNickName() {
        return AccountInfoManager.getInstance().getNickname();
    }

    @Override
    public String getHeaderUrl() {
        return AccountInfoManager.getInstance().getHeaderUrl();
    }

    /**
     * @return 返回账号登录态
     */
    @Override
    public Boolean isHiLogined() {
        return AccountInfoManager.getInstance().isLogin();
    }

    /**
     * @return 返回用户手机号
     */
    @Override
    public String getMobilePhone() {
        return AccountInfoManager.getInstance().getMobilePhone();
    }

    /**
     * 获取能力接口
     */
    @Override
    public IInfo getInfoAbility() {
        if (mInfo == null) {
            mInfo = new InfoAbility();
        }
        return mInfo;
    }

    /**
     * 获取侦听接口
     */
    @Override
    public IListen getListenAbility() {
        if (mListen == null) {
            mListen = new ListenAbility();
        }
        return mListen;
    }

    /**
     * 获取动作接口
     */
    @Override
    public IAction getActionAbility() {
        if (mAction == null) {
            mAction = new ActionAbility();
        }
        return mAction;
    }

    /**
     * 组件初始化
     *
     * @param accountEnv 应用上下文
     */
    @Override
    public void initialize(AccountEnv accountEnv) {
        if (accountEnv == null) {
            LogUtil.e(TAG, "initialize(), params is null");
            return;
        }

        BaseLibEvn.setDeviceAbility(DeviceAbility.getINSTANCE());


        // The plugin version is written into sdkEnv before EnvHelper.init so the helper receives
        // it; EnvHelper.init is still called when sdkEnv is null.
        if (accountEnv.sdkEnv != null) {
            accountEnv.sdkEnv.pluginVersion = MiddlewareEnv.getInstance().getPluginInfoVersion();
        }
        EnvHelper.getINSTANCE().init(accountEnv.sdkEnv);

        // Everything that needs a Context is skipped when sdkEnv or its context is missing,
        // including the SharedPreferences preload on a pool thread, reporting, the cache context
        // and the token-error receiver.
        if (accountEnv.sdkEnv != null && accountEnv.sdkEnv.context != null) {

            // 预先加载SharedPreferences
            AThreadPoolUtil.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    AccountSharedPreferencesUtils.getSharedPreferences(accountEnv.sdkEnv.context, "default", Context.MODE_PRIVATE);
                }
            });

            AccountReportManager.getInstance().init(accountEnv.sdkEnv.context);
            CacheManager.setPlatContext(accountEnv.sdkEnv.context);
            initReceiver(accountEnv.sdkEnv.context);

            AccountInfoManager.getInstance().initPlayLicense(LicenseManager.getLicense());
            // For the playlet packages the account app is treated as absent and the account-system
            // flag is cleared; initializeAsync skips its own app-exist check for them, so these
            // flags stay false.
            if (isWeiDuanJu(accountEnv.sdkEnv.context)) {
                AccountUtils.ACCOUNT_APK_EXIST = false;
                AccountUtils.sIsHisenseAccountSystem = false;
            }
        }

        if (AccountComponentContext.getInstance().getComponentContext().getService(IEventDistributionService.class) != null) {
            AccountComponentContext.getInstance().getComponentContext().getService(IEventDistributionService.class).register(new ISubscriber<AreaInfoEvent>() {
                @Override
                public void onEvent(AreaInfoEvent areaInfoEvent) {
                    // The region is updated only when every level of the event is present and
                    // regionCode is non-empty; otherwise the event is ignored.
                    if (areaInfoEvent != null && areaInfoEvent.mData != null && areaInfoEvent.mData.param != null && !TextUtils.isEmpty(areaInfoEvent.mData.param.regionCode)) {
                        AccountInfoManager.getInstance().setRegionCode(areaInfoEvent.mData.param.regionCode);
                    }
                }

                @Override
                public Handler getCallbackHandler() {
                    return mHandler;
                }
            });
        }
        // Local data is loaded before the change listener is registered and before
        // registerTokenStateEvent, so the listener that clears isRefreshing is in place before any
        // RefreshTokenEvent can arrive.
        AccountInfoManager.getInstance().loadLocalInfoForInit();
        AccountInfoManager.getInstance().register(new IAccountInfoChangeListener() {

            @Override
            public Handler getCallbackHandler() {
                return mHandler;
            }

            @Override
            public void customerInfoNotifyChange(AccountSecretEntity accountSecretEntity, int poll) {
                // token信息更新回调
                LogUtil.d(TAG, "refresh token end");
                // Any token update ends the refresh guard before its 30-second timer fires, so the
                // next token error can refresh at once.
                isRefreshing = false;
            }

            @Override
            public void accountDetailNotifyChange(AccountCustomerInfo accountCustomerInfo) {
                // 用户信息更新回调
            }

        });
        registerTokenStateEvent();
    }

    /**
     * Copies app key, secret and channel from IAppInfoService into AccountInfoManager; for the
     * NewTv app it also sets sPoliceType according to which playlet package is running, leaving it
     * unchanged otherwise.
     */
    private void initSdkAppInfo(Context context) {
        IAppInfoService component = AccountComponentContext.getInstance()
                .getComponentContext()
                .getService(IAppInfoService.class);
        if (component != null) {
            final IAppInfoService.AppInfo appInfo = component.getAppInfo();
            if (appInfo != null) {
                AccountInfoManager.getInstance().setAppSecretInfo(appInfo.appKey, appInfo.appSecret);
                AccountInfoManager.getInstance().setThirdPartyChannel(appInfo.thirdPartyChannel);

                if (appInfo.appName == IAppInfoService.AppInfo.AppName.NewTv) {
                    // 微短剧
                    if (isOldWeiDuanJu(context)) {
                        AccountUtils.sPoliceType = "1008";
                    } else if (isHisenseWeiDuanJu(context)) {
                        AccountUtils.sPoliceType = "1016";
                    }
                }
            }
        }
    }

    /**
     * 组件初始化
     */
    @Override
    public void initializeAsync(AccountEnv accountEnv) {
        if (accountEnv == null) {
            LogUtil.e(TAG, "initializeAsync(), params is null");
            return;
        }
        if (accountEnv.sdkEnv != null) {
            // 获取版本信息
            mApiVersion = accountEnv.sdkEnv.apiVersion;
            Context context = accountEnv.sdkEnv.context;
            // With a null context none of the file path, app-exist check, app info or dialog
            // manager setup happens.
            if (context != null) {
                if (context.getFilesDir() != null) {
                    AccountUtils.sFilePath = context.getFilesDir().getPath();
                }
                // Computed once and reused: for the playlet packages ACCOUNT_APK_EXIST keeps the
                // false set in initialize, and AccountDialogManager is never initialized.
                boolean isWeiDuanJu = isWeiDuanJu(context);
                if (!isWeiDuanJu) {
                    AccountUtils.ACCOUNT_APK_EXIST = SDKUtils.isAppExist(context, "com.zalmevik.hitv.hicloud.account");
                }
                initSdkAppInfo(context);

                if (!isWeiDuanJu) {
                    AccountDialogManager.getInstance().init(context);
                }
            }
        }
        // mApiVersion is only logged; it stays null when sdkEnv was absent.
        LogUtil.i(TAG, "mApiVersion is ", mApiVersion);

        // Runs before the login listener is registered and init() is called, so protocol data is
        // reset for a new license party before any login callback reads it.
        checkControlParty();

        // Starts the serial-number lookup; if the play-auth service is missing or returns an empty
        // value it re-schedules itself every 5 seconds through MSG_RETRY_PRE_ID.
        initPlatformInfo();

        mLoginStatusListener = new IUserLoginStatusChangeListener() {
            @Override
            public void customerLoginStatusNotifyChange(AccountSecretEntity accountSecretEntity, int state) {
                // 登录状态变化
                AccountAgreeUtils.resetHandler();
                // State 1 fetches third-party account info, then either queues the update-protocol
                // check (first callback) or just reloads the last protocol info.
                if (state == 1) {

                    // 登陆成功之后，获取第三方账号信息
                    initThirdAccountInfo();

                    // 首次登陆授权判断
                    if (accountSecretEntity != null && accountSecretEntity.isFirstCallBack) {
                        // The sequence bean is registered with the home page dialog service first,
                        // so the same bean is in place when the delayed dialog check runs.
                        registDialogEvent();
                        checkNeedShowUpdateProtocol();
                    } else {
                        AccountAgreeUtils.getLastProtInfo(false);
                    }
                } else if (state == 3 || state == 2) {
                    // States 2 and 3 cancel the pending policy-change dialog flag and local
                    // protocol data, then announce that the policy is ready.
                    CacheManager.put("needShowPpChangeDialog", "0");
                    // 退出登陆
                    AccountAgreeUtils.clearLocalProtData();
                    LogUtil.d(TAG, "customerLoginStatusNotifyChange sendEvent");
                    AccountAgreeUtils.sendPolicyReadyEvent();
                }
            }

            @Override
            public Handler getCallbackHandler() {
                return mHandler;
            }
        };
        // The listener is registered before init() so that status changes raised during
        // initialization reach it.
        AccountInfoManager.getInstance().register(mLoginStatusListener);
        AccountInfoManager.getInstance().init();
    }

    private void registDialogEvent() {
        if (mAgreeSeqBean == null) {
            mAgreeSeqBean = new AgreeDialogSeqBean();
        }
        IDialogSeqService dialogSeqService = getDialogService();
        if (dialogSeqService != null) {
            dialogSeqService.registerDialogShow(mAgreeSeqBean);
        }
    }

    private void checkControlParty() {
        // 获取当前的控制方标志
        String curParty = LicenseManager.getLicense();
        // 获取本地保存的控制方标志
        String localParty = (String)CacheManager.get("accountControlParty", "");
        LogUtil.i(TAG, "checkControlParty, curParty:", curParty, ", localControlParty:", localParty);
        // 如果当前的控制方标志与本地保存的不同，重置隐私政策有关文件
        if (TextUtils.isEmpty(localParty) || !TextUtils.equals(curParty, localParty)) {
            LogUtil.i(TAG, "checkControlParty, controlParty changed");
            // The new party is stored before cleanup, so the next start compares against it and
            // does not clear the data again.
            CacheManager.put("accountControlParty", curParty);
            // 清理旧的隐私政策弹窗标记
            AccountAgreeUtils.clearAllLocalProtData();

            // Requests the policy-change dialog; the logout branch of the login listener sets this
            // flag back to "0".
            CacheManager.put("needShowPpChangeDialog", "1");
            LogUtil.i(TAG, "checkControlParty, controlParty change complete.");
        } else {
            LogUtil.i(TAG, "checkControlParty, controlParty not changed.");
        }
    }

    private void initThirdAccountInfo() {
        ALog.d("initThirdAccountInfo PlayPlatformId is ", AccountUtils.sPlayPlatformId);
        // Skipped entirely when no play platform id is known; a failed request is only logged and
        // not retried.
        if (!TextUtils.isEmpty(AccountUtils.sPlayPlatformId)) {
            // 请求获取第三方账号信息
            SignonProviderHelper.getInstance().getThirdAccountInfo(new ICallback<ThirdBindInfoReply>() {
                @Override
                public void onSuccess(ThirdBindInfoReply reply) {
                    ALog.i("initThirdAccountInfo success, reply = ", reply);
                    if (reply != null && reply.specificInfo != null
                            && !TextUtils.isEmpty(reply.specificInfo.showUserId)) {
                        AccountCustomerInfo accountEntity = AccountInfoManager.getInstance().getAccountEntity();
                        // Only an empty showUserId is filled, so a value already on the cached
                        // entity wins over the reply; the entity is changed in place.
                        if (accountEntity != null && TextUtils.isEmpty(accountEntity.showUserId)) {
                            accountEntity.showUserId = reply.specificInfo.showUserId;
                        }
                    }
                }

                @Override
                public void onFailure(int i, String s) {
                    ALog.i("initThirdAccountInfo failed");
                }
            }, AccountUtils.sPlayPlatformId, "");
        }
    }

    private void initPlatformInfo() {
        // 播放组件获取serialnumber
        IPlayAuthService service = AccountComponentContext.getInstance().getComponentContext().getService(IPlayAuthService.class);
        if (service != null) {
            // The serial number goes into a static field shared across the component, so retries
            // overwrite it until a non-empty value arrives.
            AccountUtils.TV_PRESENTATION_ID = service.getDeviceSerialNumber();
            if (TextUtils.isEmpty(AccountUtils.TV_PRESENTATION_ID)) {
                // Removing any queued retry first keeps at most one MSG_RETRY_PRE_ID pending, so
                // repeated calls do not stack timers.
                if (mHandler.hasMessages(MSG_RETRY_PRE_ID)) {
                    mHandler.removeMessages(MSG_RETRY_PRE_ID);
                }
                mHandler.sendEmptyMessageDelayed(MSG_RETRY_PRE_ID, 5 * 1000);
            }
        } else {
            if (mHandler.hasMessages(MSG_RETRY_PRE_ID)) {
                mHandler.removeMessages(MSG_RETRY_PRE_ID);
            }
            mHandler.sendEmptyMessageDelayed(MSG_RETRY_PRE_ID, 5 * 1000);
        }
    }

    private void checkNeedShowUpdateProtocol() {
        // Waits for running state 6, which the callback logs as the home page having finished
        // displaying.
        RunningStateEvent.observeRunnigState(AccountComponentContext.getInstance().getComponentContext(), 6, new RunningStateEvent.IRunnigStateObserver() {
            @Override
            public void onRunningStateChanged(int runnigState) {
                if (runnigState == 6) {
                    LogUtil.i(TAG, "home page display finish");
                    if (mHandler.hasMessages(MSG_SHOW_AGREEMENT_DIALOG)) {
                        mHandler.removeMessages(MSG_SHOW_AGREEMENT_DIALOG);
                    }
                    // Shows the check 5 * 1000 = 5000 ms after that point; an earlier pending
                    // message is dropped so only one check runs.
                    mHandler.sendEmptyMessageDelayed(MSG_SHOW_AGREEMENT_DIALOG, 5 * 1000);
                }
            }

            @Override
            public Handler getCallbackHandler() {
                return new Handler(Looper.getMainLooper());
            }
        });
    }

    /**
     * Called from initialize only when a context is present; the receiver is kept in
     * mTokenRefreshReceiver.
     */
    public void initReceiver(Context context) {
        if (context == null) {
            LogUtil.d(TAG, "context is null");
            return;
        }

        mTokenRefreshReceiver = new TokenRefreshReceiver();
        IntentFilter filter = new IntentFilter(ACTION_TOKEN_ERROR);
        context.registerReceiver(mTokenRefreshReceiver, filter);
    }

    /**
     * Bound to the main looper, so timed messages and every listener that returns mHandler run on
     * the main thread, as does a receiver registered without a handler.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_RESET_TOKEN_TAG:
                    LogUtil.i(TAG, "timer end ,reset isRefreshing");
                    isRefreshing = false;
                    break;
                // After the ten-minute back-off the counter returns to 0, giving five fresh
                // attempts, and a refresh starts directly without going through refreshErrorToken.
                case MSG_RESET_REFRESH_FLAG:
                    AccountInfoManager.getInstance().initTokenInfo();
                    mRefreshCount = 0;
                    isRefreshing = false;
                    break;
                case MSG_SHOW_AGREEMENT_DIALOG:
                    AccountAgreeUtils.checkNeedShowUpdateProtocol(mAgreeSeqBean);
                    break;
                case MSG_RETRY_PRE_ID:
                    initPlatformInfo();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Prevents overlapping refreshes; set in refreshErrorToken and cleared by the 30-second timer,
     * the ten-minute reset or the token-change callback.
     */
    private boolean isRefreshing;
    /**
     * Attempts since the last ten-minute reset; only MSG_RESET_REFRESH_FLAG sets it back to 0.
     */
    private int mRefreshCount;
    /**
     * Time of the last accepted RefreshTokenEvent in milliseconds; 0 means none has been accepted
     * yet.
     */
    private long mLastRequestTime;

    private static final String ERROR_CODE_TOKEN_INVALID = "100027";
    private static final String INTENT_KEY_ERRORCODE = "ErrorCode";

    private class TokenRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_TOKEN_ERROR.equals(intent.getAction())) {
                String errorCode = intent.getStringExtra(INTENT_KEY_ERRORCODE);
                LogUtil.d(TAG, "token is error, refresh token, errorCode is ", errorCode);
                if (ERROR_CODE_TOKEN_INVALID.equals(errorCode)) {
                    refreshErrorToken();
                }
            }
        }
    }

    /**
     * Shared by the broadcast and event paths. Calls 1 to 5 each start a refresh and arm a
     * 30-second timer that clears isRefreshing. A sixth call leaves isRefreshing true and
     * schedules MSG_RESET_REFRESH_FLAG after 10 * 60 * 1000 = 600000 ms, so later calls are
     * ignored until that reset or a token change clears the guard.
     */
    private void refreshErrorToken() {
        if (!isRefreshing) {
            // Dropping an older pending reset makes the 30-second window count from this attempt.
            if (mHandler.hasMessages(MSG_RESET_TOKEN_TAG)) {
                mHandler.removeMessages(MSG_RESET_TOKEN_TAG);
            }
            isRefreshing = true;
            // The counter is raised before the check, so counts 1 through 5 refresh and 6 or more
            // take the back-off branch.
            if (++mRefreshCount <= 5) {
                LogUtil.i(TAG, "refreshErrorToken count is ", mRefreshCount);
                AccountInfoManager.getInstance().setRefreshType(4);
                AccountInfoManager.getInstance().initTokenInfo();
                mHandler.sendEmptyMessageDelayed(MSG_RESET_TOKEN_TAG, 30 * 1000);
            } else {
                LogUtil.i(TAG, "refreshErrorToken count is max times,so refresh it after 10 mins");
                mHandler.sendEmptyMessageDelayed(MSG_RESET_REFRESH_FLAG, 10 * 60 * 1000);
            }
        }
    }

    private void registerTokenStateEvent() {
        IEventDistributionService eventService = AccountComponentContext.getInstance().getComponentContext().getService(IEventDistributionService.class);
        if (eventService == null) {
            return;
        }
        eventService.register(new ISubscriber<RefreshTokenEvent>() {
            @Override
            public void onEvent(RefreshTokenEvent refreshTokenEvent) {
                LogUtil.i(TAG, "RefreshTokenEvent");
                long currentTimeMillis = System.currentTimeMillis();
                // With the last accepted event at 10000 ms, one at 14000 ms (gap 4000) is dropped
                // and one at 15001 ms is accepted; dropped events do not move mLastRequestTime.
                if (mLastRequestTime == 0 || currentTimeMillis - mLastRequestTime > 5000) {
                    mLastRequestTime = currentTimeMillis;
                    refreshErrorToken();
                } else {
                    LogUtil.i(TAG, "RefreshTokenEvent too much times, so abandon");
                }
            }

            @Override
            public Handler getCallbackHandler() {
                return null;
            }
        });
    }

    private TokenRefreshReceiver mTokenRefreshReceiver;

    /**
     * True for either of the two playlet package names; a null context yields false.
     */
    public static boolean isWeiDuanJu(Context context) {
        return context != null && ("com.hxgl.tv.playlet".equals(context.getPackageName())
                || "com.ju.tv.playlet".equals(context.getPackageName()));
    }

    public static boolean isOldWeiDuanJu(Context context) {
        return context != null && "com.hxgl.tv.playlet".equals(context.getPackageName());
    }

    public static boolean isHisenseWeiDuanJu(Context context) {
        return context != null && "com.ju.tv.playlet".equals(context.getPackageName());
    }

    /**
     * True only when IAppInfoService is available, returns app info, and that info's appName is
     * NewTv.
     */
    public static boolean isNewTv() {
        IAppInfoService component = AccountComponentContext.getInstance()
                .getComponentContext()
                .getService(IAppInfoService.class);
        if (component != null) {
            final IAppInfoService.AppInfo appInfo = component.getAppInfo();
            if (appInfo != null) {
                return appInfo.appName == IAppInfoService.AppInfo.AppName.NewTv;
            }
        }
        return false;
    }

    /**
     * Returns null when the home page component gives no dialog service.
     */
    public static IDialogSeqService getDialogService() {
        IHomePageApi homePageApi = getHomePageApi();
        if (homePageApi != null) {
            IDialogSeqService dialogSeqService = homePageApi.getHomePageDialogService();
            if (dialogSeqService != null) {
                return dialogSeqService;
            }
        }
        return null;
    }

    public static IHomePageApi getHomePageApi() {
        IHomePageApi homePageApi = getComponent("HomePage");
        return homePageApi;
    }

    /**
     * Looks up a component by key and casts its implementation to whatever type the caller
     * expects; the cast is unchecked, so a mismatched type shows up as a ClassCastException where
     * the result is used.
     */
    public static <R> R getComponent(String s) {
        return (R) ComponentRepository.getComponent(s).getImp();
    }
}
