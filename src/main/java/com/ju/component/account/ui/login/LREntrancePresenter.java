/*
 * Drives the login entrance screen: loadData copies the caller's Bundle into fields, may register
 * an account-change listener, then handleEntrance picks one route: third-party token login, the
 * login-selection fragment, a scan-login fragment, or a refresh-token check. Network results
 * arrive through SignonProviderHelper callbacks and become view calls. The stored refresh token is
 * read on a pool thread, and the fallback UI is posted back to the main thread. A main-looper
 * Handler holds two delayed messages, one retrying the token read and one closing the activity, so
 * callBack, finishAfterBind and unBindListener reschedule or cancel them.
 */
package com.ju.component.account.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ju.api.base.ICallback;
import com.ju.component.account.api.listen.IAccountInfoChangeListener;
import com.ju.component.account.apk.SignonProviderHelper;
import com.ju.component.account.apk.utils.LocalInfoUtils;
import com.ju.component.account.context.PlatformContext;
import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.account.entity.SignonInfo;
import com.ju.component.account.main.AccountInfoManager;
import com.ju.component.account.netresponse.SignonInfoReply;
import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.fragment.ScanLoginFragment;
import com.ju.component.account.ui.login.fragment.ThirdLoginSucFragment;
import com.ju.component.account.ui.login.fragment.ThirdScanLoginFragment;
import com.ju.component.account.ui.login.tools.AccountTools;
import com.ju.component.account.ui.login.tools.MyLog;
import com.ju.component.account.ui.loginselect.LoginSelectFragment;
import com.ju.component.account.ui.loginselect.util.AccountUtil;
import com.ju.component.account.utils.AThreadPoolUtil;
import com.ju.component.account.utils.AccountUtils;
import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.event.stick.ScreenRotationEvent;

import java.util.HashMap;

public class LREntrancePresenter extends BasePresenter<LREntranceContact.ILREntranceView>
        implements LREntranceContact.ILREntrancePresenter {

    /**
     * Reruns getRefreshTokenAndLoginName after the account service reported it was not ready; the
     * sender removes any queued copy first, so at most one is pending.
     */
    private final static int MSG_RETRY_REFRESHTOKEN = 0x01;
    /**
     * Closes the activity; callBack schedules it after a delay, and finishAfterBind or
     * unBindListener can remove it before it fires.
     */
    private final static int MSG_LOGIN_FINISH = 0x02;

    /** 普通类型的 */
    public final static int NORMAL_TYPE = 1;
    /** 酷狗的 */
    public final static int KUGOU_TYPE = 2012;
    /** 咪咕的 */
    public final static int MIGU_TYPE = 10007;

    private String appKey;// appKey
    private String appSecret;// appSecret
    private Bundle mBundle;// 传入的参数
    private boolean isCallBackNow;// 是否需要立即给其他应用回调
    private boolean isDependThirdAccount;// 是否依赖第三方应用登陆态
    private String backAction;// 回调的action
    private boolean isShowHistory = true;// 第三方应用是否需要用户历史界面
    private boolean isThirdLogin;// 第三方登录
    private boolean isAccountChange = false;//是否切换账号
    private int mThirdLoginType;// 登录类型：1-普通，2012-酷狗，10007-咪咕
    private boolean isPortrait = false;//当前slide是否竖屏

    /**
     * Bound to the main looper so both delayed messages run on the UI thread whichever thread
     * posted them; the same handler is returned from the listener's getCallbackHandler.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(final Message msg) {

            switch (msg.what) {
                case MSG_RETRY_REFRESHTOKEN:
                    getRefreshTokenAndLoginName();
                    break;

                case MSG_LOGIN_FINISH:
                    finishActivity();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Registered in loadData for every login type except KUGOU_TYPE and MIGU_TYPE, and
     * unregistered in unBindListener.
     */
    private IAccountInfoChangeListener mAccountInfoChangeListener = new IAccountInfoChangeListener() {

        @Override
        public void accountDetailNotifyChange(AccountCustomerInfo info) {

        }

        @Override
        public void customerInfoNotifyChange(AccountSecretEntity info, int returnCode) {
            // Only returnCode 1 is acted on; any other code is ignored. The result is recorded
            // first, and the activity closes at once only when isCallBackNow is set.
            if (returnCode == 1) {
                MyLog.i("LREntrancePresenter is login isCallBackNow", isCallBackNow);
                // 说明是登录成功
                setResultOk(info.reply, info.token, info.validTime, info.name, info.subscriberId, info.customerId);
                if (isCallBackNow) {
                    finishActivity();
                }
            }
        }

        @Override
        public Handler getCallbackHandler() {

            return mHandler;
        }
    };

    public LREntrancePresenter(Context context,
            LREntranceContact.ILREntranceView presenterView) {

        super(context, presenterView);
    }

    @Override
    public void initialize() {

    }

    /**
     * <p>
     * Description: 处理入口逻辑
     * </p>
     */
    private void handleEntrance() {

        MyLog.i("handleEntrance isThirdLogin is ", isThirdLogin, " isAccountChange is ", isAccountChange);
        // Order matters: the third-party flag wins over an account change, and both win over the
        // new-TV or portrait check, so a portrait new TV with isThirdLogin set still uses the
        // token login.
        if (isThirdLogin) {// 免登制
            thirdAccountLogin();
        }else if (isAccountChange){
            LoginOtherType();
        }else if (PlatformContext.isNewTv() || isPortrait){//新TV或竖屏，非三方登录，则先扫码登录
            // The view may already be gone; view calls in this class are guarded this way and are
            // skipped when it is null.
            if (getPresenterView() != null) {
                ScanLoginFragment scanFragment = new ScanLoginFragment();
                getPresenterView().login(scanFragment, 1);
            }
        } else {
            //酷狗、咪咕登录先显示第三方扫码登录，其他登录先刷新登录状态
            if (mThirdLoginType == KUGOU_TYPE || mThirdLoginType == MIGU_TYPE) {
                if (getPresenterView() != null) {
                    ThirdScanLoginFragment scanFragment = new ThirdScanLoginFragment();
                    getPresenterView().login(scanFragment, 1);
                }
            } else {
                // Plain login types first try to reuse a stored session; the login-selection
                // screen appears only if that fails.
                getRefreshTokenAndLoginName();
            }
        }
    }

    /**
     * <p>Description: 第三方账号登录     </p>
     */
    private void thirdAccountLogin() {

        // loadData accepts a null Bundle, so an empty one is used here; every third-party value
        // read below is then null, except thirdLoginFlag, which defaults to "2".
        if (mBundle == null) {
            mBundle = new Bundle();
        }

        // 第三方平台 ID 和令牌
        String thirdPlatformId = mBundle.getString("thirdPlatformId");
        String thirdAccessToken = mBundle.getString("thirdToken");
        // 第三方用户ID
        String thirdUserId = mBundle.getString("userId");
        String thirdCallbackParams = mBundle.getString("snsInfoEx");
        String thirdLoginFlag = mBundle.getString("thirdLoginFlag", "2");

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("appKey", appKey);
        params.put("appSecret", appSecret);
        params.put("thirdPlatformId", thirdPlatformId);
        params.put("thirdUserId", thirdUserId);
        params.put("callbackParams", thirdCallbackParams);
        params.put("thirdAccessToken", thirdAccessToken);
        params.put("thirdLoginFlag", thirdLoginFlag);

        // 自动注册标识：0——不自动注册
        params.put("autoRegist", "0");

        SignonProviderHelper.getInstance().thirdTokenLogin(params, new ICallback<SignonInfo>() {
            @Override
            public void onSuccess(SignonInfo signonInfo) {
                // A reply with a non-zero customerId is handled as a finished login and announced
                // through a local broadcast; a null reply or customerId 0 opens
                // ThirdLoginSucFragment with type 2 instead.
                if(signonInfo != null && signonInfo.customerId != 0){
                    // 免登直接发送广播
                    AccountTools.sendLocalReceiver(getContext(), -1);
                }else{
                    // 去绑定手机号密码
                    if (getPresenterView() != null) {
                        ThirdLoginSucFragment scanFragment = new ThirdLoginSucFragment();
                        getPresenterView().login(scanFragment, 2);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorDesc) {
                if (getPresenterView() != null) {
                    // Error 1001 is shown with the localized socket-timeout text instead of the
                    // server's description. On any failure the activity is then closed.
                    if (errorCode == 1001) {
                        getPresenterView().showToast(
                                getContext().getResources().getString(R.string.account_ui_sockettimeout));
                    } else {
                        getPresenterView().showToast(errorDesc);
                    }
                    getPresenterView().finishActivity();
                }
            }
        });
    }

    /**
     * <p>Description: 获取RefreshToken和登录名    </p>
     */
    private void getRefreshTokenAndLoginName() {

        // The token is read on the pool thread, so refreshToken and its network callbacks may
        // start from a worker thread; this is why LoginOtherType posts its UI work to the main
        // thread.
        AThreadPoolUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String refreshToken = LocalInfoUtils.getRefreshToken(getContext());
                // The value "accountAppError" means the account service is not ready. Instead of
                // being used as a token, the read is retried after 2000 ms through the handler,
                // with no retry limit.
                if (!TextUtils.isEmpty(refreshToken) && "accountAppError".equals(refreshToken)) {
                    MyLog.i("refreshToken is error, account apk not ready");
                    // 账号服务apk没有准备好
                    if (mHandler.hasMessages(MSG_RETRY_REFRESHTOKEN)) {
                        mHandler.removeMessages(MSG_RETRY_REFRESHTOKEN);
                    }
                    mHandler.sendEmptyMessageDelayed(MSG_RETRY_REFRESHTOKEN, 2000);// 2秒后重试
                } else {
                    refreshToken(refreshToken);
                }
            }
        });
    }

    /**
     * <p>
     * Description:刷新登陆后的token
     * </p>
     */
    private void refreshToken(String refreshToken) {

        MyLog.i("refreshToken()");
        // A null or empty token skips the network call and goes straight to the login-selection
        // screen.
        if (!TextUtils.isEmpty(refreshToken)) {
            MyLog.i("有refreshToken，进行刷新");
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("appKey", appKey);
            params.put("appSecret", appSecret);
            params.put("refreshToken", refreshToken);
            SignonProviderHelper.getInstance().loginRefreshToken(params, new ICallback<SignonInfoReply>() {
                @Override
                public void onSuccess(SignonInfoReply signonInfoReply) {
                    // Only resultCode 0 counts as refreshed; a null reply, any other code, or
                    // onFailure all fall back to LoginOtherType.
                    if (signonInfoReply != null && signonInfoReply.resultCode == 0) {
                        MyLog.i("有refreshToken，刷新成功");
                        // 说明登陆状态刷新成功，登陆了
                        callBackForNoSendCast();
                    } else {
                        // 走其他登陆类型登陆
                        LoginOtherType();
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorDesc) {
                    MyLog.i("errorcode is ", errorCode, "  errorDesc is ", errorDesc);
                    // 走其他登陆类型登陆
                    LoginOtherType();
                }
            });
        } else {
            // 走其他登陆类型登陆
            LoginOtherType();
        }
    }

    /**
     * <p>
     * Description:提取bundle参数
     * </p>
     */
    private void initBundle() {

        // With a null Bundle nothing is read and appKey and appSecret stay null. loadData's guard
        // returns only when the Bundle is non-null, so the entrance flow still runs.
        if (mBundle != null) {
            appKey = mBundle.getString("AppKey");
            appSecret = mBundle.getString("AppSecret");
            isThirdLogin = mBundle.getBoolean("isThirdLogin", false);
            backAction = mBundle.getString("BackAction");
            // 是否依赖第三方应用登陆态
            isDependThirdAccount = mBundle.getBoolean("isDependThirdAccount", false);
            //是否换账号操作
            isAccountChange = mBundle.getBoolean("isAccountChange", false);
            // 登录类型
            mThirdLoginType = mBundle.getInt("thirdLoginType", NORMAL_TYPE);

            //判断当前slide横竖屏
            if (PlatformContext.getInstance().getPlatService(IEventDistributionService.class) != null) {
                // Orientation comes from the last sticky ScreenRotationEvent, if the event service
                // and such an event exist; otherwise isPortrait keeps its false default.
                ScreenRotationEvent screenRotation = PlatformContext.getInstance().getPlatService(IEventDistributionService.class).getStickEvent(ScreenRotationEvent.class);
                if(screenRotation != null){
                    isPortrait = screenRotation.isPortrait();
                }
            }

            // Missing caller credentials fall back to the AccountUtils values, which are written
            // back into the Bundle so later result Intents carry them. If those are empty too, the
            // activity is closed, and loadData then returns because appKey or appSecret is still
            // empty.
            if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
                MyLog.i("传入的appKey或appSecret是空");

                if (TextUtils.isEmpty(AccountUtils.APP_KEY)
                        || TextUtils.isEmpty(AccountUtils.APP_SECRET)) {
                    if (getPresenterView() != null) {
                        getPresenterView().finishActivity();
                    }
                    MyLog.i("本地的appKey或appSecret是空,finish activity");
                    return;
                } else {
                    appKey = AccountUtils.APP_KEY;
                    appSecret = AccountUtils.APP_SECRET;
                    mBundle.putString("AppKey", AccountUtils.APP_KEY);
                    mBundle.putString("AppSecret", AccountUtils.APP_SECRET);
                }
            }

            // 游戏是否需要历史记录控件
            if ("YOUR_GAME_APP_KEY".equals(appKey)) {// 说明是游戏
                // For the listed game key, history is hidden unless the caller sets isShowHistory;
                // for every other key it is shown unless the caller sets it to false.
                isShowHistory = mBundle.getBoolean("isShowHistory", false);
            } else {
                isShowHistory = mBundle.getBoolean("isShowHistory", true);
            }
        }
    }

    /**
     * <p>
     * Description: 走其他登录类型的登陆逻辑，显示登录选择界面
     * </p>
     */
    private void LoginOtherType() {

        // Posted to the main thread because this is reached from network callbacks and the pool
        // thread as well as from handleEntrance.
        AccountUtil.runOnMainThread(new Runnable() {

            @Override
            public void run() {
                MyLog.i("LoginFailed isShowHistory is ", isShowHistory);

                if (getPresenterView() != null) {
                    LoginSelectFragment loginFragment = new LoginSelectFragment();
                    Bundle bundle = new Bundle();
                    // The fragment reads showHistory from its arguments; the value was set in
                    // initBundle.
                    bundle.putBoolean("showHistory", isShowHistory);
                    loginFragment.setArguments(bundle);
                    getPresenterView().login(loginFragment, 1);
                }
            }
        });
    }

    /**
     * <p>
     * Description:刷新成功，不用发送广播
     * </p>
     */
    private void callBackForNoSendCast() {

        MyLog.i("callBackForNoSendCast");
        // The success toast is skipped when the login depends on the third-party app's state;
        // callBack runs either way.
        if (!isDependThirdAccount && getPresenterView() != null) {
            getPresenterView().showToast("登录状态刷新成功");
        }

        callBack();
    }

    @Override
    public void callBack() {

        MyLog.i("callBack  isCallBackNow   ", isCallBackNow);
        if (getPresenterView() != null) {
            getPresenterView().showLoadingDialog();
        }
        // Sets how long the loading dialog stays before MSG_LOGIN_FINISH closes the activity: 30 s
        // by default, 10 s when isCallBackNow is set, and 2 s when isCallBackNow is set for
        // KUGOU_TYPE or MIGU_TYPE. For example, MIGU_TYPE with isCallBackNow gives 2000 ms.
        long time = 30 * 1000;
        // 需要立即回调
        if (isCallBackNow) {
            if (KUGOU_TYPE == mThirdLoginType || MIGU_TYPE == mThirdLoginType) {
                time = 2 * 1000;
                Intent intent = new Intent();
                if (mBundle == null) {
                    mBundle = new Bundle();
                }
                // For these two types the result Intent carries the whole caller Bundle plus
                // bindStatus 1, and result code -1 (Activity.RESULT_OK) is set before the delayed
                // close.
                mBundle.putInt("bindStatus", 1);
                intent.putExtras(mBundle);
                if (getPresenterView() != null) {

                    getPresenterView().setActivityResult(-1, intent);
                }
            } else {
                time = 10 * 1000;
            }
        }

        // Replacing any pending finish means repeated callBack calls restart the countdown rather
        // than queueing several closes.
        if (mHandler.hasMessages(MSG_LOGIN_FINISH)) {
            mHandler.removeMessages(MSG_LOGIN_FINISH);
        }
        mHandler.sendEmptyMessageDelayed(MSG_LOGIN_FINISH, time);
    }

    /**
     * <p>
     * Description: 设置返回结果
     * </p>
     *
     * @param reply 返回结果
     * @param token 安全令牌
     * @param validTime 有效时间
     * @param loginName 登录名
     * @param subscriberId 设备Id
     * @param customerId 客户Id
     */
    private void setResultOk(String reply, String token, int validTime, String loginName, String subscriberId,
            String customerId) {

        // The result Intent starts with every extra from the caller Bundle, so the login fields
        // below overwrite caller keys of the same name.
        Intent intent = new Intent();
        if (mBundle != null) {
            intent.putExtras(mBundle);
        }
        intent.putExtra("Reply", reply);
        intent.putExtra("Token", token);
        intent.putExtra("ValidTime", validTime);
        intent.putExtra("Name", loginName);
        intent.putExtra("CustomerId", customerId);
        intent.putExtra("SubscriberId", subscriberId);
        // 该appKey不发送广播
        if (!"YOUR_NO_BROADCAST_APP_KEY".equals(appKey) && null != backAction) {
            MyLog.i("app key is ", appKey, "  backAction=", backAction);
            Intent backIntent = new Intent(backAction);
            backIntent.putExtras(intent.getExtras());
            if (getContext() != null) {
                backIntent.setPackage(getContext().getPackageName());
                getContext().sendBroadcast(backIntent);
            }
        }
        if (getPresenterView() != null) {
            getPresenterView().setActivityResult(-1, intent);
        }
    }

    @Override
    public void finishAfterBind() {

        MyLog.i("finishAfterBind");
        // 判断是否是咪咕或者酷狗登陆
        if (KUGOU_TYPE == mThirdLoginType || MIGU_TYPE == mThirdLoginType) {
        } else {
            if (mHandler.hasMessages(MSG_LOGIN_FINISH)) {
                mHandler.removeMessages(MSG_LOGIN_FINISH);
            }
            finishActivity();
        }

    }

    /**
     * <p>
     * Description: 结束当前activity
     * </p>
     */
    private void finishActivity() {

        // The loading dialog is dismissed before the view is asked to finish.
        if (getPresenterView() != null) {
            getPresenterView().dismissLoadingDialog();
            getPresenterView().finishActivity();
        }
    }

    @Override
    public void unBindListener() {

        // Clears both message types, so neither a retry nor a delayed close fires after this
        // point.
        mHandler.removeCallbacksAndMessages(null);
        if (mAccountInfoChangeListener != null) {
            AccountInfoManager.getInstance().unRegister(mAccountInfoChangeListener);
        }
    }

    @Override
    protected void onDestroy() {

    }

    @Override
    public void loadData(Bundle bundle, boolean isCallBackNow) {

        // Entry point called by the activity. The Bundle and callback mode must be stored before
        // initBundle reads them, and initBundle must run before the credentials check below.
        this.mBundle = bundle;
        this.isCallBackNow = isCallBackNow;
        initBundle();
        // Stops when the credentials are still empty, which is the case in which initBundle has
        // already closed the activity.
        if (mBundle != null && (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret))) {
            return;
        }
        // KUGOU_TYPE and MIGU_TYPE never register the account-change listener, so for them
        // setResultOk is not reached through customerInfoNotifyChange.
        if (KUGOU_TYPE != mThirdLoginType && MIGU_TYPE != mThirdLoginType) {
            AccountInfoManager.getInstance().register(mAccountInfoChangeListener);
        }
        handleEntrance();
    }

}
