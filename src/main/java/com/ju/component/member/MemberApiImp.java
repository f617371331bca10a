/*
 * Implements the member component API. `initialize` registers the template command processors for
 * history listeners, a broadcast receiver and a login-status listener. `initializeAsync` fills the
 * cached recent-history list and keeps it refreshed on history changes. Login and rights callbacks
 * start a chain of messages on a main-thread Handler. That chain waits for the home page to
 * finish, runs the gift-activity logic with scene parameters, and then retries every two seconds
 * until the launcher activity has focus and the account dialog check can run. Other component APIs
 * are looked up by name and cached in one static map. Platform services come from the
 * `MemberComponentContext` singleton, and most remaining methods forward to `MemberActiveUtil` or
 * the user-data history API.
 */
package com.ju.component.member;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ju.api.base.ICallback;
import com.ju.api.component.IComponentApi;
import com.ju.api.component.IComponentContext;
import com.ju.component.ComponentRepository;
import com.ju.component.account.api.IAccountApi;
import com.ju.component.account.api.action.IAction;
import com.ju.component.account.api.info.IInfo;
import com.ju.component.account.api.listen.IListen;
import com.ju.component.account.api.listen.IUserLoginStatusChangeListener;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.base.BaseComponent;
import com.ju.component.member.api.IMemberApi;
import com.ju.component.member.env.MemberComponentContext;
import com.ju.component.member.env.MemberEnv;
import com.ju.component.member.imp.template.template180.HistoryUtils;
import com.ju.component.member.utils.AccountInfoHelpUtil;
import com.ju.component.member.utils.MemberActiveUtil;
import com.ju.component.member.utils.PluginUtil;
import com.ju.component.member.weather.WeatherWarningManager;
import com.ju.component.member.widget.MemberWidgetManager;
import com.ju.component.rights.api.IRightsApi;
import com.ju.component.rights.api.IRightsChangeListener;
import com.ju.component.userdata.api.IFunction;
import com.ju.component.userdata.api.IUserDataApi;
import com.ju.component.userdata.api.IUserDataCallBack;
import com.ju.component.userdata.entity.HistoryParam;
import com.ju.component.userdata.entity.UdContent;
import com.ju.homepage.api.IHomePageApi;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.api.service.distribution.event.stick.RunningStateEvent;
import com.ju.middleware.api.service.mode.IModeService;
import com.ju.middleware.api.service.router.IThirdJumpProc;
import com.ju.middleware.api.service.system.base.IParamHandler;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.cardview.opt.ElementCardViewStrategy;
import com.ju.middleware.ui.uitemplate.cardview.opt.holder.BaseHistoryCollectViewHolder;
import com.ju.middleware.ui.uitemplate.factory.TemplateCmdProcFactory;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.entity.ResourceRightsInfo;
import com.ju.syscommon.utils.HttpCommonParam;
import com.ju.sysmember.entity.VipLevelExpReply;
import com.ju.sysonline.homepage.entity.DataVipInfo;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.sysonline.scene.entity.KidsParamsResponse;
import com.ju.template.creator.member.RegisterToMD_Member_imp;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MemberApiImp implements IMemberApi {
    private static final String TAG = "MemberApiImp";

    /**
     * Broadcast action listened for by `RightsInfoReceiver`, which `registerReceiver` registers
     * during `initialize`.
     */
    private static final String ACTION_STR_POWER_ON = "android.intent.action.ACTION_PANEL_ON";
    /**
     * Message codes handled by `mHandler`: this one re-runs `checkShowAccountVipDialog` as a
     * retry, and `MSG_CHECK_DIALOG_STATUS` runs `checkDialogStatus`.
     */
    private static final int MSG_SHOW_ACCOUNT_SELECT_DIALOG = 1;
    private static final int MSG_CHECK_DIALOG_STATUS = 3;
    /**
     * Delay used both before the dialog-status check after the home page reports running state 6
     * and between retries of the account dialog check.
     */
    private static final long TIME_TWO_SECONDS = 2000L;
    /**
     * Values written into `HistoryParam.languageMode` by `getRecentHistory`; `ENGLISH_MODE` is
     * chosen when the mode service reports kid English mode.
     */
    private static final int STANDARD_MODE = 0;
    private static final int ENGLISH_MODE = 1;
    /**
     * Static cache of component APIs keyed by component name, shared by all instances and filled
     * only by `getComponent`. Being a concurrent map lets a cache hit be read without taking the
     * class lock.
     */
    private static Map<String, IComponentApi<?>> sComponentMap = new ConcurrentHashMap<>();

    /**
     * Handler on the main looper. Dialog messages, and the login, rights and running-state
     * callbacks that return it from `getCallbackHandler`, all run on the UI thread, so the
     * activity and window-focus checks happen there.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SHOW_ACCOUNT_SELECT_DIALOG:
                    checkShowAccountVipDialog();
                    break;
                case MSG_CHECK_DIALOG_STATUS:
                    checkDialogStatus();
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    public void initialize(MemberEnv env) {
        // The trace section spans the whole method, and the finally block closes it even on the
        // early return for a null env.
        TraceUtil.begin("MemberApiImp.initialize");
        try{
            LogUtil.d(TAG,"initialize() env = ", env);

            if(env == null){
                LogUtil.e(TAG,"initialize() env is null");
                return;
            }
            // A failure to set the app version is printed and ignored, so the processor and
            // listener registration below still runs.
            try {
                HttpCommonParam.setsAppVersion(env.mApiVersion);
            }catch (JuSysException e){
                e.printStackTrace();
            }
            // Maps six history command infos to the two processors and registers the member
            // template creators with the component context.
            factoryRegisterToMd(env.getComponentContext());
            if (null != env && null != env.getComponentContext()
                    && null != env.getComponentContext().getApplication()){
                registerReceiver(env.getComponentContext().getApplication());
            }
            // The login listener is added only when the Account component is available. Without
            // it, login changes never reach the rights listener or the history cache.
            if(getAccountRegisterApi() != null){
                getAccountRegisterApi().register(new IUserLoginStatusChangeListener() {
                    @Override
                    public void customerLoginStatusNotifyChange(AccountSecretEntity entity, int status) {
                        // Status 1 on the first callback registers the rights listener for a user
                        // without a package-type right, which later starts the dialog flow. A
                        // status 1 that is not the first callback clears the cached history.
                        // Status 2 clears member parameter data and re-fetches history. Any other
                        // status, or a null entity with status 1, does nothing.
                        if (status == 1) {
                            if(entity != null){
                                if(entity.isFirstCallBack){
                                    if(!hasVip()){
                                        registerRightsChangeListener();
                                    }
                                }else{
                                    MemberActiveUtil.getInstance().setLastHistoryInfos(null);
                                }
                            }
                        } else if (status == 2) {

                            MemberActiveUtil.getInstance().clearParamData();
                            updateLastHistoryInfo();
                        }
                    }

                    @Override
                    public Handler getCallbackHandler() {
                        // Returning `mHandler` asks the account component to deliver these
                        // callbacks on the main thread.
                        return mHandler;
                    }
                });
            }
        }finally {
            TraceUtil.end();
        }
    }

    /**
     * Returns true as soon as any entry in the common rights' resource list passes
     * `isPackageType`. Returns false when the Rights component, its common rights, the resource
     * infos or the list is missing or empty; each getter is called again at every step of the null
     * chain.
     */
    private boolean hasVip(){
        IRightsApi rightsApi = getsRightsApi();
        if(rightsApi != null && rightsApi.getCommonRights() != null
                && rightsApi.getCommonRights().getResourceInfos() != null
                && rightsApi.getCommonRights().getResourceInfos().resourceInfo != null
                && rightsApi.getCommonRights().getResourceInfos().resourceInfo.size() > 0){
            final List<ResourceRightsInfo.ResourceInfo> rightsList =
                    rightsApi.getCommonRights().getResourceInfos().resourceInfo;
            for (int i = 0, size = rightsList.size(); i < size; i++) {
                final ResourceRightsInfo.ResourceInfo rightsInfo = rightsList.get(i);
                if (isPackageType(rightsInfo)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Product code "2" counts only with resource type 3. Any other product code, including null
     * (since `"2".equals(null)` is false), counts with type 1 or 4. Example: productCode "5" with
     * type 4 gives true; productCode "2" with type 1 gives false; a null entry gives false.
     */
    private static boolean isPackageType(ResourceRightsInfo.ResourceInfo resourceInfo) {
        if (resourceInfo != null) {
            if ("2".equals(resourceInfo.productCode)) {
                if (resourceInfo.resourceType == 3) {
                    return true;
                }
            } else {
                if (resourceInfo.resourceType == 1 ||
                        resourceInfo.resourceType == 4) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Listener field created with the instance, so its own body can refer to it. It is added from
     * the first login callback when `hasVip` is false, and it starts `dealUserDialog` on a rights
     * change.
     */
    private IRightsChangeListener mRightsChangeListener = new IRightsChangeListener() {

        @Override
        public void onChange() {
            IRightsApi rightsApi = getsRightsApi();
            if (rightsApi != null && rightsApi.getCommonRights() != null) {
                // Removes itself from the current common rights first, so later rights changes are
                // not delivered to it again through that registration.
                rightsApi.getCommonRights().unregisterRightsChangeListener(
                        mRightsChangeListener);
            }
            LogUtil.d(TAG, "mRightsChangeListener  onChange");
            dealUserDialog();
        }

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }
    };
    /**
     * Needs both the Rights component and its common rights. If either is null nothing is
     * registered, and the dialog flow is not started from this path.
     */
    private void registerRightsChangeListener() {
        IRightsApi rightsApi = getsRightsApi();
        if(rightsApi != null && rightsApi.getCommonRights() != null
                && mRightsChangeListener != null){
            rightsApi.getCommonRights().registerRightsChangeListener(mRightsChangeListener);
        }
    }

    /**
     * Observes running state 6, which the log names as home page display finished. When it is
     * reported, one `MSG_CHECK_DIALOG_STATUS` is scheduled two seconds later.
     */
    private void dealUserDialog() {
        RunningStateEvent.observeRunnigState(MemberComponentContext.getInstance()
                        .getComponentContext(), 6,
                new RunningStateEvent.IRunnigStateObserver() {
            @Override
            public void onRunningStateChanged(int runningState) {
                if (runningState == 6) {
                    LogUtil.i(TAG,"home page display finish");
                    // Removing any pending check before posting means repeated state-6 reports
                    // within two seconds collapse into one check, timed from the latest report.
                    if (mHandler.hasMessages(MSG_CHECK_DIALOG_STATUS)) {
                        mHandler.removeMessages(MSG_CHECK_DIALOG_STATUS);
                    }
                    mHandler.sendEmptyMessageDelayed(MSG_CHECK_DIALOG_STATUS, TIME_TWO_SECONDS);
                }
            }
            @Override
            public Handler getCallbackHandler() {
                return mHandler;
            }
        });
    }

    /**
     * Runs from `mHandler` after the home page finishes, and ends by calling
     * `checkShowAccountVipDialog` directly.
     */
    private void checkDialogStatus() {
    LogUtil.d(TAG, "checkDialogStatus");
        if(getPlatService(ICommonSceneParamService.class) != null){
            if(getPlatService(ICommonSceneParamService.class).getParamHandler() != null){
                // Each call adds a data-changed callback. Every later kid-parameter update then
                // runs `GiftActivityLogicJudge` on the thread pool, keeping that work off the main
                // thread.
                getPlatService(ICommonSceneParamService.class).getParamHandler().registerDataChanged(new IParamHandler.ICallback<KidsParamsResponse>() {
                    @Override
                    public void onSuccess(final KidsParamsResponse kidsParamsResponse) {
                        ThreadManager.getPool().execute(new Runnable() {
                            @Override
                            public void run() {
                                LogUtil.d(TAG, "registerDataChanged callback");
                                MemberActiveUtil.getInstance().GiftActivityLogicJudge(getApplication(), kidsParamsResponse);
                            }
                        });

                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {

                    }
                });
            }
        }
        // Reads the value the param handler currently holds. The result is null when the service,
        // the handler or the value is absent, and then only the dialog check below runs.
        final KidsParamsResponse response = getPlatService(ICommonSceneParamService.class) != null
                && getPlatService(ICommonSceneParamService.class).getParamHandler() != null
                ? getPlatService(ICommonSceneParamService.class).getParamHandler().get() : null;
        if(response != null){
            ThreadManager.getPool().execute(new Runnable() {
                @Override
                public void run() {
                    LogUtil.d(TAG, "direct getgift");
                    MemberActiveUtil.getInstance().GiftActivityLogicJudge(getApplication(), response);
                }
            });
        }
        checkShowAccountVipDialog();
    }

    /**
     * Finds the running process whose name equals `mPackageName`. Returns true when that process
     * is neither foreground nor visible, or when the keyguard restricts input. Returns false when
     * either system service is missing, the process list is null, no process matches, or any
     * exception is caught.
     */
    private boolean isBackground(Context context, String mPackageName) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            if (activityManager == null || keyguardManager == null) {
                return false;
            }
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            if (appProcesses == null) {
                return false;
            }
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess != null && TextUtils.equals(appProcess.processName, mPackageName)) {
                    // Example: importance `IMPORTANCE_SERVICE` gives true here, while
                    // `IMPORTANCE_FOREGROUND` or `IMPORTANCE_VISIBLE` gives false.
                    boolean isBackground = appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
                    boolean isLockedState = keyguardManager.inKeyguardRestrictedInputMode();
                    // Equivalent to `isBackground || isLockedState`. Example: a foreground process
                    // on an unlocked screen gives `!(true && true)`, which is false.
                    return !(!isBackground && !isLockedState);
                }
            }
        } catch (Exception e) {
            LogUtil.d(TAG, e, "exception is ");
        }
        return false;
    }

    /**
     * Returns early when the named app process is background or locked, or when `isWeiduanju` is
     * true. The dialog check runs only when the current activity is `LauncherActivity` and has
     * window focus. In every other case it reposts itself every two seconds, with no retry limit,
     * until those conditions hold.
     */
    private void checkShowAccountVipDialog() {
        if (null != getCurrentApplication()) {
            if (isBackground(getCurrentApplication(), "com.fenmevik.tv.vod")) {
                LogUtil.d(TAG, "app is background no need to display");
                return;
            }
        }
        // `isWeiduanju` dereferences the current activity without a null check, so that check must
        // come first.
        if(getCurrentActivity() != null && isWeiduanju()){
            return;
        }
        if (getCurrentActivity() != null
                && getCurrentActivity().getClass().getName().equals("com.ju.homepage.launcher.LauncherActivity")
                && getCurrentActivity().hasWindowFocus()) {
            AccountInfoHelpUtil.chargeIsShowChangeAccountDialog();
        } else {
            LogUtil.d(TAG, "currentActivity is not ready");
            if (mHandler != null) {
                // Removing before sending keeps at most one retry pending, even when both
                // `checkDialogStatus` and a retry message reach this point.
                if (mHandler.hasMessages(MSG_SHOW_ACCOUNT_SELECT_DIALOG)) {
                    mHandler.removeMessages(MSG_SHOW_ACCOUNT_SELECT_DIALOG);
                }
                mHandler.sendEmptyMessageDelayed(MSG_SHOW_ACCOUNT_SELECT_DIALOG, TIME_TWO_SECONDS);
            }
        }
    }

    /**
     * Both static accessors dereference the component context from the `MemberComponentContext`
     * singleton without a null check, unlike `getApplication` below.
     */
    public static Activity getCurrentActivity() {
        return MemberComponentContext.getInstance().getComponentContext().getCurrentActivity();
    }

    public static Context getCurrentApplication() {
        return MemberComponentContext.getInstance().getComponentContext().getApplication();
    }

    /**
     * Processor for `BaseHistoryCollectViewHolder` commands. A create command with a matching
     * param returns a new history listener that forwards `data` to that param's `onChange`.
     * Register and unregister commands attach or detach a given listener on the user-data history.
     * Every other case returns null.
     */
    private TemplateCmdProcFactory.AbsCmdProc mCmdProc = new TemplateCmdProcFactory.AbsCmdProc() {
        @Override
        protected Object _prcCmd(TemplateCmdProcFactory.CmdInfo cmdInfo, final Object param) {
            if (cmdInfo == null) {
                return null;
            }

            // Command infos are compared with `equals`, so a mismatched param type falls through
            // to the final null without an error.
            if (BaseHistoryCollectViewHolder.CMD_INFO_CREATE_LISTENER.equals(cmdInfo)) {
                if (param instanceof BaseHistoryCollectViewHolder.CMD_PARAM_CREATE_LISTENER) {
                    return new IFunction.OnDataChangeListener() {

                        @Override
                        public void onChange(IFunction.ActionCode actionCode, Object data) {
                            LogUtil.i(TAG,"history change ");
                            ((BaseHistoryCollectViewHolder.CMD_PARAM_CREATE_LISTENER)param).onChange(data);
                        }
                    };
                }
            } else if (BaseHistoryCollectViewHolder.CMD_INFO_REGISTER_LISTENER.equals(cmdInfo)) {
                if (param instanceof IFunction.OnDataChangeListener) {
                    IFunction.OnDataChangeListener changeListener = (IFunction.OnDataChangeListener) param;
                    if (getsUserDataApi() != null && getsUserDataApi().history() != null) {
                        getsUserDataApi().history().register(changeListener);
                    }
                }
            } else if (BaseHistoryCollectViewHolder.CMD_INFO_UNREGISTER_LISTENER.equals(cmdInfo)) {
                if (param instanceof IFunction.OnDataChangeListener) {
                    IFunction.OnDataChangeListener changeListener = (IFunction.OnDataChangeListener) param;
                    if (getsUserDataApi() != null && getsUserDataApi().history() != null) {
                        getsUserDataApi().history().unregister(changeListener);
                    }
                }
            }
            return null;
        }
    };

    /**
     * Same structure as `mCmdProc` but for `ElementCardViewStrategy` commands; the created
     * listener forwards changes to `onHistoryChange`.
     */
    private TemplateCmdProcFactory.AbsCmdProc mHistoryProc = new TemplateCmdProcFactory.AbsCmdProc() {
        @Override
        protected Object _prcCmd(TemplateCmdProcFactory.CmdInfo cmdInfo, final Object param) {
            if (cmdInfo == null) {
                return null;
            }

            if (ElementCardViewStrategy.HISTORY_CMD_INFO_CREATE_LISTENER.equals(cmdInfo)) {
                if (param instanceof ElementCardViewStrategy.HISTORT_CMD_PARAM_CREATE_LISTENER) {
                    return new IFunction.OnDataChangeListener() {

                        @Override
                        public void onChange(IFunction.ActionCode actionCode, Object data) {
                            LogUtil.i(TAG,"history change1 ");
                            ((ElementCardViewStrategy.HISTORT_CMD_PARAM_CREATE_LISTENER)param).onHistoryChange(data);
                        }
                    };
                }
            } else if (ElementCardViewStrategy.HISTORY_CMD_INFO_REGISTER_LISTENER.equals(cmdInfo)) {
                if (param instanceof IFunction.OnDataChangeListener) {
                    IFunction.OnDataChangeListener changeListener = (IFunction.OnDataChangeListener) param;
                    if (getsUserDataApi() != null && getsUserDataApi().history() != null) {
                        getsUserDataApi().history().register(changeListener);
                    }
                }
            } else if (ElementCardViewStrategy.HISTORY_CMD_INFO_UNREGISTER_LISTENER.equals(cmdInfo)) {
                if (param instanceof IFunction.OnDataChangeListener) {
                    IFunction.OnDataChangeListener changeListener = (IFunction.OnDataChangeListener) param;
                    if (getsUserDataApi() != null && getsUserDataApi().history() != null) {
                        getsUserDataApi().history().unregister(changeListener);
                    }
                }
            }
            return null;
        }
    };

    /**
     * Registration is keyed by command info, so each of the six infos is routed by
     * `TemplateCmdProcFactory` to the processor that knows its param types. The component context
     * is passed only to `RegisterToMD_Member_imp`.
     */
    private void factoryRegisterToMd(IComponentContext componentContext) {
        TemplateCmdProcFactory.addOneProc(BaseHistoryCollectViewHolder.CMD_INFO_CREATE_LISTENER, mCmdProc);
        TemplateCmdProcFactory.addOneProc(BaseHistoryCollectViewHolder.CMD_INFO_REGISTER_LISTENER, mCmdProc);
        TemplateCmdProcFactory.addOneProc(BaseHistoryCollectViewHolder.CMD_INFO_UNREGISTER_LISTENER, mCmdProc);
        TemplateCmdProcFactory.addOneProc(ElementCardViewStrategy.HISTORY_CMD_INFO_CREATE_LISTENER, mHistoryProc);
        TemplateCmdProcFactory.addOneProc(ElementCardViewStrategy.HISTORY_CMD_INFO_REGISTER_LISTENER, mHistoryProc);
        TemplateCmdProcFactory.addOneProc(ElementCardViewStrategy.HISTORY_CMD_INFO_UNREGISTER_LISTENER, mHistoryProc);
        RegisterToMD_Member_imp.registerAll(componentContext);
    }

    @Override
    public void initializeAsync(MemberEnv componentConfig) {
        LogUtil.w(TAG, "initializeAsync() env = ", componentConfig);

        // When the UserData component exists, the history cache is filled once and
        // `mDataChangeListener` is registered so every history change refreshes it.
        IUserDataApi userDataApi = getsUserDataApi();
        if (userDataApi != null) {
            updateLastHistoryInfo();
            userDataApi.history().register(mDataChangeListener);
        }

        // VIP level initialization runs whether or not the UserData component is present.
        MemberActiveUtil.getInstance().initVipLevel();
        // Weather warning init is posted to the main thread and happens only when a current
        // activity exists and `isWeiduanju` is false.
        if(getCurrentActivity() != null && !isWeiduanju()) {
            mHandler.post(() -> WeatherWarningManager.getInstance(getApplication()).init());
        }
    }


    /**
     * Any action code triggers a full refresh; the changed data object itself is ignored.
     */
    private IFunction.OnDataChangeListener mDataChangeListener = new IFunction.OnDataChangeListener() {

        @Override
        public void onChange(IFunction.ActionCode actionCode, Object obj) {
            LogUtil.d(TAG, "mDataChangeListenerr  onChange");
            updateLastHistoryInfo();
        }
    };

    private void updateLastHistoryInfo(){
        // Clearing first means `getCacheHistory` returns null until the asynchronous result
        // arrives. It stays null if the History API is missing or the result is not an ArrayList.
        MemberActiveUtil.getInstance().setLastHistoryInfos(null);
        IUserDataApi userDataApi = getsUserDataApi();
        if(userDataApi == null || userDataApi.history() == null){
            return;
        }
        List<UdContent>  udContentList = new ArrayList<>();
        udContentList.addAll(HistoryUtils.getHistoryContent("1"));
        udContentList.addAll(HistoryUtils.getHistoryContent("70"));
        udContentList.addAll(HistoryUtils.getHistoryContent("2"));
        udContentList.addAll(HistoryUtils.getHistoryContent("36"));
        udContentList.addAll(HistoryUtils.getHistoryContent("21"));
        udContentList.addAll(HistoryUtils.getHistoryContent("31"));
        // The request combines the six `HistoryUtils` content groups in this order, with scene
        // code 19 and a limit of 16 entries.
        HistoryParam historyParam = new HistoryParam(19);
        historyParam.mediaContents = udContentList;
        historyParam.limit = 16;
        userDataApi.history().asyncGet(historyParam, new IUserDataCallBack() {
            @Override
            public void onHandleResult(Object result) {
                if(result instanceof ArrayList){
                    LogUtil.d(TAG, "updateLastHistoryInfo  success");
                    MemberActiveUtil.getInstance().setLastHistoryInfos((ArrayList) result);
                }
            }
        });
    }

    /**
     * Uses double-checked lookup. A cache hit returns without the lock; a miss locks the class,
     * checks the cache again, then asks `ComponentRepository` and caches the component's imp. A
     * missing component or a null imp returns null without caching, so later calls retry. The cast
     * to S is unchecked, so a wrong S fails at the caller's assignment.
     */
    public static <S> S getComponent(String componentName) {
        Object componentApi = sComponentMap.get(componentName);
        if (componentApi != null) {
            return (S) componentApi;
        }
        synchronized (MemberApiImp.class) {
            componentApi = sComponentMap.get(componentName);
            if (componentApi != null) {
                return (S) componentApi;
            }
            BaseComponent component = ComponentRepository.getComponent(componentName);
            componentApi = null;
            if (component != null) {
                componentApi = component.getImp();
            }
            if (componentApi == null) {
                LogUtil.w(TAG, "getComponent() ,", componentName, " Api is null");
                return null;
            }
            sComponentMap.put(componentName, (IComponentApi<?>) componentApi);
            return (S) componentApi;
        }
    }

    /**
     * No null check on the component context, unlike `getApplication`.
     */
    public static <T> T getPlatService(Class<T> cls) {
        return MemberComponentContext.getInstance().getComponentContext().getService(cls);
    }

    /**
     * Returns null when the member component context is not set.
     */
    public static Context getApplication() {
        if (MemberComponentContext.getInstance().getComponentContext() != null) {
            return MemberComponentContext.getInstance().getComponentContext().getApplication();
        } else {
            return null;
        }
    }

    @Override
    public <T> void asyncGetData(Class<T> forClass, int type, ICallback<T> callback) {
        // A null class or callback is only logged, and the callback is never invoked.
        if (forClass != null && callback != null) {
            asyncGet(forClass, type, callback);
            return;
        }
        LogUtil.i("params is error");
    }

    @Override
    public void setMemberMoudleSign() {
        MemberActiveUtil.getInstance().setMemberMoudleSign();
    }

    @Override
    public void playDailyTaskhasDone(int taskId, String strVideoName, String strVideoID, String strVideoLevel) {
        MemberActiveUtil.getInstance().playDailyTaskhasDone(taskId, strVideoName, strVideoID, strVideoLevel);
    }

    @Override
    public void checkIsCanPopup(final String activityId) {
        LogUtil.d(TAG,"checkIsCanPopup  activityId = ", activityId);
        if(getCurrentActivity() != null && !isWeiduanju()) {
            MemberActiveUtil.checkIsCanPopup(getApplication(), activityId);
        }
    }

    /**
     * `VipLevelExpReply` requests VIP level info. String with type 1, 2 or 3 requests third-party
     * id info for that type. Example: String with type 4, or any other class, is logged or
     * dropped, and the callback is never called.
     */
    private void asyncGet(Class cls, int type, ICallback callback) {
        LogUtil.i( "updateType, ", type);
        if(cls == VipLevelExpReply.class) {
            MemberActiveUtil.getInstance().getVipLevelInfo(callback);
        }else if(cls == String.class){
            if(type == 1 || type == 2
                    || type == 3) {
                MemberActiveUtil.getInstance().getThirdIdInfo(callback, type);
            }
        }else {
            LogUtil.i("unused class");
        }
    }

    /**
     * Each call registers a new `RightsInfoReceiver` on the given context for the power-on action
     * only.
     */
    private void registerReceiver(Context context) {
        RightsInfoReceiver rightsInfoReceiver = new RightsInfoReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_STR_POWER_ON);
        context.registerReceiver(rightsInfoReceiver, intentFilter);
    }

    /**
     * Loads the class through the application's class loader with initialization, then invokes a
     * static method taking one `IComponentContext`. Any Throwable, such as a missing class or
     * method, is printed and swallowed.
     */
    private void invokeMethodOfClass(IComponentContext componentContext, String className, String methodName){
        try {
            Class clazz = Class.forName(className, true, componentContext.getApplication().getClassLoader());
            Method method = clazz.getDeclaredMethod(methodName, IComponentContext.class);
            method.setAccessible(true);
            method.invoke(null,componentContext);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Inner class, so each receiver holds a reference to the enclosing `MemberApiImp`.
     */
    private class RightsInfoReceiver extends BroadcastReceiver {

        public RightsInfoReceiver() {

        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtil.i(TAG,"action is ", action);
            boolean isPowerOn = ACTION_STR_POWER_ON.equals(action);
            if (isPowerOn){

            }

        }
    }

    /**
     * Thin lookups by component name through `getComponent`; each returns null when that component
     * is not registered.
     */
    public static IHomePageApi getHomePageApi() {
        return getComponent("HomePage");
    }

    public static IRightsApi getsRightsApi() {
        return getComponent("Rights");
    }
    public static IAccountApi getsAccountApi() {
        return getComponent("Account");
    }
    /**
     * The account ability accessors return null when the Account component is unavailable, so
     * callers must check the result.
     */
    public static IAction getAccountActionApi() {
        if(getsAccountApi() != null){
            return getsAccountApi().getActionAbility();
        }
        return null;
    }
    public static IInfo getAccountInfoApi() {
        if(getsAccountApi() != null){
            return getsAccountApi().getInfoAbility();
        }
        return null;
    }
    public IListen getAccountRegisterApi() {
        if(getsAccountApi() != null){
            return getsAccountApi().getListenAbility();
        }
        return null;
    }

    public static IUserDataApi getsUserDataApi() {
        return getComponent("UserData");
    }
    /**
     * True only when the info API exists and `isHiLogined` returns a non-null true; the null check
     * avoids unboxing a null Boolean.
     */
    public static boolean isHiLogin() {
        return getAccountInfoApi() != null && getAccountInfoApi().isHiLogined() != null && getAccountInfoApi().isHiLogined();
    }

    /**
     * Mode type defaults to 0 when the mode service is absent, and only mode type 1 counts as kid
     * mode.
     */
    private boolean checkKidMode() {
        int modeType = 0;
        if(getPlatService(IModeService.class) != null){
            modeType = getPlatService(IModeService.class).getModeType();
        }
        LogUtil.i(TAG,"modeType = ", modeType);
        return modeType == 1;
    }

    @Override
    public String getRecentHistory(String historParam) {
        // Empty input, or JSON that `JsonUtil` cannot parse into a `HistoryParam`, yields an empty
        // string rather than null.
        if(TextUtils.isEmpty(historParam)){
            LogUtil.i(TAG,"historParam is empty");
            return "";
        }
        HistoryParam param = JsonUtil.parse(historParam, HistoryParam.class);
        if (param == null) {
            LogUtil.i(TAG,"param == null");
            return "";
        }

        List<UdContent>  udContentList = new ArrayList<>();
        // Kid mode uses only types 3 and 4, and only when the home page has the educ tab;
        // otherwise it sends an empty list. Outside kid mode, the caller's `mediaContents` are
        // used when present. Example: no `mediaContents`, educ tab present and no Fitness plugin
        // gives [10, 0, 1, 6, 3, 4].
        if (checkKidMode()) {
            if(showKids()){
                udContentList.add(new UdContent(3, null));
                udContentList.add(new UdContent(4, null));
            }else{
                LogUtil.w(TAG, "getRecentHistory, kid mode but showKids() is false.");
            }
        } else if (param.mediaContents != null){
            udContentList = param.mediaContents;
        } else{
            udContentList.add(new UdContent(10, null));
            udContentList.add(new UdContent(0, null));
            udContentList.add(new UdContent(1, null));
            udContentList.add(new UdContent(6, null));
            if(showKids()){
                udContentList.add(new UdContent(3, null));
                udContentList.add(new UdContent(4, null));
            }
            if(showFitness()){
                udContentList.add(new UdContent(5, null));
            }
        }
        // Scene code and language mode always overwrite whatever the caller's JSON supplied.
        param.sceneCode = 21;
        param.languageMode = isKidsEnglishMode() ? ENGLISH_MODE : STANDARD_MODE;
        param.mediaContents = udContentList;
        IUserDataApi userDataApi = getsUserDataApi();
        if (userDataApi == null || userDataApi.history() == null) {
            return "";
        }
        // Synchronous fetch on the calling thread. Only a String result is returned; null or any
        // other type gives an empty string.
        Object object = userDataApi.history().syncGet(param);
        if(object instanceof String){
            return (String)object;
        }
        return "";
    }

    /**
     * Returns false when the HomePage component is unavailable, so kid content types are then left
     * out.
     */
    private boolean showKids() {
        IHomePageApi homePageApi = getHomePageApi();
        if(homePageApi != null){
            return homePageApi.containsTab("educ");
        }
        return false;
    }

    private boolean showFitness() {
        return PluginUtil.hasPlugin("Fitness");
    }

    @Override
    public void fetchWidgetData(Map<String, String> params) {
        MemberWidgetManager.getInstance().fetchWidgetData(params);
    }

    @Override
    public Object getCacheHistory() {
        // Returns the list last stored by `updateLastHistoryInfo`, or null while a refresh is
        // pending or after a login change has cleared it.
        return MemberActiveUtil.getInstance().getLastHistoryInfos();
    }

    /**
     * Returns false when the mode service is absent.
     */
    public static boolean isKidsEnglishMode() {
        return getPlatService(IModeService.class) != null ? getPlatService(IModeService.class).isKidEnglishMode() : false;
    }

    /**
     * The caller must make sure the current activity is non-null. The method compares its package
     * name with two fixed names and returns true on either match.
     */
    private boolean isWeiduanju(){
        String weiduanju1 = "com.hxgl.tv.playlet";
        String weiduanju2 = "com.ju.tv.playlet";
        return weiduanju1.equals(getCurrentActivity().getPackageName())
                || weiduanju2.equals(getCurrentActivity().getPackageName());
    }

    /**
     * Jump processor for type codes 18031 to 18033. It copies the param's product code, its
     * navigation id as the sub-column id, its VIP id and its resource into new VOD and VIP info
     * objects on the tile bean.
     */
    public static class ThirdPartnerProc implements IThirdJumpProc {

        @Override
        public boolean proc(ThirdJumpProcData thirdJumpProcData) {
            LogUtil.d(TAG, "THIRD_JUMP_PROC proc typeCode =", thirdJumpProcData.typeCode);
            // If any of param, tile bean or jump builder is null, it returns false without
            // touching the bean.
            if (thirdJumpProcData.param == null || thirdJumpProcData.tileShowBean == null || thirdJumpProcData.jumpBuilder == null) {
                LogUtil.e(TAG, "THIRD_JUMP_PROC proc invalid param");
                return false;
            }
            LogUtil.d(TAG, "THIRD_JUMP_PROC proc param =", thirdJumpProcData.param);
            // Any other type code leaves the bean unchanged.
            switch (thirdJumpProcData.typeCode) {
                case "18031":
                case "18032":
                case "18033":
                    TileShowBean tileShowBean = thirdJumpProcData.tileShowBean;
                    tileShowBean.setProductCode(thirdJumpProcData.param.getProductCode());
                    DataVodInfo vodInfo = new DataVodInfo();
                    vodInfo.setSubColumnId(thirdJumpProcData.param.getNavigationId());
                    tileShowBean.setVodInfo(vodInfo);
                    DataVipInfo vipInfo = new DataVipInfo();
                    try {
                        // A VIP id that is not a decimal integer leaves the VIP id unset; the
                        // trace is printed and the VIP type is still copied.
                        vipInfo.setVipId(Integer.parseInt(thirdJumpProcData.param.getVipId()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    vipInfo.setVipType(thirdJumpProcData.param.getResource());
                    tileShowBean.setVipInfo(vipInfo);
                    break;
                default:
                    break;
            }
            // Returns false in every path, including after the tile bean has been filled.
            return false;
        }
    }

}
