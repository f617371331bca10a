/*
 * Manages the bind-phone prompt for signed-in users who have no mobile number on their account.
 * init stores the context, prepares the config request bean, registers login-status and
 * account-info listeners and a panel-on receiver, then loads the display limits (max count and
 * countdown) into AccountUtils statics, from cache first and from the server after that. On login
 * the bind-phone subscriber is attached to the event distribution service. An account-info change
 * right after login queues the dialog with the dialog sequence service, while a
 * ShowBindDialogEvent opens it directly on the column album page. Both paths open it only while
 * the used count is below the max, and every listener here returns the main-looper handler as its
 * callback handler.
 */
package com.ju.component.account.ui.login.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.component.account.AccountApiImp;
import com.ju.component.account.api.AccountComponentContext;
import com.ju.component.account.api.listen.IAccountInfoChangeListener;
import com.ju.component.account.api.listen.IUserLoginStatusChangeListener;
import com.ju.component.account.apk.tools.CacheManager;
import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.account.event.ShowBindDialogEvent;
import com.ju.component.account.main.AccountInfoManager;
import com.ju.component.account.netbean.DialogInfoBean;
import com.ju.component.account.netparam.DialogInfoParam;
import com.ju.component.account.netresponse.DialogInfoResp;
import com.ju.component.account.utils.AccountUtils;
import com.ju.homepage.dialogseq.DialogSeqBean;
import com.ju.homepage.dialogseq.IDialogListener;
import com.ju.homepage.dialogseq.IDialogSeqService;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.ISubscriber;
import com.ju.router.JuUriRequest;
import com.ju.syscommon.bean.AbsRequestBean;

import java.util.List;

/**
 * 登录弹窗管理类
 */
public class AccountDialogManager {
    /**
     * Fully qualified class names compared with getCurpageName() to choose the page-specific
     * behaviour and the parentType extra.
     */
    private static String COLUMN_ACTIVITY_NAME = "com.ju.component.common.columnalbum.ui.ColumnAlbumActivity";
    private static String LAUNCHER_ACTIVITY_NAME = "com.ju.homepage.launcher.LauncherActivity";
    /**
     * Delay before refreshing the config from the server when cached limits already exist: 2 * 60
     * * 1000 = 120000 ms.
     */
    private static final long TIME_2_MIN = 2 * 60 * 1000;
    /**
     * Fallbacks used when the server sends 0 for the count or countdown, or when no usable config
     * arrives while sDialogMaxTime is still 0.
     */
    private static final int DIALOG_DEFAULT_TIME = 1;
    private static final int DIALOG_DEFAULT_COUNT_DOWN = 5;
    private static final String TAG = "AccountDialogManager";
    /**
     * Eagerly created singleton; the private constructor leaves getInstance() as the only way to
     * reach it.
     */
    private static AccountDialogManager sInstance = new AccountDialogManager();
    //弹窗动态配置数据
    private DialogInfoBean mDialogInfoBean = new DialogInfoBean();
    private static final String DIALOG_SCENE_CODE = "STATIC_BIND_PHONE_CONFIG";//弹窗版位位置
    /**
     * Main-looper handler used for the delayed config refresh and returned as the callback handler
     * by each listener and subscriber.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set on login success and cleared on logout or once the dialog is queued;
     * accountDetailNotifyChange acts only while it is true, so the prompt is queued at most once
     * per login.
     */
    private boolean isLogin; //登录上报
    /**
     * One sequence bean is reused for registration and for the show and hide notifications, so the
     * sequence service always sees the same dialog object.
     */
    private BindPhoneSeqBean mBindPhoneSeqBean; //绑定手机号通用弹窗
    private ISubscriber<ShowBindDialogEvent> mBindPhoneSubscriber;
    private Context mContext;

    private AccountDialogManager() {

    }

    public static AccountDialogManager getInstance() {
        return sInstance;
    }

    /**
     * Must run before the listeners can do anything, since it creates mBindPhoneSeqBean and
     * mBindPhoneSubscriber and stores the context initStrReceiver needs. A failure while setting
     * up the config bean is logged and swallowed so the rest of init still runs.
     */
    public void init(Context context) {
        mContext = context;
        try {
            mDialogInfoBean.onCreate(context);
        } catch (Exception e) {
            LogUtil.e(TAG, "AccountDialogManager(), e:", e);

        }
        // The null checks keep a repeated init from swapping out objects that are already
        // registered with other services.
        if (mBindPhoneSeqBean == null) {
            mBindPhoneSeqBean = new BindPhoneSeqBean();
        }
        //注册登录状态监听
        AccountInfoManager.getInstance().register(mLoginStatusListener);
        //注册账户信息状态监听
        AccountInfoManager.getInstance().register(mInfoChangeListener);
        if (mBindPhoneSubscriber == null) {
            mBindPhoneSubscriber = new BindPhoneEventISubscriber();
        }
        initStrReceiver();
        updateDialogInfo();
    }

    public void updateDialogInfo() {
        // Every refresh, including each panel-on broadcast, restarts the count of dialogs shown
        // from zero.
        AccountUtils.sDialogUserdTime = 0;
        int maxTime = (int) CacheManager.get("spMaxTimes", 0);
        int countDown = (int) CacheManager.get("spCountDown", 0);
        LogUtil.i(TAG, "init, spDialogMaxTime:", maxTime, ", spDialogCountDown:", countDown);
        // A cached max of 0 means no config has been stored yet, so the server is asked at once.
        // Otherwise the cached values apply immediately and the server is asked two minutes later.
        // For example, spMaxTimes=3 and spCountDown=10 give max 3 and countdown 10 right away,
        // with the request at +120 s.
        if (maxTime == 0) {
            requestDialogInfo();
        } else {
            //先使用缓存配置，延时再请求
            AccountUtils.sDialogMaxTime = maxTime;
            AccountUtils.sDialogCountDown = countDown;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestDialogInfo();
                }
            }, TIME_2_MIN);
        }
    }

    /**
     * 请求弹窗数据
     */
    public void requestDialogInfo() {
        // Requests the popup config for the bind-phone scene. On success the first page-params
        // entry supplies the limits, and any zero is replaced by its default: popupDisplayCount 0
        // with timeToClose 8 gives max 1 and countdown 8. Both values are written under the same
        // cache keys updateDialogInfo reads. A null response, an empty list, a null entry or a
        // failure all fall back to resetDialogInfo.
        DialogInfoParam dialogInfoParam = new DialogInfoParam();
        dialogInfoParam.sceneCode = DIALOG_SCENE_CODE;
        // The product code is sent as the string "0".
        dialogInfoParam.productCode = String.valueOf(0);
        mDialogInfoBean.request2(dialogInfoParam, new AbsRequestBean.ICallback<DialogInfoResp>() {
            @Override
            public void onSuccess(DialogInfoResp dialogInfoResp) {
                LogUtil.d(TAG, "requestDialogInfo, onSuccess, resp:", dialogInfoResp, "maxTime = ", AccountUtils.sDialogMaxTime);
                if (dialogInfoResp == null) {
                    resetDialogInfo();
                    return;
                }
                List<DialogInfoResp.PageParamsDTO> pageParamsDTOList = dialogInfoResp.pageParams;
                if (pageParamsDTOList != null && pageParamsDTOList.size() > 0) {
                    // Only the first entry is used; any later entries are ignored.
                    DialogInfoResp.PageParamsDTO pageParamsDTO = pageParamsDTOList.get(0);
                    if (pageParamsDTO != null) {
                        int maxTime = pageParamsDTO.popupDisplayCount;
                        int timeToClose = pageParamsDTO.timeToClose;
                        LogUtil.i(TAG, "requestDialogInfo, maxTime = ", maxTime, "timeToClose = ", timeToClose);
                        AccountUtils.sDialogMaxTime = maxTime == 0 ? DIALOG_DEFAULT_TIME : maxTime;
                        AccountUtils.sDialogCountDown = timeToClose == 0 ? DIALOG_DEFAULT_COUNT_DOWN : timeToClose;
                        CacheManager.put("spMaxTimes", AccountUtils.sDialogMaxTime);
                        CacheManager.put("spCountDown", AccountUtils.sDialogCountDown);
                    } else {
                        resetDialogInfo();
                    }
                } else {
                    resetDialogInfo();
                }
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                LogUtil.d(TAG, "requestDialogInfo, onFailure, e:", e);
                resetDialogInfo();
            }
        });

    }

    /**
     * 主要处理the first dialog comming maxTime=0 的情况
     */
    private void resetDialogInfo() {
        // Existing limits, whether cached or from an earlier response, are kept. Defaults 1 and 5
        // are filled in only while no max is set, so a failed first request still allows one
        // prompt instead of leaving max at 0.
        if (AccountUtils.sDialogMaxTime == 0) {
            AccountUtils.sDialogMaxTime = DIALOG_DEFAULT_TIME;
            AccountUtils.sDialogCountDown = DIALOG_DEFAULT_COUNT_DOWN;
        }
    }


    /**
     * 跳转到绑定手机号页面
     */
    private void jumpToBindDialog() {
        // Routes to /bindPhoneDialog in AccountUI from the current activity.
        JuUriRequest uriRequest = new JuUriRequest(AccountComponentContext.getInstance().getComponentContext().getCurrentActivity(), "AccountUI", "/bindPhoneDialog");
        String className = getCurpageName();
        LogUtil.i(TAG, "getCurpageName, className = ", className);
        // parentType is "8000" on the launcher page, "8001" on the column album page, and empty on
        // any other page.
        uriRequest.putExtra("parentType", LAUNCHER_ACTIVITY_NAME.equals(className) ? "8000" : (COLUMN_ACTIVITY_NAME.equals(className) ? "8001" : ""));
        uriRequest.start();
    }

    /**
     * pageType is only logged. notifyType 1 reports a show and 2 reports a hide; other values do
     * nothing, and nothing happens when no sequence service is available.
     */
    public void notifyBindDialog(int pageType, int notifyType) {
        LogUtil.i(TAG, "notifyBindDialog pageType = ", pageType, "notifyType = ", notifyType);
        IDialogSeqService iDialogSeqService = AccountApiImp.getDialogService();
        if (iDialogSeqService != null) {
            if (notifyType == 1) {//弹出窗口
                iDialogSeqService.onDialogShow(mBindPhoneSeqBean);
            } else if (notifyType == 2) {//弹窗关闭
                iDialogSeqService.onDialogHide(mBindPhoneSeqBean);
            }
        }
    }

    public <T> T getPlatService(Class<T> tClass) {
        // Looks the service up through the component context on each call instead of caching it.
        return AccountComponentContext.getInstance().getComponentContext().getService(tClass);
    }

    /**
     * 获取当前页面的类命名
     */
    private String getCurpageName() {
        // Returns "" when there is no component context or current activity, so comparisons with
        // the page constants simply fail.
        if (AccountComponentContext.getInstance().getComponentContext() != null && AccountComponentContext.getInstance().getComponentContext().getCurrentActivity() != null) {
            String className = AccountComponentContext.getInstance().getComponentContext().getCurrentActivity().getClass().getName();
            if (!TextUtils.isEmpty(className)) {
                return className;
            }
        }
        return "";
    }

    /**
     * 账户弹窗广播监听，亮灭屏用
     */
    private class AccountDialogReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtil.i("onReceive action is ", action);
            // A panel-on broadcast calls updateDialogInfo, which resets the used count and reloads
            // the limits.
            if ("android.intent.action.ACTION_PANEL_ON".equals(action)) {
                updateDialogInfo();
            }
        }
    }

    /**
     * 初始化屏幕监听广播
     */
    private void initStrReceiver() {
        // Does nothing until init has stored a context, and registers a new receiver each time it
        // is called.
        LogUtil.i("initStrReceiver");
        Context context = mContext;
        if (context == null) {
            return;
        }
        AccountDialogReceiver accountDialogReceiver = new AccountDialogReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.ACTION_PANEL_ON");
        context.registerReceiver(accountDialogReceiver, intentFilter);
    }


    /**
     * Opens the dialog directly, without the sequence service. It does so only when the user is
     * logged in, the current page is the column album page, no phone is bound and the used count
     * is below the max.
     */
    private class BindPhoneEventISubscriber implements ISubscriber<ShowBindDialogEvent> {

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }

        @Override
        public void onEvent(ShowBindDialogEvent event) {
            LogUtil.i(TAG, "BindPhoneEventISubscriber onEvent");
            if (AccountInfoManager.getInstance().isLogin()) {
                String mobilePhone = AccountInfoManager.getInstance().getMobilePhone();
                String className = getCurpageName();
                LogUtil.i(TAG, "BindPhoneEventISubscriber onEvent,mobilePhone = ", mobilePhone, "userdTime = ", AccountUtils.sDialogUserdTime, "maxTime = ", AccountUtils.sDialogMaxTime, "className = ", className);
                if (COLUMN_ACTIVITY_NAME.equals(className)) {//栏目页
                    if (TextUtils.isEmpty(mobilePhone)) {//未绑定手机号，弹窗提示
                        if (AccountUtils.sDialogUserdTime < AccountUtils.sDialogMaxTime) {
                            jumpToBindDialog();
                        }
                    }
                }
            }
        }
    }

    /**
     * 账号登录状态监听类
     */
    private IUserLoginStatusChangeListener mLoginStatusListener = new IUserLoginStatusChangeListener() {
        @Override
        public void customerLoginStatusNotifyChange(AccountSecretEntity accountSecretEntity, int i) {
            LogUtil.i(TAG, "customerLoginStatusNotifyChange, i:", i);
            // Unregistering before registering keeps a repeated login from leaving the subscriber
            // registered twice. Status 2 or 3 removes it.
            if (i == 1) {//登录成功
                isLogin = true;
                if (getPlatService(IEventDistributionService.class) != null) {
                    if (mBindPhoneSubscriber != null) {
                        getPlatService(IEventDistributionService.class).unregister(mBindPhoneSubscriber);
                    }
                    getPlatService(IEventDistributionService.class).register(mBindPhoneSubscriber);
                }
            } else if (i == 3 || i == 2) {//登录退出
                isLogin = false;
                if (getPlatService(IEventDistributionService.class) != null) {
                    getPlatService(IEventDistributionService.class).unregister(mBindPhoneSubscriber);
                }
            }
        }

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }
    };

    /**
     * 账户信息变更
     */
    private IAccountInfoChangeListener mInfoChangeListener = new IAccountInfoChangeListener() {

        // Acts only when the info is non-null, the phone is empty, customer info is present, this
        // is not the first callback, and isLogin is still set.
        @Override
        public void accountDetailNotifyChange(AccountCustomerInfo accountCustomerInfo) {
            if (accountCustomerInfo != null) {
                String mobilePhone = accountCustomerInfo.getMobilePhone();
                LogUtil.i(TAG, "accountDetailNotifyChange, isLogin = ", isLogin, "mobilePhone = ", mobilePhone, "userdTime = ", AccountUtils.sDialogUserdTime, "maxTime = ", AccountUtils.sDialogMaxTime);
                if (!TextUtils.isEmpty(mobilePhone)) {//已绑定手机号
                    return;
                }
                if (accountCustomerInfo.getCustomerInfo() != null) {
                    boolean isFirstCallBack = accountCustomerInfo.getCustomerInfo().isFirstCallBack; //是否首次回调
                    LogUtil.i(TAG, "isFirstCallBack = ", isFirstCallBack);
                    if (isFirstCallBack || !isLogin) {//仅在非首次回调且刚登录时处理
                        return;
                    }
                    // isLogin is cleared before the count check, so later info changes in the same
                    // session never queue the prompt again, even when the max was already reached.
                    isLogin = false;//未绑定手机号，且弹窗次数正常，跳转到绑定手机号的弹窗
                    if (AccountUtils.sDialogUserdTime < AccountUtils.sDialogMaxTime) {
                        IDialogSeqService dialogSeqService = AccountApiImp.getDialogService();
                        if (dialogSeqService != null) {
                            // The dialog is not opened here. It is registered with the sequence
                            // service, which calls readyToShow when its turn comes.
                            dialogSeqService.registerDialogShow(mBindPhoneSeqBean.setDialogListener(new IDialogListener() {
                                @Override
                                public void readyToShow(DialogSeqBean dialogSeqBean) {
                                    // The phone is read again at show time because it may have
                                    // been bound while the dialog waited in the queue.
                                    String mobilePhone = AccountInfoManager.getInstance().getMobilePhone();
                                    LogUtil.i(TAG, "accountDetailNotifyChange, readyToShow, mobilePhone = ", mobilePhone);
                                    if (TextUtils.isEmpty(mobilePhone)) {//未绑定手机号，弹窗提示
                                        jumpToBindDialog();
                                    } else {
                                        // Reports a hide so the sequence is not left waiting for a
                                        // dialog that will not open.
                                        notifyBindDialog(2, 2);
                                    }
                                }
                            }));
                        }
                    }
                }
            }
        }

        @Override
        public void customerInfoNotifyChange(AccountSecretEntity accountSecretEntity, int i) {
        }

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }
    };
}
